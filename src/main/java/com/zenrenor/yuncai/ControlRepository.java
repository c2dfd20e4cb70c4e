/*
 * Repository with no setup of its own: init is an empty override.
 */
package com.zenrenor.yuncai;

import com.zjy.simplemodule.base.BaseRepository;

public class ControlRepository extends BaseRepository {

    public ControlRepository() {
        super();
    }

    @Override
    protected void init() {
    }
}
