/*
 * Stand-in for the com.zjy.simplemodule library, which no registry serves.
 */
package com.zjy.simplemodule.base;

public abstract class BaseRepository {
    public BaseRepository() {
        init();
    }

    protected abstract void init();
}
