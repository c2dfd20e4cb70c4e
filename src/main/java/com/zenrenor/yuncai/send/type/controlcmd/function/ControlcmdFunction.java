/*
 * Shared base for control commands, with type ATT_CONTROLCMD and a one-byte payload selecting the
 * side. Subclasses supply only the function code.
 */
package com.zenrenor.yuncai.send.type.controlcmd.function;

import com.zenrenor.yuncai.order.Type;
import com.zenrenor.yuncai.send.BaseFunction;
import com.zenrenor.yuncai.utils.OrderUtils;

public abstract class ControlcmdFunction extends BaseFunction {
    /**
     * 左
     */
    public byte[] left() {
        // data[4] is the single payload slot, and each method overwrites it. new
        // StartFunction().both() therefore gives {0x5a, 2, 1, 1, 3} before orderData.
        data[4] = 0x01;
        return OrderUtils.orderData(data);
    }

    /**
     * 右
     */
    public byte[] right() {
        data[4] = 0x02;
        return OrderUtils.orderData(data);
    }

    /**
     * 左右
     */
    public byte[] both() {
        data[4] = 0x03;
        return OrderUtils.orderData(data);
    }

    @Override
    protected byte getDataLen() {
        return 0x01;
    }

    @Override
    protected byte getType() {
        return Type.ATT_CONTROLCMD;
    }
}
