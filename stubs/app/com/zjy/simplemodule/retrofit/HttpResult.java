/*
 * Stand-in for the com.zjy.simplemodule library, which no registry serves: the server's reply
 * envelope, code 1 for success.
 */
package com.zjy.simplemodule.retrofit;

public class HttpResult<T> {
    public static final int SUCCESS = 1;

    public int code;
    public String msg;
    public T data;
}
