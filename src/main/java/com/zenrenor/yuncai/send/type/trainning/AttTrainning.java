/*
 * Entry point for training commands: each method returns a new function object, which then builds
 * the frame for its stage of prepare, in progress or finish.
 */
package com.zenrenor.yuncai.send.type.trainning;

import com.zenrenor.yuncai.send.type.trainning.function.FinishFunction;
import com.zenrenor.yuncai.send.type.trainning.function.InProgressFunction;
import com.zenrenor.yuncai.send.type.trainning.function.PrepareFunction;

/**
 * 训练
 * <p>
 * <功能描述> 1.准备训练
 * 2.获取当前训练信息
 * 3.结束训练
 */

public class AttTrainning {
    
    //  准备训练
    public PrepareFunction prepare() {
        return new PrepareFunction();
    }

    //  训练中
    public InProgressFunction inProgress() {
        return new InProgressFunction();
    }

    //结束训练
    public FinishFunction finish() {
        return new FinishFunction();
    }

}
