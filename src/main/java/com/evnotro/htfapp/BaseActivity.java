/*
 * Shared base for the app's screens. It keeps the activity as both activity and context, owns one
 * reusable progress dialog, and offers toast helpers, a member-token check and two two-button
 * dialogs. Both dialogs are built by createExistDialog from one layout, and the caller then wires
 * the confirm and cancel buttons. Each button dismisses the dialog before calling the listener.
 * Subclasses override getLayout, which returns 0 here.
 */
package com.evnotro.htfapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evnotro.htfapp.listener.OnDialogClickListener;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.view.TipsDialog;

/**
 * 所有界面的基类：进度框、提示、确认框与版本更新框
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * This field and context are both set to this in onCreate, so they stay null until
     * super.onCreate has run.
     */
    protected Activity activity;
    protected Context context;
    /**
     * Created on the first show and reused afterwards; each show call resets its message and
     * cancelable flag.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
    }

    public int getLayout() {
        return 0;
    }

    public void showMsgProgressDialog() {
        showProgressDialog("加载中...", true);
    }

    public void showProgressDialog(String msg, boolean cancelable) {
        // Skips showing a dialog on an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg, int gravity) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public boolean isTokenExist() {
        // True only when the stored member token is neither null nor empty.
        return !TextUtils.isEmpty(ToolsUtil.getInstance().getMembertoken());
    }

    /**
     * 确认框：确定、取消都先关闭对话框再通知 listener
     */
    public void confirmNormalDialog(String title, String content, String confirmText, boolean isShowTitle, OnDialogClickListener listener) {
        TipsDialog dialog = createExistDialog(title, content, confirmText, "取消", isShowTitle);
        dialog.findViewById(R.id.btn_exist_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onDialogClick();
        });
        dialog.findViewById(R.id.btn_exist_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onDialogCancel();
        });
        dialog.show();
    }

    /**
     * 版本更新框：确定时交给系统打开下载地址安装新版本，取消时通知 listener
     */
    public void confirmUpdateDialog(String apkUrl, String content, String confirmText, String cancelText, OnDialogClickListener listener) {
        TipsDialog dialog = createExistDialog(null, content, confirmText, cancelText, false);
        dialog.findViewById(R.id.btn_exist_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            // The update URL goes to whatever app handles ACTION_VIEW for it, and only after that
            // is the listener told of the confirm.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
            listener.onDialogClick();
        });
        dialog.findViewById(R.id.btn_exist_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onDialogCancel();
        });
        dialog.show();
    }

    private TipsDialog createExistDialog(String title, String content, String confirmText, String cancelText, boolean isShowTitle) {
        // Title and cancel text are filled in as given; the title view is hidden when isShowTitle
        // is false, which is how confirmUpdateDialog calls it.
        TipsDialog dialog = TipsDialog.createTipsDialog(this, R.layout.dialog_exist_btn_two);
        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_exist_title);
        tvTitle.setText(title);
        tvTitle.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        ((TextView) dialog.findViewById(R.id.tv_dialog_exist_info2)).setText(content);
        // The layout's progress view stays hidden for both dialog kinds.
        dialog.findViewById(R.id.progress_new_version).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.btn_exist_confirm)).setText(confirmText);
        ((TextView) dialog.findViewById(R.id.btn_exist_cancel)).setText(cancelText);
        // Back presses and outside taps do not close it, so the user has to answer through one of
        // the two buttons.
        dialog.setCancelable(false);
        return dialog;
    }
}
