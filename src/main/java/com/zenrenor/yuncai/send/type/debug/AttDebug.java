/*
 * Builds header-only debug frames of type ATT_DEBUG. One four-byte array is filled in the
 * constructor, and each method sets only the function byte before building.
 */
package com.zenrenor.yuncai.send.type.debug;

import com.zenrenor.yuncai.order.OrderBuilder;
import com.zenrenor.yuncai.order.Type;
import com.zenrenor.yuncai.utils.OrderUtils;

public class AttDebug {
    /**
     * Both methods reuse this array and change only byte 2 on each call.
     */
    private byte[] data;

    public AttDebug() {
        this.data = new byte[4];
        data[0] = OrderBuilder.HEADER;
        data[1] = (byte) Type.ATT_DEBUG;
        // Length 0 means no payload.
        data[3] = 0x00;
    }

    public byte[] sendReceiveTest() {
        // Function 1 gives {0x5a, (byte) 0x80, 1, 0} before orderData.
        data[2] = 1;
        return OrderUtils.orderData(data);
    }

    public byte[] trainDataTest() {
        data[2] = 2;
        return OrderUtils.orderData(data);
    }
}
