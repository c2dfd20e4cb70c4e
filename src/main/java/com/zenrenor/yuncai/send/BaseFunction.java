/*
 * Base for fixed-layout command frames. The subclass getters supply length, type and function, and
 * the constructor writes them into the four header bytes, leaving the payload slots for subclass
 * methods to fill.
 */
package com.zenrenor.yuncai.send;

import com.zenrenor.yuncai.order.OrderBuilder;

public abstract class BaseFunction {
    /**
     * This initializer runs before any subclass field is set, so getDataLen overrides must return
     * constants. A length of 0x0b gives a 15-byte array.
     */
    protected byte[] data = new byte[4 + getDataLen()];

    public BaseFunction() {
        data[0] = OrderBuilder.HEADER;
        data[1] = getType();
        data[2] = getFunction();
        data[3] = getDataLen();
    }

    protected abstract byte getDataLen();

    protected abstract byte getType();

    protected abstract byte getFunction();
}
