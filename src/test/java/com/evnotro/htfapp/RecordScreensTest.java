/*
 * Each test stores an account's login through StandIn, builds one screen with Robolectric, and
 * polls with StandIn.waitFor until the screen's asynchronous loads have reached its views. Only
 * then does it assert texts, list counts and the activities the screen starts. Setup logs out and
 * starts a new server for each test, and teardown stops it. The static helpers read a TextView,
 * read a list's adapter count, or lay a list out to reach one of its rows.
 */
package com.evnotro.htfapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.activity.AgainstRuleActivity;
import com.evnotro.htfapp.activity.FeedbackActivity;
import com.evnotro.htfapp.activity.LearnRecordActivity;
import com.evnotro.htfapp.activity.OASystemActivity;
import com.evnotro.htfapp.activity.SearchStudentRecordActivity;
import com.evnotro.htfapp.activity.SearchStudentResultActivity;
import com.evnotro.htfapp.adapter.MyStudyCourseAdapter;
import com.evnotro.htfapp.fragment.RecodePractiseFragment;
import com.evnotro.htfapp.mvp.MyLearnCourseBean;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.utils.Utility;
import com.luck.picture.lib.entity.LocalMedia;

import apistub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * My learning record, another student's record, feedback, violation records and the OA
 * overview, through the real screens against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest {
    /**
     * Server for the current test; startStandIn creates it and stopStandIn stops it.
     */
    private ApiServer server;

    @Before
    public void startStandIn() {
        // Clears any stored login first, so a test stays logged out until it calls
        // StandIn.storeLoggedInUser.
        ToolsUtil.getInstance().logout(RuntimeEnvironment.getApplication());
        // StandIn.start also sets the htfapp.baseUrl system property to this server's address, so
        // screens built afterwards send their requests here.
        server = StandIn.start();
    }

    @After
    public void stopStandIn() {
        // Runs even when the test failed, since @After methods run either way.
        server.stop();
    }

    static String text(Activity a, int id) {
        // Casts the view at id to TextView, so the id must name a TextView in the activity's
        // current layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int count(Activity a, int id) {
        // Reads the adapter's count, so the RecyclerView must already have an adapter; if it has
        // none, a waitFor condition calling this throws instead of returning false.
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /** The row view at pos, after a layout pass so the holders exist. */
    static View row(Activity a, int id, int pos) {
        RecyclerView rv = a.findViewById(id);
        // A measure spec of 0 in both directions is UNSPECIFIED, so the list sizes itself to its
        // content before being laid out.
        rv.measure(0, 0);
        // Only rows inside the 1000 by 3000 px bounds get holders; for a position beyond them
        // findViewHolderForAdapterPosition returns null and reading itemView throws.
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void myRecordShowsTotalsAndCoursesOpenThePlayer() throws Exception {
        // The screens read the stored logged-in user when they load, so the login must be stored
        // before the activity is built.
        StandIn.storeLoggedInUser(server, "13800000001", "123456");
        // setup() runs create, start and resume, which sends the record request; the figures
        // arrive later, hence the waits.
        LearnRecordActivity a = Robolectric.buildActivity(LearnRecordActivity.class).setup().get();
        StandIn.waitFor(() -> text(a, R.id.tv_continute_learn_days).equals("3"));
        // 240 s / 60 = 4, shown as whole minutes.
        assertEquals("4", text(a, R.id.tv_today_learn_minute)); // 240 s today
        // 1130 s / 3600 ≈ 0.31 h, shown with one decimal as 0.3.
        assertEquals("0.3", text(a, R.id.tv_today_learn_hour)); // 1130 s in all
        a.findViewById(R.id.tv_record_search_other).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the check after the
        // course tap sees only the intent that tap starts.
        assertEquals(SearchStudentRecordActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // the record tab lists my courses with their progress; a course opens the player
        RecodePractiseFragment f = RecodePractiseFragment.newInstance("", "");
        // commitNow attaches the fragment synchronously, so getView below is already non-null; the
        // fragment then loads its course list with its own request.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        View tab = f.getView();
        // Waits until the fragment's list holds both of the learner's courses.
        StandIn.waitFor(() -> ((RecyclerView) tab.findViewById(R.id.rv_record_course)).getAdapter().getItemCount() == 2);
        RecyclerView rv = tab.findViewById(R.id.rv_record_course);
        // Lays the fragment's list out so that the first row has a holder, the same pass that
        // row() makes.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) first.findViewById(R.id.tv_my_course_info)).getText().toString().contains("已学2节"));
        // Tapping the row starts the player, whose class is compared by name as a string.
        first.performClick();
        assertEquals("com.evnotro.htfapp.activity.CoursePlayActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // the row reused for a course of no listed subject shows no subject
        MyStudyCourseAdapter.ViewHolder holder = (MyStudyCourseAdapter.ViewHolder) rv.getChildViewHolder(first);
        // The subject text is split over title1 and title2, so the two are joined before
        // comparing.
        assertEquals("英语", holder.title1.getText() + "" + holder.title2.getText());
        // A fresh adapter over one course whose subject fields are null binds into the reused
        // holder; the check below shows the bind clears the subject left from the earlier course.
        new MyStudyCourseAdapter(a, Collections.singletonList(new MyLearnCourseBean(null, "学习方法指导", null, 1, 0, "9", "901")),
                true, null).onBindViewHolder(holder, 0);
        assertEquals("", holder.title1.getText() + "" + holder.title2.getText());
    }

    @Test
    public void anotherStudentIsSearchedKeptInHistoryAndShown() throws Exception {
        StandIn.storeLoggedInUser(server, "13800000001", "123456");
        SearchStudentRecordActivity s = Robolectric.buildActivity(SearchStudentRecordActivity.class).setup().get();
        // Searching with the field empty only shows a prompt toast and starts nothing.
        s.findViewById(R.id.imageView20).performClick();
        assertEquals("请输入您要查找的学号", ShadowToast.getTextOfLatestToast());
        ((TextView) s.findViewById(R.id.edit_search_student_content)).setText("10003");
        s.findViewById(R.id.imageView20).performClick();
        // The started intent carries the typed ID under studentID; it is kept to build the result
        // screen further down.
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals("10003", next.getStringExtra("studentID"));
        // the history is shown on return, a tag searches again, and it can be cleared
        Robolectric.buildActivity(SearchStudentRecordActivity.class).setup().get();
        SearchStudentRecordActivity h = Robolectric.buildActivity(SearchStudentRecordActivity.class).setup().get();
        ViewGroup tags = h.findViewById(R.id.flowlayout_search_history);
        // The single search above leaves exactly one history tag.
        assertEquals(1, tags.getChildCount());
        // Tapping a tag searches again with its ID, with nothing typed.
        tags.getChildAt(0).performClick();
        assertEquals("10003", shadowOf(h).getNextStartedActivity().getStringExtra("studentID"));
        h.findViewById(R.id.img_delete_all_ids).performClick();
        // Clear-all empties the history stored through Utility, not just the tags on screen.
        assertTrue(Utility.getSearchRecord(h).isEmpty());

        // Built from the intent captured after the first search, so it asks for student 10003.
        SearchStudentResultActivity r = Robolectric.buildActivity(SearchStudentResultActivity.class, next).setup().get();
        StandIn.waitFor(() -> text(r, R.id.tv_other_learn_days).equals("1"));
        // 880 s / 3600 ≈ 0.24 h, shown as 0.2.
        assertEquals("0.2", text(r, R.id.tv_other_total_hour)); // 880 s
        assertEquals("0", text(r, R.id.tv_other_today_minute));
        assertEquals(1, count(r, R.id.rv_other_course));
        // Tapping the course row requests its details; the detail panel shows once they arrive.
        row(r, R.id.rv_other_course, 0).performClick();
        StandIn.waitFor(() -> r.findViewById(R.id.fl_other_detail).getVisibility() == View.VISIBLE);
        assertEquals(1, count(r, R.id.rv_other_detail));

        // The server has no student with this ID, so the result screen shows its error view with
        // the not-found message.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), SearchStudentResultActivity.class)
                .putExtra("studentID", "99999");
        SearchStudentResultActivity u = Robolectric.buildActivity(SearchStudentResultActivity.class, unknown).setup().get();
        StandIn.waitFor(() -> u.findViewById(R.id.tv_other_error).getVisibility() == View.VISIBLE);
        assertEquals("未找到该学号的学员", text(u, R.id.tv_other_error));
    }

    @Test
    public void feedbackWithAPictureIsKeptByTheStandIn() throws Exception {
        StandIn.storeLoggedInUser(server, "13800000001", "123456");
        // Both permissions are granted because the one the album checks depends on the SDK level
        // the test runs on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_EXTERNAL_STORAGE");
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Submitting with no content shows the fill-in prompt and sends nothing.
        a.findViewById(R.id.tv_feedback_submit).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());

        // the add cell opens the album (not within 600 ms of the start: PictureSelector's double-tap
        // guard); the picked picture comes back and is uploaded
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // While no image is picked, row 0 of the image grid is the add cell.
        row(a, R.id.rv_feedback_imgs, 0).performClick();
        // Holds the album intent with its request code; receiveResult needs this same intent to
        // route the result back to the request that asked for it.
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        // Writes a real 4x4 PNG to the cache dir, so the upload has an actual file to read.
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The real path and the path both point at the file, and a file name is set, matching the
        // fields a picker result item carries.
        LocalMedia media = new LocalMedia();
        media.setRealPath(png.getPath());
        media.setPath(png.getPath());
        media.setFileName("pic.png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picked list comes back as a successful result under the extra_result_media key,
        // which adds the picture and starts its upload.
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        ((TextView) a.findViewById(R.id.edit_feedback_content)).setText("播放时偶尔卡顿");
        StandIn.waitFor(() -> { // sent once the upload is through
            // Each poll clears the toasts and then taps submit: a toast means the submit was
            // refused, and no toast means the form went out, which ends the loop.
            ShadowToast.reset();
            a.findViewById(R.id.tv_feedback_submit).performClick();
            return ShadowToast.getTextOfLatestToast() == null;
        });
        // The server records the feedback asynchronously, so the test waits for it before reading.
        StandIn.waitFor(() -> !server.feedback().isEmpty());
        ApiServer.Feedback kept = server.feedback().get(0);
        assertEquals("播放时偶尔卡顿", kept.content());
        assertEquals(1, kept.images().size());
        // The image reference stored with the feedback must resolve to a file the server actually
        // received.
        assertTrue(server.uploaded(kept.images().get(0)) != null);
    }

    @Test
    public void violationRecordsOrTheEmptyView() throws Exception {
        // This account has one violation record, so the list fills and the empty view stays gone.
        StandIn.storeLoggedInUser(server, "13800000004", "123456");
        AgainstRuleActivity a = Robolectric.buildActivity(AgainstRuleActivity.class).setup().get();
        StandIn.waitFor(() -> count(a, R.id.rv_against_rule) == 1);
        assertEquals(View.GONE, a.findViewById(R.id.tv_against_empty).getVisibility());

        // Storing the learner's login replaces the stored user, so a new screen loads for this
        // account, which has no records and shows the empty view.
        StandIn.storeLoggedInUser(server, "13800000001", "123456");
        AgainstRuleActivity b = Robolectric.buildActivity(AgainstRuleActivity.class).setup().get();
        StandIn.waitFor(() -> b.findViewById(R.id.tv_against_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void oaOverviewShowsStatisticsAndActivatedUsers() throws Exception {
        // The agent account, for which the statistics and activation lists are read.
        StandIn.storeLoggedInUser(server, "13800000003", "agent123");
        OASystemActivity a = Robolectric.buildActivity(OASystemActivity.class).setup().get();
        // The statistics arrive after setup returns, so the first figures are waited for and the
        // later ones only checked.
        StandIn.waitFor(() -> text(a, R.id.tv_oa_student_count).equals("9"));
        StandIn.waitFor(() -> text(a, R.id.tv_oa_area).contains("江苏省：7人"));
        assertTrue(text(a, R.id.tv_oa_gender).contains("男：6人"));
        assertTrue(text(a, R.id.tv_oa_device).contains("android：7人"));
        // Today's activations are listed first: one user, with the matching count text.
        StandIn.waitFor(() -> count(a, R.id.rv_oa_user) == 1);
        assertEquals("今日共激活1人", text(a, R.id.tv_oa_user_count));
        // The yesterday tab reloads the list; the count text switching to its yesterday wording
        // marks that the new data has arrived.
        a.findViewById(R.id.tv_oa_user_yesterday).performClick();
        StandIn.waitFor(() -> text(a, R.id.tv_oa_user_count).startsWith("昨日"));
        assertEquals(1, count(a, R.id.rv_oa_user));
    }
}
