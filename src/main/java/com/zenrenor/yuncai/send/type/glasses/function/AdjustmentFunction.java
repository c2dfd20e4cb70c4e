/*
 * Glasses command with function code 0x08 and one payload byte.
 */
package com.zenrenor.yuncai.send.type.glasses.function;

public class AdjustmentFunction extends GlassesFunction {
    @Override
    protected byte getDataLen() {
        return 0x01;
    }

    @Override
    protected byte getFunction() {
        return 0x08;
    }

}
