/*
 * Hashes text with MD5 and returns lowercase hex; md5Phone first wraps a phone number in a fixed
 * query string and then pads the digest to 32 digits.
 */
package com.zenrenor.yuncai.utils;

import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * MD5加密
 */

public class MD5Utils {
    public static String md5(String string) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            instance.update(string.getBytes());
            // Signum 1 keeps the digest positive, but toString(16) drops leading zeros, so the
            // text can be shorter than 32 digits; null is returned if hashing fails.
            BigInteger bigInteger = new BigInteger(1, instance.digest());
            return bigInteger.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String md5Phone(String phone){
        phone = "mobile=" + phone + "&key=YOUR_API_KEY";
        String value = md5(phone);
        if (TextUtils.isEmpty(value)){
            return value;
        }
        // 补齐前导0至32位
        while (value.length() < 32){
            value = "0" + value;
        }
        return value;
    }
}
