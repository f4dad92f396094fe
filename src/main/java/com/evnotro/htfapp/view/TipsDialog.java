package com.evnotro.htfapp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.evnotro.htfapp.R;

/**
 * 提示框：以给定布局为内容的对话框，内容中的控件由调用方通过 findViewById 取得
 */
public class TipsDialog extends Dialog {

    public TipsDialog(Context context, int layoutId) {
        super(context, R.style.dialog);
        setContentView(layoutId);
    }

    /**
     * 布局中的控件一定存在
     */
    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    public static TipsDialog createTipsDialog(Context context, int layoutId) {
        return new TipsDialog(context, layoutId);
    }
}
