/*
 * Training-in-progress command with function code 0x02 and a declared data length of 14 bytes; the
 * type byte comes from TrainningFunction.
 */
package com.zenrenor.yuncai.send.type.trainning.function;

public class InProgressFunction extends TrainningFunction {

    @Override
    protected byte getFunction() {
        //        0x01:准备训练
        //
        //        0x02:训练中
        //
        //        0x04:结束
        return 0x02  ;
    }

    @Override
    protected byte getDataLen() {
        return 14;
    }

}
