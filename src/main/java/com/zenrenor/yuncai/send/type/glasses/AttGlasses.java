/*
 * Factory for the four glasses command builders. Each builder fixes its function code and payload
 * length: adjustment 0x08 with 1 byte, left 0x01 with 11, right 0x02 with 11 and gear 0x04 with 1.
 * The caller then supplies the payload through data().
 */
package com.zenrenor.yuncai.send.type.glasses;

import com.zenrenor.yuncai.send.type.glasses.function.AdjustmentFunction;
import com.zenrenor.yuncai.send.type.glasses.function.GearFunction;
import com.zenrenor.yuncai.send.type.glasses.function.LeftFunction;
import com.zenrenor.yuncai.send.type.glasses.function.RightFunction;

public class AttGlasses {
    /**
     * Returns a builder with function code 0x08 and a one-byte payload.
     */
    public AdjustmentFunction adjustment() {
        return new AdjustmentFunction();
    }

    /**
     * 左眼镜
     */
    public LeftFunction left() {
        return new LeftFunction();
    }

    /**
     * 右眼镜
     */
    public RightFunction right() {
        return new RightFunction();
    }

    /**
     * 档位
     */
    public GearFunction gear() {
        return new GearFunction();
    }
}
