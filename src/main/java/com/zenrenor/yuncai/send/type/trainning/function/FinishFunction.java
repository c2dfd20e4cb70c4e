/*
 * Training-finish command with function code 0x04 and a one-byte payload, which ParseUtils fills
 * with the stored frame count.
 */
package com.zenrenor.yuncai.send.type.trainning.function;

public class FinishFunction extends TrainningFunction{
    @Override
    protected byte getFunction() {
//        0x01:准备训练/0x02:训练中/0x04:结束
        return 0x04 ;
    }

    @Override
    protected byte getDataLen() {
        return 1;
    }

}
