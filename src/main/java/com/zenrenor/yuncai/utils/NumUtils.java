/*
 * Hex and byte conversions: getHexNum parses a lowercase hex string, str2byte splits hex text into
 * two bytes, and byte2int reads a byte back through its hex form.
 */
package com.zenrenor.yuncai.utils;

public class NumUtils {
    private static String[] S = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
    private static int[] I = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    /**
     * 将hex数据转换为十进制数据
     */
    public static int getHexNum(String hex) {
        int result = 0;
        int length = hex.length();
        for (int i = 0; i < length; i++) {
            for (int j = 0; j < S.length; j++) {
                if (hex.substring(i, i + 1).equals(S[j])) {
                    int weight = 1;
                    // The inner loop runs length-1-i times, giving a weight of 16^(length-1-i);
                    // for example "1f" gives 1*16 + 15 = 31. Characters outside the lowercase
                    // table add nothing.
                    for (int k = length - 2; k >= i; k--) {
                        weight *= 16;
                    }
                    result += I[j] * weight;
                    break;
                }
            }
        }
        return result;
    }

    /**
     *  解析字节
     */
    public static byte[] str2byte(String hex) {
        byte[] result = new byte[2];
        // Up to two digits fill only the low byte. Three digits put the first digit in the high
        // byte, so "7e8" becomes {0x07, 0xe8}, and longer text keeps only its last four digits.
        if (hex.length() <= 2) {
            result[0] = 0;
            result[1] = (byte) getHexNum(hex);
        } else if (hex.length() == 3) {
            result[0] = (byte) getHexNum(hex.substring(hex.length() - 3, hex.length() - 2));
            result[1] = (byte) getHexNum(hex.substring(hex.length() - 2, hex.length()));
        } else {
            result[0] = (byte) getHexNum(hex.substring(hex.length() - 4, hex.length() - 2));
            result[1] = (byte) getHexNum(hex.substring(hex.length() - 2, hex.length()));
        }
        return result;
    }

    /**
     * For a non-negative byte this returns the same value; for example 0x1a becomes "1a", which
     * gives 26.
     */
    public static int byte2int(byte b) {
        String str = Integer.toHexString(b);
        return NumUtils.getHexNum(str);
    }
}
