/*
 * Stand-in for the com.zjy.simplemodule library, which no registry serves: a refused or failed
 * call, with the server's message.
 */
package com.zjy.simplemodule.retrofit;

public class HttpResultException extends RuntimeException {
    public HttpResultException(String message) {
        super(message);
    }
}
