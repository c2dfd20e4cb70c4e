/*
 * Builds two info frames: a battery-level request with no payload, and a time-set frame that
 * splits the current time into a two-byte year followed by one byte per further field. Each frame
 * goes through orderData for its CRC.
 */
package com.zenrenor.yuncai.send.type.msg;

import android.util.Log;

import com.zenrenor.yuncai.order.OrderBuilder;
import com.zenrenor.yuncai.order.Type;
import com.zenrenor.yuncai.utils.OrderUtils;
import com.zenrenor.yuncai.utils.TimeUtils;

/**
 * 获取信息
 * <p>
 * <功能描述> 1.获取设备剩余电量
 *  2.设置设备时间
 */

public class AttMsg {

    // 获取设备剩余电量
    public byte[] electricityCount(){
        byte[] data = new byte[4];
        data[0] = OrderBuilder.HEADER;
        data[1] = Type.ATT_MSG;
        data[2] = 0x01;
        data[3] = 0x00;
        return OrderUtils.orderData(data);
    }

    public byte[] time(){
        byte[] data = new byte[10];
        data[0] = OrderBuilder.HEADER; // 头
        data[1] = Type.ATT_MSG; // 类型
        data[2] = 0x02; // 功能
        data[3] = 0x06; // 数据长度 *不包含 data[0] -- data[3]的所有位数和

        String time = TimeUtils.stampToDate(System.currentTimeMillis());
        Log.e("aaa","time: "+time);
        // Spaces and colons become dashes so the date and time split into one list, with the year
        // first.
        String[] split = time.replace(" ", "-").replace(":", "-").split("-");
        // 年份按两字节写入 data[4]、data[5]
        String yearStr = Integer.toHexString(Integer.valueOf(split[0]));
        int yearStrLength = yearStr.length();
        // The year's hex text is split into a high byte in data[4] and a low byte in data[5]; for
        // example 2024 is "7e8", three digits, so data[5] = 0xe8 and data[4] = getHex("07") = 7.
        if (yearStrLength <= 2) {
            data[5] = (byte) OrderUtils.getHex(yearStr);
            data[4] = 0;
        } else if (yearStrLength<=4) {
            data[5] = (byte) OrderUtils.getHex(yearStr.substring(yearStrLength - 2, yearStrLength));
            data[4] = (byte) OrderUtils.getHex((yearStrLength == 3 ?"0":"") + yearStr.substring(0, yearStrLength - 2));
        } else {
            data[5] = (byte) OrderUtils.getHex(yearStr.substring(yearStrLength - 2, yearStrLength));
            data[4] = (byte) OrderUtils.getHex(yearStr.substring(yearStrLength - 4, yearStrLength - 2));
        }
        // 月、日、时、分，不含最后一项
        for (int i = 1; i < split.length - 1; i++) {
            // With six parts, i runs from 1 to 4 and fills data[6] to data[9].
            data[i + 5] = (byte) Integer.parseInt(split[i]);
        }
        return OrderUtils.orderData(data);
    }


}
