/*
 * Formats a millisecond epoch timestamp as local date and time text, with seconds, in the device's
 * default locale.
 */
package com.zenrenor.yuncai.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * 时间戳转换为本地时间 yyyy-MM-dd HH:mm:ss
     */
    public static String stampToDate(long stamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(stamp));
    }
}
