/*
 * Shows a course detail page in a WebView. It gets the WeChat API handle ready, reads the page URL
 * and other values from the launching Intent, and loads that URL directly. A second path,
 * setWebDetail, takes an HTML string instead. It unescapes common entities with detectHtml, parses
 * the result with Jsoup, stretches every image and video to the full width, and loads the rebuilt
 * markup into the same WebView.
 */
package com.evnotro.htfapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 公开课详情
 */
public class PublicCourseActivity extends BaseImplActivity {

    protected IWXAPI msgApi;

    private FrameLayout frame_layout_web;

    private ImageView img_public_finish_act,img_public_play_share;

    private WebView web_public_detail;
    private String webUrl;
    private int type;


    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_course);
        // The handle is created and then registered under the same app id string, and it is kept
        // in msgApi.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        initview();
    }

    private void initview() {
        frame_layout_web =  findViewById(R.id.frame_layout_web);
        img_public_finish_act = findViewById(R.id.img_public_finish_act);
        img_public_play_share = findViewById(R.id.img_public_play_share);
        web_public_detail = findViewById(R.id.web_public_act);
        // Three extras are read. A missing "type" falls back to 0, and title and type are only
        // stored, not used on this path.
        Intent intent = getIntent();
        webUrl = intent.getStringExtra("webUrl");
        title = intent.getStringExtra("title");
        type = intent.getIntExtra("type",0);

        // The page comes straight from the URL, so setWebDetail and its HTML rewriting play no
        // part in this path.
        web_public_detail.loadUrl(webUrl);


    }

    /**
     * 用HTML标签+网络 显示
     */
    private void setWebDetail(String content) {

        String checkHtml = detectHtml(content);
        Document parse;
        // After detectHtml, "&lt;" can only remain if the input held something like
        // "&amp;amp;lt;". That double-escaped markup gets one more decode through Html.fromHtml
        // before Jsoup parses it.
        if (checkHtml.contains("&lt;")) {
            String repace = Html.fromHtml(checkHtml).toString();
            parse = Jsoup.parse(repace);
        } else {
            parse = Jsoup.parse(checkHtml);
        }

        Elements img = parse.getElementsByTag("img");
        Elements video = parse.getElementsByTag("video");


        // The 100% width goes in both as an attribute and as an inline style, with height auto, so
        // embedded media scale to the WebView width and keep their aspect ratio.
        if (img.size() != 0) {
            for (Element element : img) {
                element.attr("width", "100%");
                element.attr("height", "auto");
                element.attr("style", "width:100%;height:auto");
            }
        }
        if (video.size() != 0) {
            for (Element element : video) {
                element.attr("width", "100%");
                element.attr("height", "auto");
                element.attr("style", "width:100%;height:auto");
            }
        }


        // Jsoup wraps fragments in html, head and body elements, so the string is a whole document
        // even when the input was only a fragment.
        String html = parse.toString();

        // With a null base URL, relative image or video paths in the content have no page address
        // to resolve against, so only absolute sources load.
        web_public_detail.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private String detectHtml(String str) {
        // Decodes a fixed set of HTML entities one pass each, in this order. "&amp;" goes first,
        // so "&amp;lt;" turns into "<"; by the time the "&amp;nbsp;" step runs, every "&amp;" is
        // already gone, so that step never matches.
        String replaceStr = str;
        if (str.contains("&amp;")) {
            replaceStr = str.replace("&amp;", "&");
        }

        if (replaceStr.contains("&lt;")) {
            replaceStr = replaceStr.replace("&lt;", "<");
        }

        if (replaceStr.contains("&#39;")) {
            replaceStr = replaceStr.replace("&#39;", "'");
        }

        if (replaceStr.contains("&gt;")) {
            replaceStr = replaceStr.replace("&gt;", ">");
        }

        if (replaceStr.contains("&nbsp;")) {
            replaceStr = replaceStr.replace("&nbsp;", " ");
        }
        if (replaceStr.contains("&amp;nbsp;")) {
            replaceStr = replaceStr.replace("&amp;nbsp;", " ");
        }

        return replaceStr;
    }

    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_public_course;
    }
}
