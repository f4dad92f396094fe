/*
 * Drives the home screen MainActivity2 under Robolectric against the ApiServer that StandIn
 * starts. Each test stores a logged-in user for a given phone, builds and sets up the activity,
 * then polls with StandIn.waitFor until the asynchronous loads have landed before it asserts on
 * views, toasts, dialogs and started intents. A new server is started before each test and stopped
 * after it, and any stored login is cleared first. The static helpers text, hasText, row,
 * nextScreen and tapAndToast are package-visible, and row forces a layout so the RecyclerView
 * actually creates its rows.
 */
package com.evnotro.htfapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.activity.AgainstRuleActivity;
import com.evnotro.htfapp.activity.AssistantActivity;
import com.evnotro.htfapp.activity.CoursePlayActivity;
import com.evnotro.htfapp.activity.FeedbackActivity;
import com.evnotro.htfapp.activity.LoginActivity;
import com.evnotro.htfapp.activity.MyActiveCourseActivity;
import com.evnotro.htfapp.activity.MyCollectListActivity;
import com.evnotro.htfapp.activity.OASystemActivity;
import com.evnotro.htfapp.activity.SearchStudentRecordActivity;
import com.evnotro.htfapp.activity.SettingActivity;
import com.evnotro.htfapp.my_activity.MainActivity2;
import com.evnotro.htfapp.my_bean.MySubjectTypeBean;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.view_mode.MainVM;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.youth.banner.Banner;

import apistub.ApiServer;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** The home (MainActivity2) against the API stand-in: its three tabs, the activation form and closing. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set per test in startStandIn; errorPageAndRecreatedHome also reads its baseUrl to point the
     * app back at it.
     */
    private ApiServer server;

    /**
     * The server is started before the logout, so each test begins with a running server and no
     * stored user from an earlier test.
     */
    @Before
    public void startStandIn() {
        server = StandIn.start();
        ToolsUtil.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /**
     * The user is stored before the activity is built, so setup already runs with that login;
     * setup takes the activity through create, start and resume.
     */
    private MainActivity2 home(String phone, String pwd) throws Exception {
        StandIn.storeLoggedInUser(server, phone, pwd);
        return Robolectric.buildActivity(MainActivity2.class, new Intent()).setup().get();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * activity has no such view.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that stops at the first match; it matches substrings, so "数学" also
     * matches a row showing a longer title, and an EditText counts because it is a TextView.
     */
    static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The laid-out row of the list that shows the text, or null. */
    static View row(Activity a, int listId, String text) {
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * getNextStartedActivity consumes the intent, so two calls after one click give that screen
     * and then null.
     */
    static String nextScreen(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Compares against the latest toast only, so a click that shows no toast is checked against
     * whatever toast came before it.
     */
    static void tapAndToast(Activity a, View v, String toast) {
        v.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** An error page where JSON was expected goes to the error path; a recreated home keeps its view model. */
    @Test
    public void errorPageAndRecreatedHome() throws Exception {
        StandIn.storeLoggedInUser(server, "13800000001", "123456");
        ActivityController<MainActivity2> c = Robolectric.buildActivity(MainActivity2.class, new Intent()).setup();
        MainVM model = c.get().getMViewModel();
        // recreate destroys and rebuilds the activity the way a configuration change does; the
        // assertion requires the new instance to get the same MainVM object back.
        c.recreate();
        assertSame(model, c.get().getMViewModel());

        // Port 0 lets the system pick any free port, which is read back in the next lines.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", ex -> {
            byte[] body = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            // Status 200 means the failure has to come from the HTML body not parsing as JSON, not
            // from the HTTP status.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        page.start();
        // Only the host and port change; the path keeps the /api/Htfapi/ shape the app expects in
        // this property.
        System.setProperty("htfapp.baseUrl", "http://127.0.0.1:" + page.getAddress().getPort() + "/api/Htfapi/");
        try {
            MainActivity2 a = Robolectric.buildActivity(MainActivity2.class, new Intent()).setup().get();
            StandIn.waitFor(() -> ShadowToast.showedToast("没有数据"));
            // The home must stay open after the error toast rather than finish.
            assertFalse(a.isFinishing());
        } finally {
            page.stop(0);
            // The property is process-wide, so it is pointed back at the ApiServer even when an
            // assertion fails, or later requests would go to the stopped page.
            System.setProperty("htfapp.baseUrl", server.baseUrl());
        }
    }

    @Test
    public void homeTabShowsBannersLastCourseAndCoursesOfEitherExam() throws Exception {
        MainActivity2 home = home("13800000001", "123456");
        Banner banner = home.findViewById(R.id.bannerExam_main);
        StandIn.waitFor(() -> banner.getChildCount() == 2);
        StandIn.waitFor(() -> text(home, R.id.timeTv).startsWith("日期："));
        assertEquals(View.VISIBLE, home.findViewById(R.id.simpleLayout).getVisibility());
        StandIn.waitFor(() -> row(home, R.id.mKMRecyclerView, "高考数学总复习") != null);
        assertNull(row(home, R.id.mKMRecyclerView, "中考英语冲刺"));
        View math = row(home, R.id.mKMRecyclerView, "高考数学总复习");
        // The subject name is split across title1 and title2, so the test joins the two texts
        // before comparing.
        assertEquals("数学", ((TextView) math.findViewById(R.id.title1)).getText() + "" + ((TextView) math.findViewById(R.id.title2)).getText());

        home.findViewById(R.id.zkLayout).performClick();
        StandIn.waitFor(() -> row(home, R.id.mKMRecyclerView, "中考英语冲刺") != null);
        assertNull(row(home, R.id.mKMRecyclerView, "高考数学总复习"));
        assertEquals(0xFF070FAA, ((TextView) home.findViewById(R.id.zkTv)).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, ((TextView) home.findViewById(R.id.gkTv)).getCurrentTextColor());

        // The tap opens the course player directly, carrying the course id "3" as a string extra
        // named courseID.
        row(home, R.id.mKMRecyclerView, "中考英语冲刺").performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(CoursePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("3", play.getStringExtra("courseID"));

        // a row reused for a course of no listed subject shows no subject
        MySubjectTypeBean other = new MySubjectTypeBean();
        other.setClassify_name("综合");
        other.setCourse_name("学习方法指导");
        // The adapter is filled here without the server, so the single row is bound again from a
        // view that held a subject a moment ago.
        home.getMMainKCAdapter().clear();
        home.getMMainKCAdapter().add(Collections.singletonList(other));
        View reused = row(home, R.id.mKMRecyclerView, "学习方法指导");
        assertEquals("", ((TextView) reused.findViewById(R.id.title1)).getText() + "" + ((TextView) reused.findViewById(R.id.title2)).getText());
    }

    @Test
    public void lockedCourseFormChecksItsFieldsThenShowsTheRefusal() throws Exception {
        MainActivity2 home = home("13800000004", "123456");
        StandIn.waitFor(() -> row(home, R.id.mKMRecyclerView, "高考数学总复习") != null);
        assertEquals(View.GONE, home.findViewById(R.id.simpleLayout).getVisibility());
        row(home, R.id.mKMRecyclerView, "高考数学总复习").performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("高考数学总复习", ((TextView) form.findViewById(R.id.tv_pop_course_name)).getText().toString());
        View confirm = form.findViewById(R.id.tv_activate_confirm);
        EditText phone = form.findViewById(R.id.edit_main_phone_num);
        tapAndToast(home, confirm, "请输入手机号");
        phone.setText("12345");
        tapAndToast(home, confirm, "请输入正确的手机号");
        phone.setText("13800000004");
        tapAndToast(home, confirm, "请输入激活码");
        ((EditText) form.findViewById(R.id.edit_main_learn_state)).setText("CODE-1");
        tapAndToast(home, confirm, "请输入卡号");
        ((EditText) form.findViewById(R.id.edit_main_card_num)).setText("C0001");
        confirm.performClick();
        assertFalse(form.isShowing());
        StandIn.waitFor(() -> "激活码无效或已被使用".equals(ShadowToast.getTextOfLatestToast()));
        row(home, R.id.mKMRecyclerView, "高考数学总复习").performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void recordTabShowsTheLearnersTimesChartsAndOthersEntry() throws Exception {
        MainActivity2 home = home("13800000001", "123456");
        home.findViewById(R.id.mLearningRecordLayoutBtn).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.mLearningRecordLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.mMainLayout).getVisibility());
        StandIn.waitFor(() -> ((BarChart) home.findViewById(R.id.barChart)).getData() != null);
        assertEquals("4", text(home, R.id.tv_today_learn_minute));
        assertEquals("0.3", text(home, R.id.tv_today_learn_hour));
        assertEquals("3", text(home, R.id.tv_continute_learn_days));
        assertEquals(7, ((BarChart) home.findViewById(R.id.barChart)).getData().getEntryCount());
        assertNotNull(((LineChart) home.findViewById(R.id.line_chart1)).getData());
        View others = home.findViewById(R.id.tv_record_search_other);
        assertEquals(View.VISIBLE, others.getVisibility());
        others.performClick();
        assertEquals(SearchStudentRecordActivity.class.getName(), nextScreen(home));
    }

    @Test
    public void mineTabShowsTheProfileCopiesTheNumberAndOpensEachEntry() throws Exception {
        MainActivity2 home = home("13800000003", "agent123");
        home.findViewById(R.id.mMyLayoutBtn).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.mMyLayout).getVisibility());
        StandIn.waitFor(() -> "学号：20001".equals(text(home, R.id.tv_mine_studentID)));
        assertEquals("张老师", text(home, R.id.tv_mine_nickname));
        assertEquals(R.drawable.icon_yes_member, shadowOf(((android.widget.ImageView) home.findViewById(R.id.img_member_state)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_mine_oa).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_mine_assistant).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_mine_record).getVisibility());

        home.findViewById(R.id.tv_click_to_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("20001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("学号已复制", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.frame_mine_course).performClick();
        assertEquals(MyActiveCourseActivity.class.getName(), nextScreen(home));
        home.findViewById(R.id.frame_mine_collect).performClick();
        assertEquals(MyCollectListActivity.class.getName(), nextScreen(home));
        home.findViewById(R.id.tv_mine_oa).performClick();
        assertEquals(OASystemActivity.class.getName(), nextScreen(home));
        home.findViewById(R.id.tv_mine_assistant).performClick();
        Intent assistant = shadowOf(home).getNextStartedActivity();
        assertEquals(AssistantActivity.class.getName(), assistant.getComponent().getClassName());
        // getIntExtra falls back to 0 here, so a missing helper_type extra fails the check instead
        // of passing.
        assertEquals(1, assistant.getIntExtra("helper_type", 0));
        home.findViewById(R.id.tv_mine_setting).performClick();
        Intent setting = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals("13800000003", setting.getStringExtra("userMobile"));
        home.findViewById(R.id.tv_mine_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), nextScreen(home));
        home.findViewById(R.id.tv_mine_against).performClick();
        assertEquals(AgainstRuleActivity.class.getName(), nextScreen(home));
    }

    @Test
    public void learnerWithoutRightsSeesNoOthersOaOrAssistantAndIsRefused() throws Exception {
        MainActivity2 home = home("13800000007", "123456");
        StandIn.waitFor(() -> "学号：10003".equals(text(home, R.id.tv_mine_studentID)));
        StandIn.waitFor(() -> home.findViewById(R.id.tv_record_search_other).getVisibility() == View.INVISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.tv_mine_oa).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_mine_assistant).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linear11).getVisibility());
        tapAndToast(home, home.findViewById(R.id.tv_mine_oa), "您暂未开通OA系统权限");
        tapAndToast(home, home.findViewById(R.id.tv_mine_assistant), "您暂未开通推广助手权限");
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void openingTheLoginScreenClosesTheHome() throws Exception {
        MainActivity2 home = home("13800000001", "123456");
        assertFalse(home.isFinishing());
        Robolectric.buildActivity(LoginActivity.class).setup();
        StandIn.waitFor(home::isFinishing);
    }
}
