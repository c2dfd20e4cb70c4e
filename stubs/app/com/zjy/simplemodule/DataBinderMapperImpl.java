/*
 * Stand-in for the com.zjy.simplemodule library, which no registry serves: its data binding
 * mapper, which holds no layouts.
 */
package com.zjy.simplemodule;

public class DataBinderMapperImpl extends com.android.databinding.library.baseAdapters.DataBinderMapperImpl {
}
