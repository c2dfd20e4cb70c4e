/*
 * Base for glasses commands of type ATT_GLASSES. It copies a caller payload after the header and
 * builds the frame.
 */
package com.zenrenor.yuncai.send.type.glasses.function;

import com.zenrenor.yuncai.order.Type;
import com.zenrenor.yuncai.send.BaseFunction;
import com.zenrenor.yuncai.utils.OrderUtils;

public abstract class GlassesFunction extends BaseFunction {
    public byte[] data(byte[] bytes) {
        // A payload longer than the declared length throws ArrayIndexOutOfBoundsException, and a
        // shorter one leaves the remaining slots as they were.
        for (int i = 0; i < bytes.length; i++) {
            data[i + 4] = bytes[i];
        }
        return OrderUtils.orderData(data);
    }

    @Override
    protected byte getType() {
        return Type.ATT_GLASSES;
    }
}
