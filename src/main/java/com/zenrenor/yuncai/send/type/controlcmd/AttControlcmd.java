/*
 * Factory for control command builders. Each call returns a fresh function object whose function
 * code marks start, pause or end, and whose one-byte payload is later set to left, right or both.
 */
package com.zenrenor.yuncai.send.type.controlcmd;

import com.zenrenor.yuncai.send.type.controlcmd.function.EndFunction;
import com.zenrenor.yuncai.send.type.controlcmd.function.PauseFunction;
import com.zenrenor.yuncai.send.type.controlcmd.function.StartFunction;

public class AttControlcmd {
    /**
     * 开始命令
     */
    public StartFunction start() {
        return new StartFunction();
    }

    /**
     * 暂停命令
     */
    public PauseFunction pause() {
        return new PauseFunction();
    }

    /**
     * 结束命令
     */
    public EndFunction end() {
        return new EndFunction();
    }
}
