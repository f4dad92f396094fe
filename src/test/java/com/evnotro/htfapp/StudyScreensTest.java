/*
 * Each test stores a login through StandIn, builds screens with Robolectric and polls with
 * StandIn.waitFor for asynchronous loads. It then checks both the views and what the server kept:
 * play records, favourites and exam scores. Playback and audio progress move only when runFor
 * advances the main looper, so the seconds passed there set the positions the records report.
 * Episode taps pass the face check: tapEpisodeThroughFace runs the face screen the player starts
 * and hands its result code back. Some tests switch accounts mid-test by storing another login,
 * which the screens built afterwards load for.
 */
package com.evnotro.htfapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.evnotro.htfapp.activity.AnalysisExamResultActivity;
import com.evnotro.htfapp.activity.CoursePlayActivity;
import com.evnotro.htfapp.activity.EnglishExamActivity;
import com.evnotro.htfapp.activity.FaceLivenessExpActivity;
import com.evnotro.htfapp.activity.MainSubjectListActivity;
import com.evnotro.htfapp.activity.MyActiveCourseActivity;
import com.evnotro.htfapp.activity.MyCollectListActivity;
import com.evnotro.htfapp.activity.ShowExamResultActivity;
import com.evnotro.htfapp.adapter.CollectCatalogAdapter;
import com.evnotro.htfapp.mvp.CollectCatalogBean;
import com.evnotro.htfapp.mvp.MainTypeCourseBean;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.rtmp.TXVodPlayer;

import apistub.ApiServer;
import apistub.ApiServer.PlayRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Courses and exams against the API stand-in: playing a course behind the face check, favourites,
 * a course's exams, my courses, a category's course list, taking an exam, its result and analysis.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyScreensTest {
    /**
     * Phone of the account used in most tests, logged in with password 123456.
     */
    private static final String LEARNER = "13800000001";
    /**
     * Prefix of the lesson video URLs; the duration set at the start of the playback test is keyed
     * on a full URL under it.
     */
    private static final String VIDEO = "https://video.coursehost.example/";
    /**
     * Server for the current test, created in startStandIn and stopped in stopStandIn.
     */
    private ApiServer server;

    @Before
    public void startStandIn() {
        // Clears any stored login before each test, so only the test's own storeLoggedInUser calls
        // decide the user.
        ToolsUtil.getInstance().logout(RuntimeEnvironment.getApplication());
        server = StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // The face check needs the camera, so it is granted up front; the face-failure test later
        // denies it to reach the permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    private static View row(Activity a, int listId, int pos) {
        RecyclerView rv = a.findViewById(listId);
        // EXACTLY specs of 1080 by 5000 px fix the list's size, so that rows within that height
        // get holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        // Returns null for a position that was not laid out, so reading itemView then throws.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Overload for looking up a text inside a row view rather than an activity.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int icon(Activity a, int id) {
        // Returns the resource id the drawable was created from, so it can be compared with
        // R.drawable ids.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Intent next(Activity a) {
        // Takes the intent off Robolectric's queue; a second call returns the next one, or null
        // when nothing else was started.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void runFor(int seconds) {
        // Advances the main looper's clock by that many seconds and runs every task due, which is
        // what moves the player and audio timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Returns the controller rather than the activity, so a test can drive further lifecycle
     * steps; the extras are the keys the player reads.
     */
    private static ActivityController<CoursePlayActivity> playing(String course, String lesson) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CoursePlayActivity.class)
                .putExtra("courseID", course).putExtra("course_resourse_id", lesson).putExtra("courseName", "三年级英语同步精讲");
        return Robolectric.buildActivity(CoursePlayActivity.class, i).setup();
    }

    private static CoursePlayActivity player(String course, String lesson) {
        return playing(course, lesson).get();
    }

    /** Taps an episode and answers the face check the player starts with that screen's result. */
    private static int tapEpisodeThroughFace(CoursePlayActivity a, int pos) {
        // Tapping an episode makes the player start the face screen first, not play directly.
        row(a, R.id.rv_main_learn, pos).performClick();
        Intent faceIntent = next(a);
        assertEquals(FaceLivenessExpActivity.class.getName(), faceIntent.getComponent().getClassName());
        FaceLivenessExpActivity face = Robolectric.buildActivity(FaceLivenessExpActivity.class, faceIntent).setup().get();
        // The face screen finishes itself once its check against the server is done.
        StandIn.waitFor(face::isFinishing);
        int code = shadowOf(face).getResultCode();
        // receiveResult needs the same intent the player started, so the result reaches the
        // request that asked for it.
        shadowOf(a).receiveResult(faceIntent, code, null);
        return code;
    }

    private static PlayRecord last(List<PlayRecord> records) {
        // Throws on an empty list, so callers wait for a record first.
        return records.get(records.size() - 1);
    }

    @Test
    public void playsFromStoredPositionRecordsAt90AndAtTheEndMovesOnAndRecordsOnBack() throws Exception {
        StandIn.storeLoggedInUser(server, LEARNER, "123456");
        // Gives the lesson 102 video a 720 s duration, which the end-of-lesson record reports as
        // its position.
        TXVodPlayer.setDurationForUrl(VIDEO + "c1/u2-colours.mp4", 720);
        // Counts the records already on the server, so later checks are relative to it.
        int seeded = server.playRecords(LEARNER).size();
        ActivityController<CoursePlayActivity> c = playing("1", "102");
        CoursePlayActivity a = c.get();
        StandIn.waitFor(() -> count(a, R.id.rv_main_learn) == 3);
        assertEquals("第2课时  Unit 2 Colours", text(a, R.id.tv_play_catalog_title));
        // Position 1 is lesson 102; the face check passes with RESULT_OK, which starts playback.
        assertEquals(Activity.RESULT_OK, tapEpisodeThroughFace(a, 1));
        // after a turn to full screen and back, leaving for another app and coming back plays on
        SuperPlayerView view = a.findViewById(R.id.sv_videoplayer);
        view.switchPlayMode(SuperPlayerDef.PlayerMode.FULLSCREEN);
        view.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
        // A full trip through background and back, with state saved, after which playback must go
        // on for the timings below to hold.
        c.pause().stop().saveInstanceState(new Bundle()).restart().start().resume();

        // 349 s of play end at position 649, so playback began at 649 - 349 = 300 s; 649 / 720 ≈
        // 0.901, just past 90%, and an unfinished record (status 0) is sent.
        runFor(349);
        StandIn.waitFor(() -> server.playRecords(LEARNER).size() == seeded + 1);
        PlayRecord at90 = last(server.playRecords(LEARNER));
        assertEquals("102", at90.lessonId());
        assertEquals(649, at90.position());
        assertEquals(349, at90.watched());
        assertEquals(0, at90.status());

        // 71 more seconds reach 649 + 71 = 720, the end, which sends a finished record (status 1)
        // and moves the player on to lesson 103.
        runFor(71);
        StandIn.waitFor(() -> server.playRecords(LEARNER).size() == seeded + 2);
        assertEquals(720, last(server.playRecords(LEARNER)).position());
        assertEquals(1, last(server.playRecords(LEARNER)).status());
        assertEquals("第3课时  Unit 3 Numbers", text(a, R.id.tv_play_catalog_title));

        // the favourite of the episode now playing carries that episode's sort order
        a.findViewById(R.id.img_play_collect).performClick();
        StandIn.waitFor(() -> server.favourites(LEARNER).size() == 2);
        assertEquals("103", server.favourites(LEARNER).get(1).lessonId());
        assertEquals("3", server.favourites(LEARNER).get(1).sortOrder());

        // 40 s into lesson 103 the back key finishes the player and sends one more record, at
        // position 40 and still unfinished.
        runFor(40);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        StandIn.waitFor(() -> server.playRecords(LEARNER).size() == seeded + 3);
        PlayRecord onBack = last(server.playRecords(LEARNER));
        assertEquals("103", onBack.lessonId());
        assertEquals(40, onBack.position());
        assertEquals(0, onBack.status());
    }

    @Test
    public void faceCheckFailuresAndNoCameraDoNotPlay() throws Exception {
        StandIn.storeLoggedInUser(server, LEARNER, "123456");
        CoursePlayActivity a = player("1", "101");
        StandIn.waitFor(() -> count(a, R.id.rv_main_learn) == 3);
        String[] messages = {"获取token失败，请重试", "添加人脸失败，请重试", "the face submitted is failed，please try again",
                "未查找到人脸，请重试"};
        // Codes 273 to 276 go back straight as the face screen's result without running it, and
        // each must show messages[code - 273]; code 275, for example, expects the third message.
        for (int code = 273; code <= 276; code++) {
            row(a, R.id.rv_main_learn, 0).performClick();
            shadowOf(a).receiveResult(next(a), code, null);
            assertEquals(messages[code - 273], ShadowToast.getTextOfLatestToast());
        }
        row(a, R.id.rv_main_learn, 0).performClick();
        // With the server stopped before the face screen runs, its requests fail, and the code it
        // returns brings the first message.
        server.stop();
        Intent faceIntent = next(a);
        FaceLivenessExpActivity face = Robolectric.buildActivity(FaceLivenessExpActivity.class, faceIntent).setup().get();
        StandIn.waitFor(face::isFinishing);
        shadowOf(a).receiveResult(faceIntent, shadowOf(face).getResultCode(), null);
        assertEquals("获取token失败，请重试", ShadowToast.getTextOfLatestToast());
        // The background image stays over the player because nothing started playing.
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_course_play_bg).getVisibility());

        // With the camera denied, the tap starts no face screen and shows a dialog asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        row(a, R.id.rv_main_learn, 0).performClick();
        assertNull(next(a));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("您需要开通拍照权限进行人脸识别", ((TextView) d.findViewById(R.id.tv_dialog_exist_info2)).getText().toString());
    }

    @Test
    public void heartAndFavouritesListSelectDeleteAndOpen() throws Exception {
        StandIn.storeLoggedInUser(server, LEARNER, "123456");
        CoursePlayActivity a = player("1", "102");
        StandIn.waitFor(() -> count(a, R.id.rv_main_learn) == 3);
        // Lesson 102 is already a favourite of the learner, so the heart starts marked.
        assertEquals(R.drawable.icon_collected, icon(a, R.id.img_play_collect));
        a.findViewById(R.id.img_play_collect).performClick();
        // The server change and the icon change are waited for separately, because the icon
        // switches only after the reply.
        StandIn.waitFor(() -> server.favourites(LEARNER).isEmpty());
        StandIn.waitFor(() -> icon(a, R.id.img_play_collect) == R.drawable.icon_no_collect);
        a.findViewById(R.id.img_play_collect).performClick();
        StandIn.waitFor(() -> server.favourites(LEARNER).size() == 1);
        StandIn.waitFor(() -> icon(a, R.id.img_play_collect) == R.drawable.icon_collected);
        // A favourite from course 3, so the list below holds two entries from different courses.
        CoursePlayActivity b = player("3", "301");
        StandIn.waitFor(() -> count(b, R.id.rv_main_learn) == 2);
        b.findViewById(R.id.img_play_collect).performClick();
        StandIn.waitFor(() -> server.favourites(LEARNER).size() == 2);

        MyCollectListActivity list = Robolectric.buildActivity(MyCollectListActivity.class).setup().get();
        StandIn.waitFor(() -> count(list, R.id.rv_collect_list) == 2);
        // The first row is the course 3 favourite, and tapping it opens the player on that course
        // and lesson.
        View first = row(list, R.id.rv_collect_list, 0);
        assertEquals("一般现在时", text(first, R.id.tv_collect_catalog_name));
        first.performClick();
        Intent open = next(list);
        assertEquals(CoursePlayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("courseID"));
        assertEquals("301", open.getStringExtra("course_resourse_id"));

        // Entering delete mode with nothing ticked and pressing delete only shows the select-first
        // toast.
        list.findViewById(R.id.tv_collect_delete_state).performClick();
        list.findViewById(R.id.tv_collect_delete).performClick();
        assertEquals("请选择要删除的收藏", ShadowToast.getTextOfLatestToast());
        row(list, R.id.rv_collect_list, 0).findViewById(R.id.cb_collect_state).performClick();
        // The delete button's label carries the number ticked, 1 here.
        assertEquals("删除(1)", text(list, R.id.tv_collect_delete));
        list.findViewById(R.id.tv_collect_delete).performClick();
        // Deleting asks for confirmation in a dialog before anything is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exist_confirm).performClick();
        StandIn.waitFor(() -> server.favourites(LEARNER).size() == 1);
        // The remaining favourite is lesson 102, so the ticked row was the course 3 one.
        assertEquals("102", server.favourites(LEARNER).get(0).lessonId());
        StandIn.waitFor(() -> count(list, R.id.rv_collect_list) == 1);

        // Delete mode is entered again, then select-all and delete clear the rest, leaving the
        // empty view.
        list.findViewById(R.id.tv_collect_delete_state).performClick();
        list.findViewById(R.id.tv_collect_select_all).performClick();
        list.findViewById(R.id.tv_collect_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exist_confirm).performClick();
        StandIn.waitFor(() -> list.findViewById(R.id.tv_collect_empty).getVisibility() == View.VISIBLE);

        // a lesson id the catalog does not hold picks no episode, so the heart has none to mark
        CoursePlayActivity unknown = player("1", "109");
        StandIn.waitFor(() -> count(unknown, R.id.rv_main_learn) == 3);
        unknown.findViewById(R.id.img_play_collect).performClick();
        // With no episode picked, the heart only shows the error toast and adds nothing on the
        // server.
        assertEquals("获取数据出错", ShadowToast.getTextOfLatestToast());
        assertTrue(server.favourites(LEARNER).isEmpty());
    }

    @Test
    public void examTabOpensAnExamOrItsMistakesOnlyWhenStudied() throws Exception {
        StandIn.storeLoggedInUser(server, LEARNER, "123456");
        CoursePlayActivity a = player("1", "101");
        StandIn.waitFor(() -> count(a, R.id.rv_main_learn) == 3);
        a.findViewById(R.id.rb_play_course_exam).performClick();
        // The exam tab loads its own list on demand, so the test waits for its two exams.
        StandIn.waitFor(() -> count(a, R.id.rv_main_exam) == 2);
        View exam = row(a, R.id.rv_main_exam, 0);
        assertEquals("Unit 1 单元测试", text(exam, R.id.tv_play_course_name));
        exam.findViewById(R.id.img_play_start_exam).performClick();
        Intent start = next(a);
        assertEquals(EnglishExamActivity.class.getName(), start.getComponent().getClassName());
        // exam_cate carries the courseName extra the player was opened with, and wrong is false
        // when starting the exam.
        assertEquals("1", start.getStringExtra("exam_id"));
        assertEquals("三年级英语同步精讲", start.getStringExtra("exam_cate"));
        assertFalse(start.getBooleanExtra("wrong", false));
        exam.findViewById(R.id.img_mistakes_stores).performClick();
        // The mistakes button opens the same screen with wrong set to true.
        assertTrue(next(a).getBooleanExtra("wrong", false));

        // The agent account has not studied this course, so starting an exam opens nothing and
        // shows the study-first toast.
        StandIn.storeLoggedInUser(server, "13800000003", "agent123");
        CoursePlayActivity b = player("1", "101");
        b.findViewById(R.id.rb_play_course_exam).performClick();
        StandIn.waitFor(() -> count(b, R.id.rv_main_exam) == 2);
        row(b, R.id.rv_main_exam, 0).findViewById(R.id.img_play_start_exam).performClick();
        assertNull(next(b));
        assertEquals("请先学习课程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCoursesListLessonsAndOpenThePlayerOrLeadHome() throws Exception {
        StandIn.storeLoggedInUser(server, LEARNER, "123456");
        MyActiveCourseActivity a = Robolectric.buildActivity(MyActiveCourseActivity.class).setup().get();
        StandIn.waitFor(() -> count(a, R.id.rv_main_learn) == 3);
        // Two subjects, with the first one's three lessons listed.
        assertEquals(2, count(a, R.id.rv_main_learn_subject));
        assertEquals("已学完", text(row(a, R.id.rv_main_learn, 0), R.id.tv_catalog_learn_status));
        // Lesson 2 is part-way through at 41%, between a finished lesson 1 and an unstarted lesson
        // 3.
        assertEquals("已学习41%", text(row(a, R.id.rv_main_learn, 1), R.id.tv_catalog_learn_status));
        assertEquals("未学习", text(row(a, R.id.rv_main_learn, 2), R.id.tv_catalog_learn_status));
        // Picking the second subject swaps the list to its two lessons.
        row(a, R.id.rv_main_learn_subject, 1).performClick();
        StandIn.waitFor(() -> count(a, R.id.rv_main_learn) == 2);
        row(a, R.id.rv_main_learn, 1).performClick();
        Intent open = next(a);
        CoursePlayActivity play = Robolectric.buildActivity(CoursePlayActivity.class, open).setup().get();
        // The player opens on the tapped lesson, shown by its title.
        StandIn.waitFor(() -> text(play, R.id.tv_play_catalog_title).equals("专题2  现在进行时"));

        // a subject with no lessons yet shows none, not the lessons of the subject before it
        StandIn.storeLoggedInUser(server, "13800000009", "123456");
        MyActiveCourseActivity b = Robolectric.buildActivity(MyActiveCourseActivity.class).setup().get();
        StandIn.waitFor(() -> count(b, R.id.rv_main_learn) == 2);
        row(b, R.id.rv_main_learn_subject, 1).performClick();
        StandIn.waitFor(() -> count(b, R.id.rv_main_learn) == 0);
        assertEquals(View.VISIBLE, b.findViewById(R.id.img_active_catalog_empty).getVisibility());

        // An account with no courses gets the empty view; tapping it sets result code 10 and
        // finishes the screen.
        StandIn.storeLoggedInUser(server, "13800000004", "123456");
        MyActiveCourseActivity none = Robolectric.buildActivity(MyActiveCourseActivity.class).setup().get();
        StandIn.waitFor(() -> none.findViewById(R.id.tv_active_course_empty).getVisibility() == View.VISIBLE);
        none.findViewById(R.id.tv_active_course_empty).performClick();
        assertEquals(10, shadowOf(none).getResultCode());
        assertTrue(none.isFinishing());
    }

    @Test
    public void subjectListOpensThePlayerOrTheRefusedActivation() throws Exception {
        StandIn.storeLoggedInUser(server, LEARNER, "123456");
        // Fetches the category list from the server directly, to build the subject extra this
        // screen is normally opened with.
        JsonArray cates = JsonParser.parseString(StandIn.post(server, LEARNER, "courselist/", "{}"))
                .getAsJsonObject().getAsJsonArray("data");
        // The first entry of course1 in the first category is parsed into the bean the screen
        // takes.
        MainTypeCourseBean primary = new Gson().fromJson(
                cates.get(0).getAsJsonObject().getAsJsonArray("course1").get(0), MainTypeCourseBean.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainSubjectListActivity.class).putExtra("subject_list", primary);
        MainSubjectListActivity a = Robolectric.buildActivity(MainSubjectListActivity.class, i).setup().get();
        assertEquals("小学", text(a, R.id.tv_collect_title));
        assertEquals(2, count(a, R.id.rv_collect_list));

        // Row 1 is a course the learner has not activated, so tapping it opens the activation form
        // instead of the player.
        row(a, R.id.rv_collect_list, 1).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.edit_main_learn_state)).setText("CODE-1");
        ((EditText) form.findViewById(R.id.edit_main_card_num)).setText("C0001");
        ((EditText) form.findViewById(R.id.edit_main_phone_num)).setText(LEARNER);
        form.findViewById(R.id.tv_activate_confirm).performClick();
        // The server refuses the code; the toast shows and the form is dismissed.
        StandIn.waitFor(() -> "激活码无效或已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Row 0 is activated, so tapping it starts the player and finishes the list screen.
        row(a, R.id.rv_collect_list, 0).performClick();
        Intent open = next(a);
        assertTrue(a.isFinishing());
        CoursePlayActivity play = Robolectric.buildActivity(CoursePlayActivity.class, open).setup().get();
        StandIn.waitFor(() -> text(play, R.id.tv_play_catalog_title).equals("第2课时  Unit 2 Colours"));
    }

    // ---- exams ----

    private static EnglishExamActivity exam(String id, boolean wrong) {
        // The same extras the player's exam tab puts on its intent.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EnglishExamActivity.class)
                .putExtra("exam_id", id).putExtra("exam_cate", "三年级英语同步精讲").putExtra("wrong", wrong);
        return Robolectric.buildActivity(EnglishExamActivity.class, i).setup().get();
    }

    private static void option(EnglishExamActivity a, int pos) {
        // Picks or toggles the option at pos on the current question.
        row(a, R.id.recyclerView_subject_content, pos).performClick();
    }

    private static boolean checked(EnglishExamActivity a, int pos) {
        // A selected option is recognised only by its title text colour, so a change to that
        // colour breaks this check.
        return ((TextView) row(a, R.id.recyclerView_subject_content, pos).findViewById(R.id.tv_exam_selection_title))
                .getCurrentTextColor() == Color.parseColor("#4838BF");
    }

    @Test
    public void takeAnExamScoreItSeeTheResultAndReadTheAnalysis() throws Exception {
        StandIn.storeLoggedInUser(server, LEARNER, "123456");
        EnglishExamActivity a = exam("1", false);
        // The count text shows five questions in all.
        StandIn.waitFor(() -> text(a, R.id.tv_exam_subject_count).equals("/5"));
        assertEquals("单选题", text(a, R.id.tv_exam_subject_title));
        assertEquals("1", text(a, R.id.tv_exam_subject_cur));
        assertEquals("2023年期中", text(a, R.id.tv_exam_from_year));
        assertEquals("A. Blue", text(row(a, R.id.recyclerView_subject_content, 0), R.id.tv_exam_selection_title));
        // Next stays disabled until an option is picked.
        assertFalse(a.findViewById(R.id.tv_exam_next_question).isEnabled());
        option(a, 1);
        assertTrue(a.findViewById(R.id.tv_exam_next_question).isEnabled());
        // On a single-choice question, picking option 0 after option 1 replaces the pick.
        option(a, 0);
        assertTrue(checked(a, 0));
        assertFalse(checked(a, 1));
        a.findViewById(R.id.tv_exam_next_question).performClick();

        assertEquals("多选题", text(a, R.id.tv_exam_subject_type));
        // Each tap toggles an option, so the taps leave options 0 and 2 picked.
        option(a, 3); // checked and cleared again: no part of the answer
        option(a, 3);
        option(a, 0);
        option(a, 2);
        option(a, 1);
        option(a, 1);
        assertTrue(checked(a, 0) && checked(a, 2) && !checked(a, 1));
        a.findViewById(R.id.tv_exam_next_question).performClick();

        // The third question has an image in its title; option 1 is picked.
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_exam_question_title).getVisibility());
        option(a, 1);
        a.findViewById(R.id.tv_exam_next_question).performClick();

        // The fourth is a listening question, whose audio panel is now visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearLayout6).getVisibility());
        // The URL and the Referer header map must equal what the app passes to MediaPlayer
        // exactly, or ShadowMediaPlayer finds no media info for it.
        Uri audio = Uri.parse(server.baseUrl().replace("api/Htfapi/", "files/q14-listen.mp3"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a, audio, Map.of("Referer", "https://media.example")),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        a.findViewById(R.id.img_exam_listen_play).performClick();
        runFor(4);
        SeekBar bar = a.findViewById(R.id.seekbar_exam);
        // 4 s into the 10 s clip the bar reads 40.
        StandIn.waitFor(() -> bar.getProgress() == 40);
        assertFalse(text(a, R.id.tv_exam_subject_time).isEmpty());
        // Paused, the bar stays at 40 through 20 s.
        a.findViewById(R.id.img_exam_listen_play).performClick();
        runFor(20);
        assertEquals(40, bar.getProgress());
        // Resumed, the next 20 s run past the clip's end.
        a.findViewById(R.id.img_exam_listen_play).performClick();
        runFor(20);
        // played again and left while playing: its progress poller ends
        a.findViewById(R.id.img_exam_listen_play).performClick();
        runFor(1);
        a.findViewById(R.id.tv_exam_next_question).performClick();
        // Waits until no thread's stack holds a frame from the activity's inner classes, which
        // shows the poller thread has ended.
        StandIn.waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(f -> f.getClassName().startsWith(EnglishExamActivity.class.getName() + "$")));

        // The last question has sub-questions, listed in a title list of two, and next turns into
        // submit.
        assertEquals("交卷", text(a, R.id.tv_exam_next_question));
        assertEquals(View.VISIBLE, a.findViewById(R.id.recyclerView_subject_title).getVisibility());
        assertEquals(2, count(a, R.id.recyclerView_subject_title));
        option(a, 0);
        // Switches to sub-question 2 through its title row, where option 1 (B) is picked and C is
        // right.
        row(a, R.id.recyclerView_subject_title, 1).performClick();
        assertEquals("C. To the park", text(row(a, R.id.recyclerView_subject_content, 2), R.id.tv_exam_selection_title));
        option(a, 1);
        a.findViewById(R.id.tv_exam_next_question).performClick();

        // single right 10, multiple right 10, single wrong, unanswered (neither), sub-questions 10 + wrong
        Intent result = next(a);
        assertTrue(a.isFinishing());
        ShowExamResultActivity r = Robolectric.buildActivity(ShowExamResultActivity.class, result).setup().get();
        StandIn.waitFor(() -> server.examScores(LEARNER).size() == 1);
        // 30 comes from three right answers at 10 each.
        assertEquals(30.0, server.examScores(LEARNER).get(0).score(), 0);
        // Sorted so the check does not depend on the order the ids were stored in.
        assertEquals(List.of("13", "152"), server.examScores(LEARNER).get(0).wrongIds().stream().sorted().toList());
        // Six result rows: the first four questions plus the two sub-questions of the fifth.
        StandIn.waitFor(() -> count(r, R.id.recyclerView_exam_result) == 6);
        assertEquals("你的成绩超过了0名同学", text(r, R.id.tv_exam_result_surpass));
        assertEquals("小明", text(r, R.id.tv_exam_result_name));
        assertEquals("三年级英语同步精讲", text(r, R.id.tv_exam_result_course));
        assertEquals("共6题 对4题 错2题", text(r, R.id.tv_exam_result_status));

        // The check box filters the list to the two wrong answers.
        r.findViewById(R.id.ck_exam_result_check).performClick();
        assertEquals(2, count(r, R.id.recyclerView_exam_result));
        View wrongSub = row(r, R.id.recyclerView_exam_result, 1);
        assertEquals("6", text(wrongSub, R.id.tv_exam_result_number));
        wrongSub.performClick();
        Intent analysisIntent = next(r);
        // exam_pos is zero-based, so item 6 goes as 5.
        assertEquals(5, analysisIntent.getIntExtra("exam_pos", -1));

        AnalysisExamResultActivity an = Robolectric.buildActivity(AnalysisExamResultActivity.class, analysisIntent).setup().get();
        // The analysis opens on item 6 of 6.
        assertEquals("6/6", text(an, R.id.tv_analysis_count));
        assertEquals("你的答案：B", text(an, R.id.tv_analysis_your_answer));
        assertEquals("正确答案：C", text(an, R.id.tv_analysis_right_answer));
        assertEquals("回答错误", text(an, R.id.tv_analysis_result));
        assertEquals("原文：He goes to the park.", text(an, R.id.tv_analysis_explain));
        // Going back shows sub-question 1, answered right, then the listening question, which was
        // left unanswered.
        an.findViewById(R.id.tv_analysis_last).performClick();
        assertEquals("5/6", text(an, R.id.tv_analysis_count));
        assertEquals("回答正确", text(an, R.id.tv_analysis_result));
        an.findViewById(R.id.tv_analysis_last).performClick();
        assertEquals("未作答", text(an, R.id.tv_analysis_result));
    }

    @Test
    public void mistakesOnlyShowTheStoredWrongQuestionsOrTheEmptyView() throws Exception {
        // The agent account has three stored wrong questions for exam 1, the first a
        // multiple-choice one.
        StandIn.storeLoggedInUser(server, "13800000003", "agent123");
        EnglishExamActivity a = exam("1", true);
        StandIn.waitFor(() -> text(a, R.id.tv_exam_subject_count).equals("/3"));
        assertEquals("错题库", text(a, R.id.tv_exam_subject_title));
        assertEquals("多选题", text(a, R.id.tv_exam_subject_type));
        assertEquals(View.GONE, a.findViewById(R.id.fl_mistake_store_empty).getVisibility());

        StandIn.storeLoggedInUser(server, LEARNER, "123456");
        // The learner has none stored, so the empty view shows.
        EnglishExamActivity none = exam("1", true);
        StandIn.waitFor(() -> none.findViewById(R.id.fl_mistake_store_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anotherExamScreenStartsNoMoreImageWorkers() throws Exception {
        StandIn.storeLoggedInUser(server, LEARNER, "123456");
        exam("1", false);
        // Counts Volley's NetworkDispatcher threads after the first exam screen; a second screen
        // must not raise the count.
        long workers = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
        exam("1", false);
        assertEquals(workers, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count());
    }

    @Test
    public void aTickedFavouriteKeepsItsTickWhenItsRowShowsAnother() throws Exception {
        StandIn.storeLoggedInUser(server, LEARNER, "123456");
        MyCollectListActivity list = Robolectric.buildActivity(MyCollectListActivity.class).setup().get();
        // The learner's one favourite, for lesson 102.
        StandIn.waitFor(() -> count(list, R.id.rv_collect_list) == 1);
        list.findViewById(R.id.tv_collect_delete_state).performClick();
        View first = row(list, R.id.rv_collect_list, 0);
        first.findViewById(R.id.cb_collect_state).performClick();
        RecyclerView rv = list.findViewById(R.id.rv_collect_list);
        // Gson's fromJson(String) reads leniently, which accepts the unquoted key and single
        // quotes.
        List<CollectCatalogBean> other = List.of(new Gson().fromJson("{id:'9'}", CollectCatalogBean.class));
        // Rebinds the ticked row's holder to a different favourite through a separate adapter; the
        // delete label must still count the one ticked favourite.
        new CollectCatalogAdapter(list, other, null).onBindViewHolder((CollectCatalogAdapter.ViewHolder) rv.getChildViewHolder(first), 0);
        assertEquals("删除(1)", text(list, R.id.tv_collect_delete));
    }
}
