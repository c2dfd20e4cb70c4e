/*
 * Stores and reads strings in the private "share_data" preferences file.
 */
package com.zenrenor.yuncai.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存/获取数据 到/从 SP
 */

public class SPUtils {
    private static final String FILE_NAME = "share_data";

    /**
     * 获取保存的String类型的 sp
     */
    public static String getString(Context context, String key){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // A missing key returns an empty string, not null.
        return sp.getString(key, "");
    }

    /**
     * 存储String类型的 sp
     */
    public static void putString(Context context, String key, String value){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // apply() updates memory at once and writes to disk in the background, without reporting
        // failure.
        editor.apply();
    }
}
