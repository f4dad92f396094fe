/*
 * Runs the launch flow: it resets the shared liveness action list, asks for privacy consent on
 * first run, checks for a new app version and finally routes to the login or main screen. Consent
 * is stored through Utility, so later launches go straight to analytics setup and the version
 * check. A version result with a link opens an update dialog. No link, a failed check, or
 * cancelling when status is not 1 starts a three-second timer whose first tick opens LoginActivity
 * when no user ID is stored, or MainActivity otherwise, and finishes the splash. The timer's
 * Disposable is released in onDestroy.
 */
package com.evnotro.htfapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.evnotro.htfapp.BaseApplication;
import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnDialogClickListener;
import com.evnotro.htfapp.model.UserBean;
import com.evnotro.htfapp.mvp.AboutInfoBean;
import com.evnotro.htfapp.mvp.NewVersionBean;
import com.evnotro.htfapp.mvp.NewVersionParam;
import com.evnotro.htfapp.utils.Constant;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.utils.Utility;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SplashActivity extends BaseImplActivity {
    private WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task and was started by the launcher's MAIN
        // intent, finish() is requested, though the rest of onCreate still runs.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish();
                }
            }
        }
        setContentView(R.layout.activity_splash);
        // Runs before the consent check, so the liveness list is set whichever path the launch
        // takes.
        addActionLive();
        initData();
    }

    private void installVersionUpdate() {
        showMsgProgressDialog();
        // The presenter answers through checkNewVersionSuccess or checkNewVersionFail, and both
        // close the dialog opened here.
        mPresenter.checkNewVersion(new NewVersionParam("5.0","android"));
    }



    @Override
    public void checkNewVersionSuccess(NewVersionBean data) {
        dismissProgressDialog();
        // Only a non-empty link counts as an update; a null result or an empty link goes straight
        // to the countdown.
        if(data!=null&&!TextUtils.isEmpty(data.getLink())){
            update(data);
        }else {
            startCountDown();
        }

    }

    /**
     * 升级APP
     */
    private void update(NewVersionBean data) {
        if(data!=null&&!TextUtils.isEmpty(data.getLink() )){
        String apkURL = data.getLink();
        String canelText;
        // Status 1 labels the cancel button 退出 and makes cancelling finish this activity instead
        // of continuing to the countdown.
        if(data.getStatus()==1){
            canelText = "退出";
        }else {
            canelText = "取消";
        }
            confirmUpdateDialog(apkURL, "检测到新版本，是否更新", "确定", canelText, new OnDialogClickListener() {
                @Override
                public void onDialogCancel() {
                    if(data.getStatus()==1){
                        finish();
                    }else {
                        startCountDown();
                    }
                }

                @Override
                public void onDialogClick() {
                }
            });
        }else {
            startCountDown();
        }

    }

    @Override
    public void checkNewVersionFail() {
        dismissProgressDialog();
        startCountDown();
    }

    /**
     * Kept so that onDestroy can stop the timer if the activity goes away before the first tick.
     */
    private Disposable disposable;
    private void startCountDown() {
        // interval waits 3 seconds before its first tick; that tick finishes the activity, and
        // onDestroy then disposes the subscription, so the long period does not lead to a second
        // tick.
        disposable = Observable.interval(3, 100000, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        UserBean bean = ToolsUtil.getInstance().getUserBean(SplashActivity.this);
                        // A missing user bean or an empty user ID is treated as logged out.
                        if(bean==null||TextUtils.isEmpty(bean.getUserid())){
                            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }else {
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });

    }


    private void addActionLive(){
        // The list is static and shared, so it is cleared first; without that, each launch would
        // append another Eye, Mouth, HeadRight set, and the order added is the order kept.
        BaseApplication.livenessList.clear();
        BaseApplication.livenessList.add(LivenessTypeEnum.Eye);
        BaseApplication.livenessList.add(LivenessTypeEnum.Mouth);
        BaseApplication.livenessList.add(LivenessTypeEnum.HeadRight);
    }

    private void stopCountDown() {
        // The null check and the reset make a second call, or a call before the timer has started,
        // do nothing.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void checkChannelVersionSuccess() {
        dismissProgressDialog();
        // Records the channel check result in a static flag, true on success and false on failure.
        Constant.CHANNEL_SERVER_WITHOUT_CAMERA = true;
    }

    @Override
    public void checkChannelVersionFail() {
        dismissProgressDialog();
        Constant.CHANNEL_SERVER_WITHOUT_CAMERA = false;
    }

    @Override
    public void getAboutInfoSuccess(AboutInfoBean data) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    private void initData() {
        // A false result from getFirstPrivacy means consent was never given, so analytics and the
        // version check wait for the agree button.
        if (!Utility.getFirstPrivacy(this)){
            showProtectDialog();
        }else {
            BaseApplication.getInstance().initUmeng();
            installVersionUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCountDown();
    }

    private void showProtectDialog() {
        final Dialog dialog = new Dialog(activity,R.style.dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_protected,null);
        dialog.setContentView(view);
        TextView tv_content = view.findViewById(R.id.tv_aggrement_content);
        initAgreementContent(tv_content);
        TextView tv_btn_agree = view.findViewById(R.id.tv_agree);
        TextView tv_btn_no_agree = view.findViewById(R.id.tv_no_agree);

        tv_btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same steps as the consented branch of initData, and also stores consent
                // so the dialog is not shown again.
                BaseApplication.getInstance().initUmeng();
                Utility.setFirstPrivacy(SplashActivity.this,true);
                installVersionUpdate();
                dialog.dismiss();
            }
        });
        tv_btn_no_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes the dialog and the splash, with no analytics setup and no
                // version check.
                dialog.dismiss();
                finish();
            }
        });
        // Not cancelable, so the back key and taps outside the dialog cannot skip the choice.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void initAgreementContent(TextView tv_content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String appName = getString(R.string.app_name);
        String content = "感谢您信任并使用"+appName+"的产品和服务。我们依据最新的法律法规、监管政策要求，制定了独立的《用户协议》和《隐私政策》。请您仔细阅读并充分理解相关条款。" +
                "   你点击“同意”，即表示您已同意上述协议条款，"+appName+"将尽全力保障您的权益并继续为您提供优质的产品和服务。";
        builder.append(content);
        // Both spans open AboutActivity with a different aggrement_type, and updateDrawState gives
        // each link a blue colour with no underline.
        ClickableSpan colorSpanOne = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((TextView)widget).setHighlightColor(getResources().getColor(R.color.transparent));
                Intent intent = new Intent(SplashActivity.this,AboutActivity.class);
                intent.putExtra("aggrement_type", AboutActivity.TYPE_USER_AGGREMENT);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#509AFF"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan colorSpanTwo = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((TextView)widget).setHighlightColor(getResources().getColor(R.color.transparent));
                Intent intent = new Intent(SplashActivity.this,AboutActivity.class);
                intent.putExtra("aggrement_type", AboutActivity.TYPE_PRIVACY);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#509AFF"));
                ds.setUnderlineText(false);
            }
        };
        // The offsets are fixed character positions in content; appName starts at index 8, so a
        // name of a different length, or any change to the text before the links, moves the linked
        // words, and these ranges must be moved to match.
        builder.setSpan(colorSpanOne,45,51, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpanTwo,52,58, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(builder);
    }

    private void setWebDetail(String datas){
        String htmlStr = detectHtml(datas);

        Document doc;
        // Text that still contains "&lt;" after unescaping was escaped twice, so it is decoded
        // again through Html before parsing.
        if (htmlStr.contains("&lt;")){
            String unescaped = Html.fromHtml(htmlStr).toString();
            doc = Jsoup.parse(unescaped);
        }else {
            doc = Jsoup.parse(htmlStr);
        }

        Elements elePhoto = doc.getElementsByTag("img");
        Elements eleVideo = doc.getElementsByTag("video");
        if(elePhoto.size()!=0){
            for (Element element : elePhoto) {
                // 设置图片宽度100%,自适应屏幕
                element.attr("width", "100%");
                element.attr("height", "auto");
                element.attr("style", "width:100%;height:auto");
            }
        }
        if(eleVideo.size()!=0){
            for (Element element : eleVideo) {
                // 设置视频宽度100%,自适应屏幕
                element.attr("width", "100%");
                element.attr("height", "auto");
                element.attr("style", "width:100%;height:auto");
            }
        }

        String html = doc.toString();

        webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

    }

    private String detectHtml(String data) {
        String replaceStr = data;
        // "&amp;" is replaced first, so "&amp;lt;" becomes "&lt;" and then "<" in the next step.
        // For the same reason, the "&amp;nbsp;" check at the end never matches, since every
        // "&amp;" is already gone by then.
        if (replaceStr.contains("&amp;")){
            replaceStr = replaceStr.replace("&amp;","&");
        }
        if (replaceStr.contains("&lt;")){
            replaceStr = replaceStr.replace("&lt;","<");
        }
        if (replaceStr.contains("&#39;")){
            replaceStr = replaceStr.replace("&#39;","'");
        }
        if (replaceStr.contains("&gt;")){
            replaceStr = replaceStr.replace("&gt;",">");
        }
        if (replaceStr.contains("&nbsp;")){
            replaceStr = replaceStr.replace("&nbsp;"," ");
        }
        if (replaceStr.contains("&amp;nbsp;")){
            replaceStr = replaceStr.replace("&amp;nbsp;"," ");
        }
        return replaceStr;
    }

}
