/*
 * Glasses command with function code 0x02 and an 11-byte payload.
 */
package com.zenrenor.yuncai.send.type.glasses.function;

public class RightFunction extends GlassesFunction {
    @Override
    protected byte getDataLen() {
        return 0x0b;
    }

    @Override
    protected byte getFunction() {
        return 0x02;
    }
}
