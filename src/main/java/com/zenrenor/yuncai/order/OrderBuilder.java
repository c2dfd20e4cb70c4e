/*
 * Holds the mutable state shared by the chained stages. type() stores the type and returns Type,
 * then function(), dataLen() and optionally data() each write into this same instance. DataLen or
 * Data then reads it back through the package-private getters to assemble the frame. Every stage
 * wraps one builder, so the calls must follow that order.
 */
package com.zenrenor.yuncai.order;

public class OrderBuilder {
    public static final int HEADER = 0x5a;     //帧头

    //发送数据的属性参数
    private int type = 0;
    private int function = 0;
    private int dataLen = 0;
    /**
     * Starts as an empty array, so getData() has no payload until setData is called.
     */
    private byte[] data = new byte[0];

    public static OrderBuilder newInstance() {
        return new OrderBuilder();
    }

    public Type type(int type) {
        this.type = type;
        return new Type(this);
    }

    void setFunction(int function) {
        this.function = function;
    }

    void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }

    void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Narrows the stored int to a byte and keeps only its low 8 bits, so 0x80 becomes -128 and 256
     * becomes 0; the other getters narrow the same way.
     */
    byte getType() {
        return (byte) type;
    }

    byte getFunction() {
        return (byte) function;
    }

    byte getDataLen() {
        return (byte) dataLen;
    }

    byte[] getData() {
        return data;
    }
}
