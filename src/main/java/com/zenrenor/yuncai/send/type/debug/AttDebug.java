package com.zenrenor.yuncai.send.type.debug;

import com.zenrenor.yuncai.utils.OrderUtils;

public class AttDebug {
    private byte[] data;

    public AttDebug() {
        this.data = new byte[4];
        data[0] = 0x5a;
        // -128 is 0x80 as a signed byte, matching Type.ATT_DEBUG; length 0 means no payload.
        data[1] = -128;
        data[3] = 0x00;
    }

    public byte[] sendReceiveTest() {
        data[2] = 1;
        return OrderUtils.orderData(data);
    }

    public byte[] trainDataTest() {
        data[2] = 2;
        return OrderUtils.orderData(data);
    }
}
