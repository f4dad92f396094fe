/*
 * Shows one of three text pages, chosen by the aggrement_type extra. It sets a default title,
 * shows the progress dialog and asks the presenter for the matching content. A loaded
 * AboutInfoBean replaces the title when its title is non-empty, and its content is rendered as
 * HTML with tappable links. Missing content and failures put a message into the content view
 * instead.
 */
package com.evnotro.htfapp.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.utils.Utility;
import com.evnotro.htfapp.mvp.AboutInfoBean;

/**
 * 关于我们 / 用户协议 / 隐私政策
 * extra "aggrement_type"：1 用户协议（agreement），2 隐私政策（conceal），其它或没有时为关于我们（about）。
 * 内容是 AboutInfoBean.content 里的 HTML，标题优先取 AboutInfoBean.title。
 */
public class AboutActivity extends BaseImplActivity {
    public static final int TYPE_USER_AGGREMENT = 1;
    public static final int TYPE_PRIVACY = 2;

    private TextView tv_about_back;
    private TextView tv_about_title;
    private TextView tv_about_content;
    private int aggrementType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // A missing extra gives 0, which falls through to the about page in both initData and
        // defaultTitle.
        aggrementType = getIntent().getIntExtra("aggrement_type", 0);
        initView();
        initListener();
        initData();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_about;
    }

    private void initView() {
        tv_about_back = findViewById(R.id.tv_about_back);
        tv_about_title = findViewById(R.id.tv_about_title);
        tv_about_content = findViewById(R.id.tv_about_content);
        // Lets links inside the rendered HTML respond to taps.
        tv_about_content.setMovementMethod(LinkMovementMethod.getInstance());
        // This title stays until a loaded bean supplies a non-empty one.
        tv_about_title.setText(defaultTitle());
    }

    private void initListener() {
        tv_about_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        showMsgProgressDialog();
        if (aggrementType == TYPE_USER_AGGREMENT) {
            mPresenter.getUserAggrement();
        } else if (aggrementType == TYPE_PRIVACY) {
            mPresenter.getPrivacy();
        } else {
            mPresenter.getAboutInfo();
        }
    }

    private String defaultTitle() {
        if (aggrementType == TYPE_USER_AGGREMENT) {
            return "用户协议";
        } else if (aggrementType == TYPE_PRIVACY) {
            return "隐私政策";
        }
        return "关于我们";
    }

    @Override
    public void getAboutInfoSuccess(AboutInfoBean aboutInfoBean) {
        super.getAboutInfoSuccess(aboutInfoBean);
        dismissProgressDialog();
        // A null bean or empty content shows the placeholder; in the null case the title also
        // keeps its default.
        if (aboutInfoBean == null) {
            tv_about_content.setText("暂无内容");
            return;
        }
        if (!TextUtils.isEmpty(aboutInfoBean.getTitle())) {
            tv_about_title.setText(aboutInfoBean.getTitle());
        }
        if (TextUtils.isEmpty(aboutInfoBean.getContent())) {
            tv_about_content.setText("暂无内容");
        } else {
            tv_about_content.setText(Utility.fromHtml(aboutInfoBean.getContent()));
        }
    }

    /**
     * 关于我们、隐私政策的失败带 code 与 msg 走这里；用户协议的失败走 requestFail（基类：关闭进度框并提示）。
     */
    @Override
    public void showErrorMsg(int code, String msg) {
        dismissProgressDialog();
        showToast(msg);
        // The error text also replaces the page body, so the screen does not stay blank after the
        // progress dialog closes.
        tv_about_content.setText(msg);
    }

    @Override
    public void requestFail(String desc) {
        // The base handling runs first, and then the description is written into the content view,
        // as showErrorMsg does.
        super.requestFail(desc);
        tv_about_content.setText(desc);
    }

}
