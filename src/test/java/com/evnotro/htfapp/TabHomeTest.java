/*
 * Drives the tab home MainActivity and the screens reached from it under Robolectric, with a fresh
 * ApiServer from StandIn.start() around each test. Most tests begin with tabs(), which stores a
 * logged-in user and builds MainActivity. They then tap views and follow the started intents with
 * follow() or the HomeTest helpers. Answers arrive asynchronously, so tests poll with
 * StandIn.waitFor until a row, tag, badge or toast appears, treating a null from row() or tag() as
 * not loaded yet. Effects on the server side, such as unread counts, feedback and uploaded bytes,
 * are checked through the ApiServer handle kept in the server field.
 */
package com.evnotro.htfapp;

import static com.evnotro.htfapp.HomeTest.hasText;
import static com.evnotro.htfapp.HomeTest.nextScreen;
import static com.evnotro.htfapp.HomeTest.row;
import static com.evnotro.htfapp.HomeTest.tapAndToast;
import static com.evnotro.htfapp.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.evnotro.htfapp.activity.AssistantActivity;
import com.evnotro.htfapp.activity.CoursePlayActivity;
import com.evnotro.htfapp.activity.HappyStudentItemActivity;
import com.evnotro.htfapp.activity.MainActivity;
import com.evnotro.htfapp.activity.MainHappyActivity;
import com.evnotro.htfapp.activity.MessageListActivity;
import com.evnotro.htfapp.activity.MyActiveCourseActivity;
import com.evnotro.htfapp.activity.MyCollectListActivity;
import com.evnotro.htfapp.activity.PublicCourseActivity;
import com.evnotro.htfapp.activity.RecodePractiseActivity;
import com.evnotro.htfapp.activity.SearchCourseActivity;
import com.evnotro.htfapp.activity.TeachersActivity;
import com.evnotro.htfapp.adapter.MainEducatonLevelAdapter;
import com.evnotro.htfapp.fragment.MineFragment;
import com.evnotro.htfapp.fragment.PrepareExamFragment;
import com.evnotro.htfapp.fragment.RecodePractiseFragment;
import com.evnotro.htfapp.mvp.EduLevelListBean;
import com.evnotro.htfapp.my_activity.MainActivity2;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.youth.banner.Banner;

import apistub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The tab home (MainActivity with its fragments) and the screens of course browsing, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TabHomeTest {
    /**
     * Replaced before every test and stopped after it, so seeded users, unread counts and uploads
     * never leak between tests.
     */
    private ApiServer server;

    /**
     * Logs out after starting the server, so each test begins logged out and only tabs() logs a
     * user in.
     */
    @Before
    public void startStandIn() {
        server = StandIn.start();
        ToolsUtil.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    /**
     * Stops the server started in startStandIn, so the next test's StandIn.start() gets a fresh
     * one.
     */
    @After
    public void stopStandIn() {
        server.stop();
    }

    /** The tab home of a logged-in user, with the home (MainActivity2) it opens on top set aside. */
    private ActivityController<MainActivity> tabs(String phone, String pwd) throws Exception {
        // The user must be stored before MainActivity is built, because setup() runs onCreate and
        // onResume, which read the login right away.
        StandIn.storeLoggedInUser(server, phone, pwd);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity opens MainActivity2 on launch, and that screen is never built, so the test
        // stays on the tab home.
        assertEquals(MainActivity2.class.getName(), nextScreen(controller.get()));
        return controller;
    }

    /**
     * Uses "123456" as the password for every seeded user except the one that
     * mineTabShowsTheProfileAndOpensEachEntry logs in with its own.
     */
    private ActivityController<MainActivity> tabs(String phone) throws Exception {
        return tabs(phone, "123456");
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a later check for a started screen
     * sees only what came after. Building the target from that same intent carries its extras,
     * such as the banner title, into the new screen.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * A tab counts as shown when an instance of its fragment is attached and not hidden, so hidden
     * fragments of the other tabs do not match.
     */
    private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        return main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && !f.isHidden());
    }

    /** Lets answers to requests already sent arrive. */
    private static void settle() {
        // idle() runs only the tasks already queued. Repeating it for 1.5 s of real time gives
        // worker threads time to post their answers and then runs them too.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Scans only the direct children of the flow layout and returns the first one holding the
     * name. It returns null while the tags have not loaded or when the name is absent.
     */
    private static View tag(Activity a, int flowId, String name) {
        ViewGroup flow = a.findViewById(flowId);
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (hasText(flow.getChildAt(i), name)) {
                return flow.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchReturnToTheFirstOnResult10AndExitOnDoubleBack() throws Exception {
        MainActivity main = tabs("13800000001").get();
        // The first tab is the one on display right after launch.
        assertTrue(shown(main, PrepareExamFragment.class));

        main.findViewById(R.id.rt_main_tab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, RecodePractiseFragment.class));
        assertFalse(shown(main, PrepareExamFragment.class));
        main.findViewById(R.id.rt_main_tab4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, MineFragment.class));

        main.findViewById(R.id.frame_mine_course).performClick();
        Intent myCourses = shadowOf(main).getNextStartedActivity();
        assertEquals(MyActiveCourseActivity.class.getName(), myCourses.getComponent().getClassName());
        // Result code 10 from the course list must switch MainActivity back to the first tab,
        // checking its radio button and hiding MineFragment.
        shadowOf(main).receiveResult(myCourses, 10, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rt_main_tab1)).isChecked());
        assertTrue(shown(main, PrepareExamFragment.class));
        assertFalse(shown(main, MineFragment.class));

        // The first back press only shows the toast and keeps the activity open. An immediate
        // second press finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void browsingShowsTheSavedPathChoosesAnotherRemembersItAndOpensCourses() throws Exception {
        ActivityController<MainActivity> controller = tabs("13800000001");
        MainActivity main = controller.get();
        Banner banner = main.findViewById(R.id.banner_exam_main);
        // The banner pages, the message badge, the course rows and the level tags come from
        // separate requests, so each is awaited before anything is asserted.
        StandIn.waitFor(() -> banner.getChildCount() == 2);
        StandIn.waitFor(() -> "2".equals(text(main, R.id.tv_main_msg_count)));
        StandIn.waitFor(() -> row(main, R.id.rv_learn_subject, "英语同步精讲") != null
                && tag(main, R.id.flowlayout_level, "初中") != null);
        assertEquals("同步课程", text(main, R.id.tv_main_middle));
        assertEquals("升学备考", text(main, R.id.tv_main_junior));
        assertNotNull(row(main, R.id.rv_learn_subject_type, "英语"));

        row(main, R.id.rv_learn_subject, "英语同步精讲").performClick();
        // Tapping a course passes its id as the string extra courseID, "1" for this row.
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("courseID"));

        // Picking another subject tag replaces the list rather than adding to it, which is why the
        // English row is asserted gone.
        tag(main, R.id.flowlayout_issue, "数学").performClick();
        StandIn.waitFor(() -> row(main, R.id.rv_learn_subject, "数学同步练习") != null);
        assertNull(row(main, R.id.rv_learn_subject, "英语同步精讲"));
        // Pausing and resuming triggers any reload done on resume. settle() lets those answers
        // arrive, and the banner must still hold exactly 2 pages, not gain more.
        controller.pause().resume();
        settle();
        assertEquals(2, banner.getChildCount());

        row(main, R.id.rv_learn_subject, "数学同步练习").performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        View confirm = form.findViewById(R.id.tv_activate_confirm);
        // Confirming the activation form with empty fields must refuse with the phone toast before
        // any request is sent.
        tapAndToast(main, confirm, "请输入手机号");
        ((EditText) form.findViewById(R.id.edit_main_phone_num)).setText("13800000001");
        ((EditText) form.findViewById(R.id.edit_main_learn_state)).setText("CODE-1");
        ((EditText) form.findViewById(R.id.edit_main_card_num)).setText("C0001");
        confirm.performClick();
        // With all three fields filled, the request reaches the server, and this code is answered
        // with the rejection toast.
        StandIn.waitFor(() -> "激活码无效或已被使用".equals(ShadowToast.getTextOfLatestToast()));

        // A brand-new MainActivity still lists the math course, proving the subject choice was
        // stored rather than kept only in the first activity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.waitFor(() -> row(again, R.id.rv_learn_subject, "数学同步练习") != null);
        assertNull(row(again, R.id.rv_learn_subject, "英语同步精讲"));
    }

    @Test
    public void savedCategoryOfTheSecondTabIsShownOnItAndAnotherLevelShowsItsOwnGroups() throws Exception {
        MainActivity main = tabs("13800000007").get();
        // the saved category's courses and the education tree arrive in either order
        StandIn.waitFor(() -> row(main, R.id.rv_learn_subject, "语法专项突破") != null
                && tag(main, R.id.flowlayout_level, "中考") != null);
        // This user's saved category belongs to the second tab, and its header label must carry
        // this exact ARGB color.
        assertEquals(0xFFFFFFFF, ((TextView) main.findViewById(R.id.tv_main_junior)).getCurrentTextColor());
        assertNull(row(main, R.id.rv_learn_subject, "英语同步精讲"));
        assertNotNull(tag(main, R.id.flowlayout_level, "中考"));

        // the second subject group of 高考, then 中考 with a single group
        tag(main, R.id.flowlayout_level, "高考").performClick();
        StandIn.waitFor(() -> row(main, R.id.rv_learn_subject_type, "数学") != null);
        row(main, R.id.rv_learn_subject_type, "数学").performClick();
        assertNotNull(row(main, R.id.rv_learn_subject, "一轮复习"));
        // Switching back to 中考, which has a single group, reloads that group's courses.
        tag(main, R.id.flowlayout_level, "中考").performClick();
        StandIn.waitFor(() -> row(main, R.id.rv_learn_subject, "语法专项突破") != null);
    }

    @Test
    public void levelRowAfterOneWithoutOptionsShowsItsOptions() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The first level has an empty school list and the second has one option, so binding both
        // into one holder tests that the flow layout is made visible again on rebind.
        List<EduLevelListBean> levels = new Gson().fromJson("[{name:'高考',school:[]},{name:'小学',school:[{name:'三年级'}]}]",
                new TypeToken<List<EduLevelListBean>>() { }.getType());
        // No real RecyclerView is involved: the holder is created with a bare FrameLayout parent
        // and bound twice by hand, as recycling would do.
        MainEducatonLevelAdapter adapter = new MainEducatonLevelAdapter(a, levels, null);
        MainEducatonLevelAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(a), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.flowlayout_level.getVisibility());
    }

    @Test
    public void searchListsMatchesOrTheEmptyViewAndRefusesEmptyText() throws Exception {
        MainActivity main = tabs("13800000001").get();
        // Tapping search with an empty box must only toast and start no search screen.
        tapAndToast(main, main.findViewById(R.id.img_main_search), "请搜索感兴趣的课程");
        ((EditText) main.findViewById(R.id.edit_main_search_course)).setText("英语");
        main.findViewById(R.id.img_main_search).performClick();
        SearchCourseActivity search = follow(main, SearchCourseActivity.class);
        StandIn.waitFor(() -> row(search, R.id.rv_search_subject, "语法专项突破") != null);
        assertNotNull(row(search, R.id.rv_search_subject, "英语同步精讲"));
        assertEquals(View.GONE, search.findViewById(R.id.tv_search_empty).getVisibility());

        EditText box = search.findViewById(R.id.edit_search_subject);
        box.setText("");
        // The keyboard search action applies the same empty-text check as the home search button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请搜索感兴趣的课程", ShadowToast.getTextOfLatestToast());
        box.setText("化学");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A word with no matches shows the empty view and leaves the adapter with 0 items.
        StandIn.waitFor(() -> search.findViewById(R.id.tv_search_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv_search_subject)).getAdapter().getItemCount());
    }

    @Test
    public void bannerWithALinkOpensThePublicCoursePage() throws Exception {
        MainActivity main = tabs("13800000001").get();
        Banner banner = main.findViewById(R.id.banner_exam_main);
        StandIn.waitFor(() -> banner.getChildCount() == 2);
        // The second banner page has no link, so tapping it starts nothing.
        banner.getChildAt(1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        banner.getChildAt(0).performClick();
        // peek leaves the intent queued so follow() can still take it and build the page from it.
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals("暑期英语提升计划", next.getStringExtra("title"));
        PublicCourseActivity page = follow(main, PublicCourseActivity.class);
        WebView web = page.findViewById(R.id.web_public_act);
        // The WebView must load the link from the banner data, checked through Robolectric's
        // WebView shadow.
        assertEquals("https://www.app-server.example/activity/summer", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void messagesAreListedMarkedReadAndTheBadgeClears() throws Exception {
        ActivityController<MainActivity> controller = tabs("13800000001");
        MainActivity main = controller.get();
        StandIn.waitFor(() -> main.findViewById(R.id.tv_main_msg_count).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.img_main_msg).performClick();
        MessageListActivity messages = follow(main, MessageListActivity.class);
        StandIn.waitFor(() -> row(messages, R.id.rv_message, "你昨天学习了5分钟") != null);
        // The message time is compared with today's date in yyyy-MM-dd form, so the check does not
        // depend on the day the test runs.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(hasText(row(messages, R.id.rv_message, "你昨天学习了5分钟"), today));
        assertEquals(3, ((RecyclerView) messages.findViewById(R.id.rv_message)).getAdapter().getItemCount());
        // Opening the list marks the messages read on the server, so that user's unread count
        // there drops to 0.
        StandIn.waitFor(() -> server.unreadMessages("13800000001") == 0);
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The badge only updates after the home resumes, and it must then be gone.
        controller.pause().resume();
        StandIn.waitFor(() -> main.findViewById(R.id.tv_main_msg_count).getVisibility() == View.GONE);
    }

    @Test
    public void progressStoriesOpenOneStorysPictures() throws Exception {
        MainActivity main = tabs("13800000001").get();
        main.findViewById(R.id.tv_main_happy).performClick();
        MainHappyActivity happy = follow(main, MainHappyActivity.class);
        StandIn.waitFor(() -> row(happy, R.id.rv_happy, "刘同学") != null);
        // Each story row labels its score by the student's level, which differs between these two
        // rows.
        assertEquals("中考进步分数", ((TextView) row(happy, R.id.rv_happy, "陈同学").findViewById(R.id.textView54)).getText().toString());
        assertEquals("高考进步分数", ((TextView) row(happy, R.id.rv_happy, "刘同学").findViewById(R.id.textView54)).getText().toString());
        row(happy, R.id.rv_happy, "陈同学").performClick();
        HappyStudentItemActivity story = follow(happy, HappyStudentItemActivity.class);
        assertEquals("陈同学", text(story, R.id.tv_happy_student_name));
        assertEquals("南京学习中心", text(story, R.id.tv_happy_student_school));
        // The story page shows exactly 1 picture, taken from the tapped story's data.
        assertEquals(1, ((RecyclerView) story.findViewById(R.id.rv_happy_student_imgs)).getAdapter().getItemCount());
    }

    /** Native graphics: the saved picture is decoded again when it goes into the gallery. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void teachersAreListedTheirWechatSavedAndFeedbackWithAPictureSent() throws Exception {
        MainActivity main = tabs("13800000001").get();
        // Waiting for a course row means the saved category has loaded, which the teacher screen
        // needs before it opens.
        StandIn.waitFor(() -> row(main, R.id.rv_learn_subject, "英语同步精讲") != null);
        main.findViewById(R.id.tv_main_teacher).performClick();
        TeachersActivity teachers = follow(main, TeachersActivity.class);
        assertEquals("你好，“小明”同学！", text(teachers, R.id.tv_teacher_student_name));
        assertFalse(text(teachers, R.id.tv_teacher_now_time).isEmpty());
        StandIn.waitFor(() -> row(teachers, R.id.rv_teacher_list, "刘老师") != null);
        row(teachers, R.id.rv_teacher_list, "王老师").performClick();
        // Tapping a teacher saves their WeChat image to the gallery. Success is shown only by this
        // toast.
        StandIn.waitFor(() -> "学管老师微信保存成功，您可以在相册中查看".equals(ShadowToast.getTextOfLatestToast()));

        // Sending feedback with empty text is refused with the toast showing the 0/50 count.
        tapAndToast(teachers, teachers.findViewById(R.id.tv_feedback_to_hm), "请填写你的评价~ (0/50)");
        // The add cell asks for storage (继续), the user grants it, the album opens and its pick comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(teachers, R.id.rv_perfect_info_album, "+").performClick();
        // Confirming the storage dialog makes UtilsTransActivity start from the application
        // context to ask for the permission.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exist_confirm).performClick();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UtilsTransActivity asking = Robolectric.buildActivity(UtilsTransActivity.class, ask).setup().get();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The permissions are granted on the application first, then the result is delivered with
        // the request code that was actually used, so the library sees them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Answers the album with a picture marked 'A'. Then the deleted cell brings back the add
        // cell, and a second pick marked 'B' replaces it.
        pickAndUpload(teachers, 'A');
        // the user deletes that picture and picks another one instead
        row(teachers, R.id.rv_perfect_info_album, "×").findViewById(R.id.tv_upload_delete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(teachers, R.id.rv_perfect_info_album, "+").performClick();
        pickAndUpload(teachers, 'B');
        ((EditText) teachers.findViewById(R.id.editTextTextPersonName2)).setText("老师讲得很好");
        teachers.findViewById(R.id.tv_feedback_to_hm).performClick();
        StandIn.waitFor(() -> server.feedback("13800000001").size() == 1);
        ApiServer.Feedback sent = server.feedback("13800000001").get(0);
        assertEquals("老师讲得很好", sent.content());
        assertEquals(1, sent.images().size());
        // The PNG signature fills indices 0 to 7, so index 8 holds the mark. Finding 'B' there
        // proves only the second picture went with the feedback.
        assertEquals('B', server.uploaded(sent.images().get(0))[8]);
    }

    /** The album's answer: one small PNG (its last byte the mark), uploaded before the dialog closes. */
    private static void pickAndUpload(TeachersActivity teachers, char mark) throws Exception {
        // The album must have been started for result with request code 265. receiveResult then
        // needs that same intent to route the answer back.
        ShadowActivity.IntentForResult album = shadowOf(teachers).getNextStartedActivityForResult();
        assertEquals(265, album.requestCode);
        // A real file is written because the picked media carries a file path, and the upload
        // reads its bytes from there.
        File png = File.createTempFile("pic", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, (byte) mark});
        LocalMedia media = new LocalMedia();
        media.setFileName("pic.png");
        // The compressed path is the only path set on this media, so it is where the upload reads
        // the file.
        media.setCompressPath(png.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // putIntentResult packs the picked list into a result intent in the form PictureSelector
        // reads back.
        shadowOf(teachers).receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The upload is awaited by waiting for the progress dialog to close, so the next step
        // starts only after it has finished.
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void teachersNeedASavedCategory() throws Exception {
        // This user has no saved category, so the teacher entry must refuse with a toast and start
        // no screen.
        MainActivity main = tabs("13800000004").get();
        tapAndToast(main, main.findViewById(R.id.tv_main_teacher), "请先激活课程");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mineTabShowsTheProfileAndOpensEachEntry() throws Exception {
        // This user logs in with its own password, and their profile shows the OA entry.
        MainActivity main = tabs("13800000003", "agent123").get();
        main.findViewById(R.id.rt_main_tab4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The profile loads after switching to the mine tab, so the student number is awaited
        // before the other fields are checked.
        StandIn.waitFor(() -> "学号：20001".equals(text(main, R.id.tv_mine_studentID)));
        assertEquals("张老师", text(main, R.id.tv_mine_nickname));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_mine_oa).getVisibility());
        main.findViewById(R.id.tv_mine_record).performClick();
        assertEquals(RecodePractiseActivity.class.getName(), nextScreen(main));
        main.findViewById(R.id.frame_mine_course).performClick();
        assertEquals(MyActiveCourseActivity.class.getName(), nextScreen(main));
        main.findViewById(R.id.frame_mine_collect).performClick();
        assertEquals(MyCollectListActivity.class.getName(), nextScreen(main));
        main.findViewById(R.id.tv_mine_assistant).performClick();
        Intent assistant = shadowOf(main).getNextStartedActivity();
        assertEquals(AssistantActivity.class.getName(), assistant.getComponent().getClassName());
        // The default of 0 given to getIntExtra makes a missing extra fail the check, which
        // expects helper_type 1.
        assertEquals(1, assistant.getIntExtra("helper_type", 0));
    }
}
