/*
 * Makes a dialog in the app's dialog style whose content is the given layout; createTipsDialog
 * only calls the constructor.
 */
package com.evnotro.htfapp.view;

import android.app.Dialog;
import android.content.Context;

import com.evnotro.htfapp.R;

/**
 * 提示框：以给定布局为内容的对话框，内容中的控件由调用方通过 findViewById 取得
 */
public class TipsDialog extends Dialog {

    public TipsDialog(Context context, int layoutId) {
        super(context, R.style.dialog);
        setContentView(layoutId);
    }

    public static TipsDialog createTipsDialog(Context context, int layoutId) {
        return new TipsDialog(context, layoutId);
    }
}
