/*
 * Prepare-training command with function code 0x01 and a one-byte payload.
 */
package com.zenrenor.yuncai.send.type.trainning.function;

public class PrepareFunction extends TrainningFunction{

    /**
     * Fixed payload 0x01, sent by ParseUtils as the reply when the device reports preparation.
     */
    public byte[] data(){
        return data(new byte[]{0x01});
    }
    @Override
    protected byte getFunction() {
//        0x01:准备训练/0x02:训练中/0x04:结束
        return 0x01 ;
    }

    @Override
    protected byte getDataLen() {
        return 1;
    }

}
