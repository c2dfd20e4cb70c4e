/*
 * Stand-in for the com.zjy.simplemodule library, which no registry serves: a spinner with a
 * message.
 */
package com.zjy.simplemodule.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadDialog extends Dialog {
    public LoadDialog(Context context) {
        this(context, "加载中...");
    }

    public LoadDialog(Context context, String message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(text);
        setContentView(layout);
    }
}
