/*
 * Final stage of the OrderBuilder chain, reached only through DataLen.data(). It turns the shared
 * builder state into a frame holding four header bytes followed by the payload.
 */
package com.zenrenor.yuncai.order;

import com.zenrenor.yuncai.utils.OrderUtils;

public class Data {
    private OrderBuilder builder;

    Data(OrderBuilder builder) {
        this.builder = builder;
    }

    public byte[] build() {
        byte[] data = builder.getData();
        byte[] info = new byte[4 + data.length];
        info[0] = OrderBuilder.HEADER;
        info[1] = builder.getType();
        info[2] = builder.getFunction();
        // The length byte carries the value passed to dataLen(), and it is not checked against
        // data.length. The copy loop sizes the frame from the real array, so type 2, function 1,
        // length 1 and payload {3} give {0x5a, 2, 1, 1, 3} before orderData.
        info[3] = builder.getDataLen();
        for (int i = 0; i < data.length; i++) {
            info[i + 4] = data[i];
        }

        return OrderUtils.orderData(info);
    }
}
