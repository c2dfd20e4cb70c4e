/*
 * Shared base for training commands: it fixes the type byte and copies a caller's payload into the
 * inherited frame before appending the CRC.
 */
package com.zenrenor.yuncai.send.type.trainning.function;

import com.zenrenor.yuncai.order.Type;
import com.zenrenor.yuncai.send.BaseFunction;
import com.zenrenor.yuncai.utils.OrderUtils;

/**
 * 训练指令
 */

public abstract class TrainningFunction extends BaseFunction{

    @Override
    protected byte getType() {
        return Type.ATT_TRAINNING;
        //0x01:实时工作信息/0x02:设置参数/0x04:训练/0x80:门控指定
    }

    // 数据从第5个字节开始写入
    public byte[] data(byte[] realData){
        // Indices 0 to 3 are left untouched, and the payload must fit in the inherited array after
        // index 3.
        for (int i = 0; i < realData.length; i++) {
            data[i + 4] = realData[i];
        }
        return OrderUtils.orderData(data);
    }

}
