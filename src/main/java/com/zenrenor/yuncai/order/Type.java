/*
 * First chain stage after OrderBuilder.type(), and home of the attribute codes used in frame byte
 * 1. Each code is a single bit, from 0x01 to 0x80.
 */
package com.zenrenor.yuncai.order;

public class Type {
    public static final int ATT_GLASSES = 0x01; // 眼镜配置
    public static final int ATT_CONTROLCMD = 0x02;
    public static final int ATT_TRAINNING = 0x04;
    public static final int ATT_ID = 0x08;
    public static final int ATT_MSG = 0x10;
    /**
     * 0x80 does not fit a signed byte, so callers cast it explicitly, as AttDebug does, which
     * yields -128.
     */
    public static final int ATT_DEBUG = 0x80;

    private OrderBuilder builder;

    public Type(OrderBuilder builder) {
        this.builder = builder;
    }

    public Function function(int function) {
        builder.setFunction(function);
        return new Function(builder);
    }
}
