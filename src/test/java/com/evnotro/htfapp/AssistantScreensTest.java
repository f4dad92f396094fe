package com.evnotro.htfapp;

import static org.junit.Assert.assertEquals;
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

import com.evnotro.htfapp.activity.AgainstRuleActivity;
import com.evnotro.htfapp.activity.AgentBillInfoActivity;
import com.evnotro.htfapp.activity.AssisantHelperOS;
import com.evnotro.htfapp.activity.AssistantActivity;
import com.evnotro.htfapp.activity.DistributorCardActivity;
import com.evnotro.htfapp.activity.FaceDetectExpActivity;
import com.evnotro.htfapp.activity.FaceLivenessExpActivity;
import com.evnotro.htfapp.activity.OASystemActivity;
import com.evnotro.htfapp.model.UserBean;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import apistub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The assistant, order, OA, violation and face screens against the API stand-in: what each shows
 * for the seeded users, and what a user's taps send and open. Users sign in through the stand-in's
 * password login; the app keeps the token as after a login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantScreensTest {
    private ApiServer server;

    @Before
    public void startStandIn() {
        server = StandIn.start();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    private void login(String mobile) throws Exception { login(mobile, "123456"); }
    private void login(String mobile, String pwd) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "mobilepwdlogin").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(("{\"mobile\":\"" + mobile + "\",\"pwd\":\"" + pwd + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        String body;
        try (InputStream in = c.getInputStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject o = JsonParser.parseString(body).getAsJsonObject();
        assertEquals(body, 1, o.get("code").getAsInt());
        UserBean u = new Gson().fromJson(o.get("data"), UserBean.class);
        ToolsUtil.getInstance().loginSuccess(RuntimeEnvironment.getApplication(), u);
    }

    private static int count(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv.getAdapter().getItemCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void againstRuleShowsRecordsOrEmpty() throws Exception {
        login("13800000004");
        AgainstRuleActivity a = Robolectric.buildActivity(AgainstRuleActivity.class).setup().get();
        StandIn.waitFor(() -> count(a, R.id.rv_against_rule) == 1);
        assertEquals(View.GONE, a.findViewById(R.id.tv_against_empty).getVisibility());

        login("13800000001");
        AgainstRuleActivity b = Robolectric.buildActivity(AgainstRuleActivity.class).setup().get();
        StandIn.waitFor(() -> b.findViewById(R.id.tv_against_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void agentBillListsOrdersAndOpensTheForm() throws Exception {
        login("13800000006");
        AgentBillInfoActivity a = Robolectric.buildActivity(AgentBillInfoActivity.class).setup().get();
        StandIn.waitFor(() -> count(a, R.id.rv_agent_bill) == 1);
        a.findViewById(R.id.tv_agent_bill_add).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("com.evnotro.htfapp.activity.EditAgentBillActivity", next.getComponent().getClassName());
    }

    @Test
    public void oaSystemShowsStatisticsAndUsers() throws Exception {
        login("13800000003", "agent123");
        OASystemActivity a = Robolectric.buildActivity(OASystemActivity.class).setup().get();
        StandIn.waitFor(() -> !text(a, R.id.tv_oa_student_count).equals("0"));
        assertEquals("9", text(a, R.id.tv_oa_student_count));
        StandIn.waitFor(() -> text(a, R.id.tv_oa_area).contains("江苏省：7人"));
        assertTrue(text(a, R.id.tv_oa_gender).contains("男：6人"));
        assertTrue(text(a, R.id.tv_oa_device).contains("android：7人"));
        StandIn.waitFor(() -> count(a, R.id.rv_oa_user) == 1);
        assertEquals("今日共激活1人", text(a, R.id.tv_oa_user_count));
        a.findViewById(R.id.tv_oa_user_yesterday).performClick();
        StandIn.waitFor(() -> text(a, R.id.tv_oa_user_count).startsWith("昨日"));
        assertEquals(1, count(a, R.id.rv_oa_user));
    }

    @Test
    public void helperForSupervisorAndApplicant() throws Exception {
        login("13800000003", "agent123");
        AssisantHelperOS a = Robolectric.buildActivity(AssisantHelperOS.class).setup().get();
        StandIn.waitFor(() -> a.findViewById(R.id.linear_helper_regulate).getVisibility() == View.VISIBLE);
        StandIn.waitFor(() -> count(a, R.id.rv_helper_all_agent) == 3);
        StandIn.waitFor(() -> !text(a, R.id.tv_helper_card_sum).equals("0"));
        assertEquals("监管区域：玄武区", text(a, R.id.tv_helper_regulate_area));
        assertEquals("11", text(a, R.id.tv_helper_card_sum));
        assertEquals("3", text(a, R.id.tv_helper_card_activated));
        assertEquals("全部代理（3）", text(a, R.id.tv_helper_all_agent_title));
        a.findViewById(R.id.rb_helper_card_first).performClick();
        StandIn.waitFor(() -> text(a, R.id.tv_helper_card_sum).equals("6"));
        a.findViewById(R.id.tv_helper_qrcode).performClick();
        StandIn.waitFor(() -> a.findViewById(R.id.img_helper_qrcode).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.tv_helper_distributor).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("com.evnotro.htfapp.activity.DistributorActivity", next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("curUserType", -1));

        login("13800000004");
        AssisantHelperOS b = Robolectric.buildActivity(AssisantHelperOS.class).setup().get();
        StandIn.waitFor(() -> b.findViewById(R.id.linear_helper_apply).getVisibility() == View.VISIBLE);
        StandIn.waitFor(() -> count(b, R.id.rv_helper_apply_area) == 2);
        StandIn.waitFor(() -> count(b, R.id.rv_helper_taken_area) == 1);
        RecyclerView areas = b.findViewById(R.id.rv_helper_apply_area);
        areas.measure(0, 0);
        areas.layout(0, 0, 1000, 1000);
        areas.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_regulator_item).performClick(); // 江苏省
        areas.measure(0, 0);
        areas.layout(0, 0, 1000, 1000);
        areas.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_regulator_item).performClick(); // 苏州市
        areas.measure(0, 0);
        areas.layout(0, 0, 1000, 1000);
        areas.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_regulator_item).performClick(); // 姑苏区
        assertEquals("已选：江苏省苏州市姑苏区", text(b, R.id.tv_helper_apply_path));
        b.findViewById(R.id.tv_helper_apply_confirm).performClick();
        // the confirm dialog
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_exist_confirm).performClick();
        StandIn.waitFor(() -> count(b, R.id.rv_helper_taken_area) == 1 && "申请已提交，请等待审核".equals(
                ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void assistantTabsSearchAndDistributorCards() throws Exception {
        login("13800000003", "agent123");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AssistantActivity.class);
        AssistantActivity a = Robolectric.buildActivity(AssistantActivity.class, i).setup().get();
        StandIn.waitFor(() -> count(a, R.id.rv_assistant_activated) == 3);
        a.findViewById(R.id.tv_assistant_no_activate).performClick();
        StandIn.waitFor(() -> a.findViewById(R.id.rv_assistant_activate_no) != null
                && count(a, R.id.rv_assistant_activate_no) == 8);
        // search a not-activated card
        TextView edit = a.findViewById(R.id.edit_assistant_card_num);
        edit.setText("100003");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.waitFor(() -> count(a, R.id.rv_assistant_activate_no) == 1);
        // back to the activated tab, then the not-activated tab reloads its list
        a.findViewById(R.id.tv_assistant_activated).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.tv_assistant_no_activate).performClick();
        StandIn.waitFor(() -> count(a, R.id.rv_assistant_activate_no) == 8);

        Intent ci = new Intent(RuntimeEnvironment.getApplication(), DistributorCardActivity.class);
        ci.putExtra("distributorID", "1");
        DistributorCardActivity c = Robolectric.buildActivity(DistributorCardActivity.class, ci).setup().get();
        StandIn.waitFor(() -> count(c, R.id.rv_assistant_activated) == 1);
        c.findViewById(R.id.tv_assistant_no_activate).performClick();
        StandIn.waitFor(() -> c.findViewById(R.id.rv_assistant_activate_no) != null
                && count(c, R.id.rv_assistant_activate_no) == 4);
        assertEquals(View.VISIBLE, c.findViewById(R.id.tv_recycle_cards).getVisibility());
        c.findViewById(R.id.tv_recycle_cards).performClick();
        RecyclerView rv = c.findViewById(R.id.rv_assistant_activate_no);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("已选1张", text(c, R.id.tv_recycle_selected));
        c.findViewById(R.id.tv_recycle_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exist_confirm).performClick();
        StandIn.waitFor(() -> count(c, R.id.rv_assistant_activate_no) == 3);
        assertEquals("回收成功，共1张", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faceScreensReturnTheirResult() throws Exception {
        login("13800000001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FaceDetectExpActivity.class);
        i.putExtra("activity_type", 1);
        FaceDetectExpActivity a = Robolectric.buildActivity(FaceDetectExpActivity.class, i).setup().get();
        StandIn.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        Intent j = new Intent(RuntimeEnvironment.getApplication(), FaceLivenessExpActivity.class);
        j.putExtra("activity_type", 0);
        FaceLivenessExpActivity b = Robolectric.buildActivity(FaceLivenessExpActivity.class, j).setup().get();
        StandIn.waitFor(b::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());

        server.stop();
        FaceDetectExpActivity c = Robolectric.buildActivity(FaceDetectExpActivity.class, i).setup().get();
        StandIn.waitFor(c::isFinishing);
        assertEquals(273, shadowOf(c).getResultCode());
    }
}
