/*
 * Builds device-info read requests. The constructor fixes the header, type and zero length bytes,
 * and each method sets the selector byte and then returns a copy with the CRC appended.
 */
package com.zenrenor.yuncai.send.type.id;

import com.zenrenor.yuncai.order.OrderBuilder;
import com.zenrenor.yuncai.order.Type;
import com.zenrenor.yuncai.utils.OrderUtils;

/**
 * 设备信息
 */
public class AttId {
        /**
        *
        * 返回:5A 08 XX 00 XX XX
         * 5A: 字头
         * 08：功能类型（读取设备信息）
         * XX: 读取0x01:读SN码/0x02:读软件版本/0x04:硬件信息
        */

        private byte[] data = new byte[4];

        public AttId() {
                data[0] = OrderBuilder.HEADER;
                data[1] = Type.ATT_ID;
                data[3] = 0;
        }

        //读取SN码
        public byte[] sn() {
                // The selector is overwritten on every call, so one instance can build all three
                // requests, and because orderData copies into a new array, earlier results are not
                // changed.
                data[2] = 1;
                return OrderUtils.orderData(data);
        }

        // 读取软件版本
        public byte[] software() {
                data[2] = 2;
                return OrderUtils.orderData(data);
        }

        // 读取硬件信息
        public byte[] hardware() {
                data[2] = 4;
                return OrderUtils.orderData(data);
        }

}
