/*
 * Frames outgoing commands: orderData copies the source bytes, computes a CRC over them with
 * CRCUtils, and appends its low two bytes, high byte first, logging the frame in debug builds. The
 * hex helpers turn hex text back into numbers using the lowercase digit table.
 */
package com.zenrenor.yuncai.utils;

import android.util.Log;

import com.zenrenor.yuncai.BuildConfig;

public class OrderUtils {
    private static final String TAG = "Order";

    private static String[] S = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
    private static int[] I = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    /**
     * 计算CRC校验的两个字节
     */
    private static byte[] crc(byte[] data){
        int crc = CRCUtils.getCrc(data);
        String hex = Integer.toHexString(crc);
        // Only a seven-digit result is padded. The substrings below need eight digits and take
        // digits 4 to 7, the low 16 bits; for example "ffff1a2b" gives 0x1a and then 0x2b.
        if (hex.length() == 7){
            hex = "0" + hex;
        }
        String[] hexs = new String[2];
        hexs[0] = hex.substring(4, 6);
        hexs[1] = hex.substring(6, 8);

        byte[] crcBytes = new byte[2];
        crcBytes[0] = (byte) getHex(hexs[0]);
        crcBytes[1] = (byte) getHex(hexs[1]);
        return crcBytes;
    }

    /**
     * 将两位hex数据转换为十进制数据
     */
    public static int getHex(String hex){
        int result = 0;
        // Reads exactly the first two characters, so the input must be at least two long; "e8"
        // gives 14*16 + 8 = 232.
        String str1 = hex.substring(0, 1);
        String str2 = hex.substring(1, 2); // 0-f
        for (int j = 0; j < S.length; j++) {
            if (S[j].equals(str1)) {
                result += I[j] * 16;
                break;
            }
        }
        for (int j = 0; j < S.length; j++) {
            if (S[j].equals(str2)) {
                result += I[j];
                break;
            }
        }
        return result;
    }

    /**
     * 将hex数据转换为十进制数据
     */
    public static int getHexNum(String hex){
        int result = 0;
        int length = hex.length();
        for (int i = 0; i < length; i++){
            for (int j = 0; j < S.length; j++){
                if (hex.substring(i, i+1).equals(S[j])){
                    int weight = 1;
                    // Same positional weighting as NumUtils.getHexNum: each digit is multiplied by
                    // 16 raised to the number of digits after it.
                    for (int k = length - 2; k >= i; k--){
                        weight *= 16;
                    }
                    result += I[j] * weight;
                    break;
                }
            }
        }
        return result;
    }

    public static String getHexString(String s) {
        if (s.length()>2){
            return s.substring(s.length()-2, s.length());
        }
        return s;
    }

    private static String getHexStr(String s){
        // Integer.toHexString of a negative byte gives eight digits such as "ffffffe8", so only
        // the last two are kept for the log.
        if (s.length()>2){
            return s.substring(s.length()-2, s.length());
        }
        return s;
    }

    // 在数据末尾追加两字节CRC
    public static byte[] orderData(byte[] source) {
        int length = source.length + 2;
        byte[] result = new byte[length];
        for (int i = 0; i < source.length; i++) {
            result[i] = source[i];
        }
        // The CRC covers only the source bytes, not the two slots being filled, and ParseUtils
        // relies on this to recheck incoming frames.
        byte[] crc = crc(source);

        result[length - 2] = crc[0];
        result[length - 1] = crc[1];
        if (BuildConfig.BUILD_TYPE.equals("debug")) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int j = 0; j < result.length; j++) {
                stringBuffer.append(getHexStr(Integer.toHexString(result[j])));
                stringBuffer.append(" / ");
            }

            Log.e(TAG, "orderData: " + stringBuffer.toString());
        }

        return result;
    }
}
