/*
 * Drives the assistant screens end to end under Robolectric, with each activity talking over the
 * network to an ApiServer that StandIn starts before each test and the test stops after it. Every
 * test first stores a logged-in user on that server with StandIn.storeLoggedInUser, so the phone
 * number chosen decides which role, and therefore which panels and requests, a screen shows.
 * Answers arrive asynchronously, so checks that depend on a reply go through StandIn.waitFor with
 * a condition, while input checks made before any request are asserted at once. Screens reached by
 * a click are not launched automatically: the started Intent is read from the shadow and built by
 * hand, and results are fed back with receiveResult. Server state (distributors, card holders,
 * orders) is read back through ApiServer to confirm what each screen sent.
 */
package com.evnotro.htfapp;

import static com.evnotro.htfapp.RecordScreensTest.count;
import static com.evnotro.htfapp.RecordScreensTest.row;
import static com.evnotro.htfapp.RecordScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.activity.AgentBillInfoActivity;
import com.evnotro.htfapp.activity.AssisantHelperOS;
import com.evnotro.htfapp.activity.AssistantActivity;
import com.evnotro.htfapp.activity.DistributeExecuteActivity;
import com.evnotro.htfapp.activity.DistributorActivity;
import com.evnotro.htfapp.activity.DistributorCardActivity;
import com.evnotro.htfapp.activity.EditAgentBillActivity;
import com.evnotro.htfapp.activity.FaceDetectExpActivity;
import com.evnotro.htfapp.activity.FaceLivenessExpActivity;
import com.evnotro.htfapp.activity.RelatedAgentActivity;
import com.evnotro.htfapp.activity.SearchDistributorActivity;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import apistub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;
import java.util.List;

/**
 * The promotion assistant, through the real screens against the API stand-in: card
 * overview, the assistant's menu, distributors, handing out cards, related agents and card orders
 * (and the face screens' results).
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantScreensTest {
    /**
     * Replaced within distributorsPageWithoutGapsOrRepeats when the server is restarted on the
     * same port, so the After hook stops whichever instance is current.
     */
    private ApiServer server;

    @Before
    public void startStandIn() {
        // Logging out before the server starts means no user stored by an earlier test is still in
        // place; each test sets its own user afterwards.
        ToolsUtil.getInstance().logout(RuntimeEnvironment.getApplication());
        server = StandIn.start();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /**
     * Types into the search box and fires IME_ACTION_SEARCH, the same path the keyboard's search
     * key takes, so the screen's editor-action listener runs its checks and request.
     */
    private static void search(Activity a, int id, String input) {
        TextView edit = a.findViewById(id);
        edit.setText(input);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void cardOverviewTabsAndSearch() throws Exception {
        // User 13800000003 has 11 cards: 3 activated and 8 not activated, which are the counts
        // checked below.
        StandIn.storeLoggedInUser(server, "13800000003", "agent123");
        AssistantActivity a = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        StandIn.waitFor(() -> text(a, R.id.tv_assistant_all_card).equals("11"));
        assertEquals("3", text(a, R.id.tv_assistant_activated_count));
        StandIn.waitFor(() -> count(a, R.id.rv_assistant_activated) == 3);
        // The not-activated list may not exist until its tab is opened, so the wait checks for the
        // view before counting its rows.
        a.findViewById(R.id.tv_assistant_no_activate).performClick();
        StandIn.waitFor(() -> a.findViewById(R.id.rv_assistant_activate_no) != null
                && count(a, R.id.rv_assistant_activate_no) == 8);

        // An empty number is refused before any request is made, so the toast can be asserted at
        // once; the unknown number below needs the server's answer and is awaited.
        search(a, R.id.edit_assistant_card_num, "");
        assertEquals("请输入六位卡号", ShadowToast.getTextOfLatestToast());
        search(a, R.id.edit_assistant_card_num, "999999");
        StandIn.waitFor(() -> "该卡号不存在".equals(ShadowToast.getTextOfLatestToast()));
        // a not-activated card is shown in its tab, an activated one in the other
        search(a, R.id.edit_assistant_card_num, "100003");
        StandIn.waitFor(() -> count(a, R.id.rv_assistant_activate_no) == 1);
        // Searching an activated card must switch back to the activated tab, which isShown
        // confirms.
        search(a, R.id.edit_assistant_card_num, "100001");
        StandIn.waitFor(() -> count(a, R.id.rv_assistant_activated) == 1);
        assertTrue(a.findViewById(R.id.rv_assistant_activated).isShown());
        // the not-activated tab reloads its whole list when opened again
        a.findViewById(R.id.tv_assistant_no_activate).performClick();
        StandIn.waitFor(() -> count(a, R.id.rv_assistant_activate_no) == 8);
        // For this user the button opens AssisantHelperOS; for the franchisee in
        // franchiseeOrdersCards the same button opens AgentBillInfoActivity instead.
        a.findViewById(R.id.tv_distributor).performClick();
        assertEquals(AssisantHelperOS.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helperForSupervisorAndApplicant() throws Exception {
        StandIn.storeLoggedInUser(server, "13800000003", "agent123");
        AssisantHelperOS a = Robolectric.buildActivity(AssisantHelperOS.class).setup().get();
        // With this user the supervisor panel becomes visible; the card totals arrive separately,
        // so the wait for a non-zero sum comes before the assertions on them.
        StandIn.waitFor(() -> a.findViewById(R.id.linear_helper_regulate).getVisibility() == View.VISIBLE);
        StandIn.waitFor(() -> count(a, R.id.rv_helper_all_agent) == 3);
        StandIn.waitFor(() -> !text(a, R.id.tv_helper_card_sum).equals("0"));
        assertEquals("监管区域：玄武区", text(a, R.id.tv_helper_regulate_area));
        assertEquals("11", text(a, R.id.tv_helper_card_sum));
        assertEquals("3", text(a, R.id.tv_helper_card_activated));
        assertEquals("全部代理（3）", text(a, R.id.tv_helper_all_agent_title));
        // Choosing the first-card filter narrows the total from 11 to 6.
        a.findViewById(R.id.rb_helper_card_first).performClick();
        StandIn.waitFor(() -> text(a, R.id.tv_helper_card_sum).equals("6"));
        a.findViewById(R.id.tv_helper_qrcode).performClick();
        StandIn.waitFor(() -> a.findViewById(R.id.img_helper_qrcode).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.tv_helper_distributor).performClick();
        // The distributor screen gets curUserType 1 from this screen;
        // distributorsAreListedAddedShownAndDeleted passes the same extra by hand.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("com.evnotro.htfapp.activity.DistributorActivity", next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("curUserType", -1));
        a.findViewById(R.id.tv_helper_related).performClick();
        assertEquals(RelatedAgentActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Switching to user 13800000004 in the same test makes a fresh screen show the applicant
        // panel instead of the supervisor one.
        StandIn.storeLoggedInUser(server, "13800000004", "123456");
        AssisantHelperOS b = Robolectric.buildActivity(AssisantHelperOS.class).setup().get();
        StandIn.waitFor(() -> b.findViewById(R.id.linear_helper_apply).getVisibility() == View.VISIBLE);
        StandIn.waitFor(() -> count(b, R.id.rv_helper_apply_area) == 2);
        StandIn.waitFor(() -> count(b, R.id.rv_helper_taken_area) == 1);
        RecyclerView areas = b.findViewById(R.id.rv_helper_apply_area);
        // Robolectric lays nothing out by itself, so the list is measured and laid out before each
        // lookup; each click replaces the rows with the next level, so the layout is repeated
        // before the next findViewHolderForAdapterPosition.
        areas.measure(0, 0);
        areas.layout(0, 0, 1000, 1000);
        areas.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_regulator_item).performClick(); // 江苏省
        areas.measure(0, 0);
        areas.layout(0, 0, 1000, 1000);
        areas.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_regulator_item).performClick(); // 苏州市
        areas.measure(0, 0);
        areas.layout(0, 0, 1000, 1000);
        areas.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_regulator_item).performClick(); // 姑苏区
        // The path label joins the three picked levels in order.
        assertEquals("已选：江苏省苏州市姑苏区", text(b, R.id.tv_helper_apply_path));
        b.findViewById(R.id.tv_helper_apply_confirm).performClick();
        // the confirm dialog
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_exist_confirm).performClick();
        // The taken-area list still holds one row after the application, and the toast confirms it
        // was sent.
        StandIn.waitFor(() -> count(b, R.id.rv_helper_taken_area) == 1 && "申请已提交，请等待审核".equals(
                ShadowToast.getTextOfLatestToast()));
    }


    @Test
    public void distributorsAreListedAddedShownAndDeleted() throws Exception {
        StandIn.storeLoggedInUser(server, "13800000003", "agent123");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DistributorActivity.class).putExtra("curUserType", 1);
        DistributorActivity d = Robolectric.buildActivity(DistributorActivity.class, i).setup().get();
        StandIn.waitFor(() -> count(d, R.id.rv_distributor_list) == 1);

        d.findViewById(R.id.tv_add_distributor).performClick();
        ShadowActivity.IntentForResult add = shadowOf(d).getNextStartedActivityForResult();
        // The add button starts the search screen for a result with request code 277; its intent
        // is reused below to build that screen.
        assertEquals(277, add.requestCode);
        SearchDistributorActivity s = Robolectric.buildActivity(SearchDistributorActivity.class, add.intent).setup().get();
        // Four digits fail the five-digit check locally, so the toast is there without waiting.
        search(s, R.id.edit_distributor_study_num, "1000");
        assertEquals("请输五位学号", ShadowToast.getTextOfLatestToast());
        search(s, R.id.edit_distributor_study_num, "99999");
        StandIn.waitFor(() -> "未找到该学号的用户".equals(ShadowToast.getTextOfLatestToast()));
        search(s, R.id.edit_distributor_study_num, "10002");
        StandIn.waitFor(() -> s.findViewById(R.id.relative_search_distributor).getVisibility() == View.VISIBLE);
        s.findViewById(R.id.tv_search_to_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_distributor_confirm).performClick();
        StandIn.waitFor(s::isFinishing);
        // The server keeps the existing distributor first and appends the new one, which becomes
        // row 1 of the list.
        assertEquals(List.of("20002", "10002"), server.distributors("13800000003"));
        // Handing RESULT_OK back to the list screen is what makes it reload and show the second
        // row.
        shadowOf(d).receiveResult(add.intent, Activity.RESULT_OK, null);
        StandIn.waitFor(() -> count(d, R.id.rv_distributor_list) == 2);

        // a distributor's cards, both tabs; a not-activated card is taken back
        row(d, R.id.rv_distributor_list, 0).findViewById(R.id.tv_check_distributor_card).performClick();
        Intent ci = shadowOf(d).getNextStartedActivity();
        // Row 0 is the distributor with id 1, whose cards the next screen loads.
        assertEquals("1", ci.getStringExtra("distributorID"));
        DistributorCardActivity c = Robolectric.buildActivity(DistributorCardActivity.class, ci).setup().get();
        StandIn.waitFor(() -> count(c, R.id.rv_assistant_activated) == 1);
        c.findViewById(R.id.tv_assistant_no_activate).performClick();
        StandIn.waitFor(() -> c.findViewById(R.id.rv_assistant_activate_no) != null
                && count(c, R.id.rv_assistant_activate_no) == 4);
        // Recycle mode makes a row click select it; one of the 4 not-activated cards is picked,
        // confirmed, and the list drops to 3.
        c.findViewById(R.id.tv_recycle_cards).performClick();
        row(c, R.id.rv_assistant_activate_no, 0).performClick();
        assertEquals("已选1张", text(c, R.id.tv_recycle_selected));
        c.findViewById(R.id.tv_recycle_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exist_confirm).performClick();
        StandIn.waitFor(() -> count(c, R.id.rv_assistant_activate_no) == 3);
        assertEquals("回收成功，共1张", ShadowToast.getTextOfLatestToast());
        // delete mode: pick the new one, confirm, and the list reloads from page 1
        d.findViewById(R.id.tv_distributor_delete).performClick();
        row(d, R.id.rv_distributor_list, 1).performClick();
        d.findViewById(R.id.tv_distributor_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_distributor_confirm).performClick();
        StandIn.waitFor(() -> server.distributors("13800000003").size() == 1);
        StandIn.waitFor(() -> count(d, R.id.rv_distributor_list) == 1);
        assertEquals(View.GONE, d.findViewById(R.id.tv_distributor_group).getVisibility());

        // user type 4 sends no list request, so no progress dialog waits for one
        i.putExtra("curUserType", 4);
        Robolectric.buildActivity(DistributorActivity.class, i).setup();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Pulls up for the next page and runs the footer's animations until it is idle again. */
    private static void loadMore(SmartRefreshLayout list) {
        // autoLoadMore returns true only when it starts a load; the first wait sees the state
        // leave None, the second sees it return, so the load has finished either way.
        assertTrue(list.autoLoadMore());
        StandIn.waitFor(() -> frame() && list.getState() != RefreshState.None);
        StandIn.waitFor(() -> frame() && list.getState() == RefreshState.None);
    }

    private static boolean frame() {
        // Advances the main looper by 50 ms on each check so the refresh layout's posted
        // animations and callbacks run; returning true lets it sit at the front of a condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }

    /** One distributor a page: an empty later page, a return to the screen, a failed load-more, a delete. */
    @Test
    public void distributorsPageWithoutGapsOrRepeats() throws Exception {
        // The system property is cleared in finally, so a failing assertion still leaves later
        // tests with the default page size.
        System.setProperty("apistub.pageSize", "1");
        try {
            StandIn.storeLoggedInUser(server, "13800000003", "agent123");
            // A second distributor is added directly on the server, so with one per page the list
            // needs two pages to show both.
            StandIn.post(server, "13800000003", "adddistribution/", "{\"member_id\":\"1002\",\"stu_no\":\"10002\"}");
            Intent i = new Intent(RuntimeEnvironment.getApplication(), DistributorActivity.class).putExtra("curUserType", 1);
            ActivityController<DistributorActivity> c = Robolectric.buildActivity(DistributorActivity.class, i).setup();
            DistributorActivity d = c.get();
            SmartRefreshLayout list = d.findViewById(R.id.refreshLayout_distributor);
            StandIn.waitFor(() -> count(d, R.id.rv_distributor_list) == 1);
            // an empty later page keeps the rows and ends the loading
            System.setProperty("apistub.pageSize", "2");
            loadMore(list);
            System.setProperty("apistub.pageSize", "1");
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(1, count(d, R.id.rv_distributor_list));
            // back on the screen the list starts again from page 1, with no row twice
            c.pause().resume();
            StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(1, count(d, R.id.rv_distributor_list));

            // a load-more that fails asks for the same page again
            int port = URI.create(server.baseUrl()).getPort();
            server.stop();
            // This load-more runs while nothing listens, so it fails and the page number must not
            // move on.
            loadMore(list);
            server = ApiServer.start(port);
            // The restarted server is given the same user and second distributor again before the
            // retry.
            StandIn.storeLoggedInUser(server, "13800000003", "agent123");
            StandIn.post(server, "13800000003", "adddistribution/", "{\"member_id\":\"1002\",\"stu_no\":\"10002\"}");
            // The retry asks for page 2 again and gets the second distributor, giving 2 rows with
            // none missing or repeated.
            loadMore(list);
            StandIn.waitFor(() -> count(d, R.id.rv_distributor_list) == 2);

            // a delete after paging reloads page 1 alone
            d.findViewById(R.id.tv_distributor_delete).performClick();
            row(d, R.id.rv_distributor_list, 1).performClick();
            d.findViewById(R.id.tv_distributor_confirm).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_distributor_confirm).performClick();
            // After the delete both the server and the list are back to one distributor, and the
            // list stays visible.
            StandIn.waitFor(() -> server.distributors("13800000003").size() == 1 && count(d, R.id.rv_distributor_list) == 1);
            StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(1, count(d, R.id.rv_distributor_list));
        } finally {
            System.clearProperty("apistub.pageSize");
        }
    }

    @Test
    public void cardsAreHandedToADistributor() throws Exception {
        StandIn.storeLoggedInUser(server, "13800000003", "agent123");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DistributeExecuteActivity.class)
                .putExtra("distributorID", "1").putExtra("distributorStydyNo", "20002");
        // Distributor 1 is handed cards from the 4 that user 13800000003 can still give out.
        DistributeExecuteActivity a = Robolectric.buildActivity(DistributeExecuteActivity.class, i).setup().get();
        StandIn.waitFor(() -> count(a, R.id.rv_assign_list) == 4);
        a.findViewById(R.id.tv_add_distributor).performClick();
        View selectN = a.findViewById(R.id.frame_assign).findViewById(R.id.check_assign); // rows hold one too
        // Ticking with an empty count is refused with a prompt toast; a count of 9 is more than
        // the 4 rows, so a shortage dialog appears instead.
        selectN.performClick();
        assertEquals("请输入分配数量", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.edit_card_count)).setText("9");
        selectN.performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_count)).getText().toString()
                .contains("卡号数量不足"));
        // a row picked by hand before ticking loses its mark: exactly the typed count is handed out
        row(a, R.id.rv_assign_list, 3).performClick();
        ((TextView) a.findViewById(R.id.edit_card_count)).setText("2");
        // With count 2 the first two cards, 100003 and 100004, go to 13800000004, and 100005 stays
        // with the sender, leaving 2 rows.
        selectN.performClick();
        a.findViewById(R.id.tv_assign_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_distributor_confirm).performClick();
        StandIn.waitFor(() -> "13800000004".equals(server.cardHolder("100003")));
        assertEquals("13800000004", server.cardHolder("100004"));
        assertEquals("13800000003", server.cardHolder("100005"));
        StandIn.waitFor(() -> count(a, R.id.rv_assign_list) == 2);

        // a planner (isagent 3) picks a row and hands it down through the planner's endpoints
        StandIn.storeLoggedInUser(server, "13800000005", "123456");
        // The same intent is reused with the planner's distributor id and number; the planner's
        // list holds 2 cards.
        i.putExtra("distributorID", "3").putExtra("distributorStydyNo", "10005");
        DistributeExecuteActivity p = Robolectric.buildActivity(DistributeExecuteActivity.class, i).setup().get();
        StandIn.waitFor(() -> count(p, R.id.rv_assign_list) == 2);
        assertEquals("1", text(p, R.id.edit_card_count)); // the planner's own quota
        p.findViewById(R.id.tv_add_distributor).performClick();
        // The planner picks row 0 by hand instead of typing a count; card 100009 moves to
        // 13800000009 and one row remains.
        row(p, R.id.rv_assign_list, 0).performClick();
        p.findViewById(R.id.tv_assign_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_distributor_confirm).performClick();
        StandIn.waitFor(() -> "13800000009".equals(server.cardHolder("100009")));
        StandIn.waitFor(() -> count(p, R.id.rv_assign_list) == 1);
    }

    @Test
    public void relatedAgentsFillTheList() throws Exception {
        StandIn.storeLoggedInUser(server, "13800000003", "agent123");
        RelatedAgentActivity a = Robolectric.buildActivity(RelatedAgentActivity.class).setup().get();
        // With one related agent, the empty-state view stays hidden.
        StandIn.waitFor(() -> count(a, R.id.rv_related_agent) == 1);
        assertEquals(View.GONE, a.findViewById(R.id.tv_agent_empty).getVisibility());
    }

    @Test
    public void franchiseeOrdersCards() throws Exception {
        // User 13800000006 is a franchisee: the assistant button is visible and leads to the order
        // list, which starts with one order.
        StandIn.storeLoggedInUser(server, "13800000006", "123456");
        AssistantActivity home = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_distributor).getVisibility());
        home.findViewById(R.id.tv_distributor).performClick();
        Intent bills = shadowOf(home).getNextStartedActivity();
        assertEquals(AgentBillInfoActivity.class.getName(), bills.getComponent().getClassName());
        AgentBillInfoActivity a = Robolectric.buildActivity(AgentBillInfoActivity.class, bills).setup().get();
        StandIn.waitFor(() -> count(a, R.id.rv_agent_bill) == 1);
        a.findViewById(R.id.tv_agent_bill_add).performClick();
        Intent form = shadowOf(a).getNextStartedActivity();

        EditAgentBillActivity e = Robolectric.buildActivity(EditAgentBillActivity.class, form).setup().get();
        // Each empty or malformed field is refused with a toast before anything is sent: first the
        // name, then the five-digit phone number.
        e.findViewById(R.id.tv_agent_confirm).performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) e.findViewById(R.id.edit_agent_name)).setText("钱伟");
        ((TextView) e.findViewById(R.id.edit_agent_phone)).setText("12345");
        e.findViewById(R.id.tv_agent_confirm).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) e.findViewById(R.id.edit_agent_phone)).setText("13800000006");
        ((TextView) e.findViewById(R.id.edit_agent_purchase_count)).setText("5");
        ((TextView) e.findViewById(R.id.edit_agent_address)).setText("姑苏区人民路2号");
        e.findViewById(R.id.tv_agent_confirm).performClick();
        // The server's order list grows from 1 to 2, and the new order at index 1 carries the 5
        // cards typed above.
        StandIn.waitFor(() -> server.orders("13800000006").size() == 2);
        assertEquals(5, server.orders("13800000006").get(1).cards());
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_agent_dialog_back) != null);
        // Tapping back in the success dialog finishes the form screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agent_dialog_back).performClick();
        assertTrue(e.isFinishing());
    }

    @Test
    public void faceScreensReturnTheirResult() throws Exception {
        StandIn.storeLoggedInUser(server, "13800000001", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FaceDetectExpActivity.class);
        i.putExtra("activity_type", 1);
        // activity_type 1 and 0 pick the two face screens' modes; with the server up, each
        // finishes with RESULT_OK.
        FaceDetectExpActivity a = Robolectric.buildActivity(FaceDetectExpActivity.class, i).setup().get();
        StandIn.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        Intent j = new Intent(RuntimeEnvironment.getApplication(), FaceLivenessExpActivity.class);
        j.putExtra("activity_type", 0);
        FaceLivenessExpActivity b = Robolectric.buildActivity(FaceLivenessExpActivity.class, j).setup().get();
        StandIn.waitFor(b::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());

        // With the server stopped, the same detect screen still finishes, but with result code 273
        // instead of RESULT_OK.
        server.stop();
        FaceDetectExpActivity c = Robolectric.buildActivity(FaceDetectExpActivity.class, i).setup().get();
        StandIn.waitFor(c::isFinishing);
        assertEquals(273, shadowOf(c).getResultCode());
    }
}
