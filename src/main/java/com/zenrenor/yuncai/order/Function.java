/*
 * Second chain stage. It stores the length value on the shared builder and returns the DataLen
 * stage.
 */
package com.zenrenor.yuncai.order;

public class Function {
    private OrderBuilder builder;

    Function(OrderBuilder builder) {
        this.builder = builder;
    }

    public DataLen dataLen(int dataLen) {
        builder.setDataLen(dataLen);
        return new DataLen(builder);
    }
}
