/*
 * Binding-resource ids; only _all, with value 0, is defined here.
 */
package com.zenrenor.yuncai;

public class BR {
    
    public static final int _all = 0;
}
