/*
 * Static entry points for building command frames. Each method returns a new attribute object on
 * every call, so frames built from separate calls share no arrays.
 */
package com.zenrenor.yuncai.send;

import com.zenrenor.yuncai.send.type.controlcmd.AttControlcmd;
import com.zenrenor.yuncai.send.type.debug.AttDebug;
import com.zenrenor.yuncai.send.type.glasses.AttGlasses;
import com.zenrenor.yuncai.send.type.id.AttId;
import com.zenrenor.yuncai.send.type.msg.AttMsg;
import com.zenrenor.yuncai.send.type.trainning.AttTrainning;

public class Send {
    /**
     * Returns a new AttId on each call.
     */
    public static AttId attId() {
        return new AttId();
    }

    /**
     * 控制命令
     */
    public static AttControlcmd attControlcmd() {
        return new AttControlcmd();
    }

    /**
     * debug
     */
    public static AttDebug attDebug() {
        return new AttDebug();
    }

    /**
     * 文本消息
     */
    public static AttMsg attMsg() {
        return new AttMsg();
    }

    /**
     * 特殊眼镜
     */
    public static AttGlasses attGlasses() {
        return new AttGlasses();
    }

    /**
     * 训练数据
     */
    public static AttTrainning attTrainning() {
        return new AttTrainning();
    }
}
