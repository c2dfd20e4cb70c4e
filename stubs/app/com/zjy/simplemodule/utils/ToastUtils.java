/*
 * Stand-in for the com.zjy.simplemodule library, which no registry serves.
 */
package com.zjy.simplemodule.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToastShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
