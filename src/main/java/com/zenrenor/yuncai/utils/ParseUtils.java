/*
 * Checks and routes frames received from the device. parse rejects frames with a wrong header or
 * CRC, then dispatches on the type byte to handlers that update the ControlBinder or send a reply
 * through it. Training frames are handled only while the binder reports monitoring, and
 * in-progress frames collect in the binder's byte list between prepare and finish.
 */
package com.zenrenor.yuncai.utils;

import android.util.Log;

import com.zenrenor.yuncai.ControlService;
import com.zenrenor.yuncai.order.OrderBuilder;
import com.zenrenor.yuncai.send.Send;

import java.util.Arrays;

/**
 * 解析设备返回
 */

public class ParseUtils {
    private static final String TAG = "ParseUtils";

    private ControlService.ControlBinder binder;


    private ParseUtils(ControlService.ControlBinder binder) {
        this.binder = binder;
    }

    public static  ParseUtils with(ControlService.ControlBinder binder){
        return new ParseUtils(binder);
    }

    public void parse(byte[] bytes){
        if (bytes == null || bytes.length < 3 || bytes[0] != OrderBuilder.HEADER){
            return;
        }
        // 去掉末尾两字节后重新计算CRC
        byte[] data = new byte[bytes.length-2];
        for (int i = 0; i<data.length; i++){
            data[i] = bytes[i];
        }

        // Rebuilding the frame from all but its last two bytes and comparing the whole arrays
        // checks the header, body and CRC in one step.
        data = OrderUtils.orderData(data);
        // A frame whose CRC differs from the recomputed one is dropped
        if (!Arrays.equals(data, bytes)) {
            return;
        }

        // Types 0x01, 0x02 and 0x80, and any unlisted type, are accepted but ignored.
        switch (data[1]) {
            case 0x01://0x01:实时工作信息
                break;
            case 0x02://0x02:设置参数
                break;
            case 0x04://0x04:训练
                trainning(data);
                break;
            case 0x08://0x08:读取ID
                id(data);
                break;
            case 0x10://0x10:读取其它
                msg(data);
                break;
            case (byte) 0x80://0x80:门控指定
                break;
        }
    }

    private void trainning(byte[] data) {
        if (!binder.isMonitor()) {
            return;
        }
        switch (data[2]) {
            case 0x01:// 准备训练数据
                binder.getBytes().clear();
                binder.send(Send.attTrainning().prepare().data());
                break;
            case 0x02:// 训练中数据
                binder.getBytes().add(data);
                break;
            case 0x04:// 训练结束数据
                // The reply payload is the number of stored in-progress frames; the byte cast
                // keeps only the low 8 bits, so 300 frames send 44.
                binder.send(Send.attTrainning().finish().data(new byte[]{(byte) binder.getBytes().size()}));
                binder.trainFinish();
                break;
        }
    }

    private void id(byte[] data) {
        switch (data[2]) {
            case 0x01:// 序列号
                Log.e(TAG, "id: SN码");
                binder.sn(data);
                break;
            case 0x02:// 软件版本
                Log.e(TAG, "id: 软件版本");
                binder.setSoftware(data);
                break;
            case 0x04:// 硬件信息
                Log.e(TAG, "id: 硬件信息");
                binder.setHardware(data);
                break;
        }
    }

    private void msg(byte[] data) {
        switch (data[2]) {
            case 0x01:// 剩余电量
                // A battery reply needs at least one payload byte at index 4.
                if (data.length <= 4) {
                    break;
                }
                Log.e(TAG, "msg: " + data[4]);
                binder.electricityCount(data[4]);
                break;
            case 0x02:// 重设设备时间
                // The device asks for the time, so a fresh time-set frame is sent back.
                binder.send(Send.attMsg().time());
                break;

        }
    }
}
