/*
 * Stand-in for the com.zjy.simplemodule library, which no registry serves.
 */
package com.zjy.simplemodule.rxcallback;

public interface RxCallback<T> {
    void onResult(T t);
}
