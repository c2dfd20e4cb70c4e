/*
 * Third stage of the OrderBuilder chain. It either attaches a payload and moves on to Data, or
 * builds a header-only frame.
 */
package com.zenrenor.yuncai.order;

import com.zenrenor.yuncai.utils.OrderUtils;

public class DataLen {
    private OrderBuilder builder;

    DataLen(OrderBuilder builder) {
        this.builder = builder;
    }

    public Data data(byte[] bytes) {
        builder.setData(bytes);
        return new Data(builder);
    }

    /**
     * Builds the four header bytes without any payload, even when the declared length is nonzero.
     */
    public byte[] build() {
        return OrderUtils.orderData(new byte[]{
                OrderBuilder.HEADER,
                builder.getType(),
                builder.getFunction(),
                builder.getDataLen()
        });
    }
}
