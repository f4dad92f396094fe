/*
 * Each test launches SplashActivity with a launcher intent, then works through the dialog it shows
 * and checks the activity it starts next. The path depends on state set before launch: the consent
 * flag stored through Utility, the login stored through ToolsUtil, and any release registered on
 * the server, which the version check reads. A consent dialog appears only while no consent is
 * stored. After agreeing, or with consent already stored, the splash finishes and opens login or
 * home depending on the stored user.
 */
package com.evnotro.htfapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.evnotro.htfapp.activity.LoginActivity;
import com.evnotro.htfapp.activity.MainActivity;
import com.evnotro.htfapp.activity.SplashActivity;
import com.evnotro.htfapp.my_activity.MainActivity2;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.utils.Utility;

import apistub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: privacy consent, the version check, then login or home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Server for the current test, created in startStandIn and stopped in stopStandIn.
     */
    private ApiServer server;

    @Before
    public void startStandIn() {
        server = StandIn.start();
        // Logging out after the start leaves each test with no stored user unless it stores one
        // itself.
        ToolsUtil.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    private SplashActivity launch() {
        // The same intent the launcher sends, so the splash sees a normal app start.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Clicks a view inside a dialog; the id must exist in that dialog's layout, or this throws.
     */
    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void firstLaunchAsksConsentThenOpensLogin() {
        SplashActivity splash = launch();
        // On a first launch the latest dialog is the consent one.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        tap(consent, R.id.tv_agree);
        // Agreeing stores the consent flag at once, before the splash moves on.
        assertTrue(Utility.getFirstPrivacy(splash));
        // The splash finishes only after its asynchronous start steps, so the test waits for it.
        StandIn.waitFor(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // With no stored user, the login screen stays open.
        assertFalse(Robolectric.buildActivity(LoginActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void declinedConsentClosesAndStoresNothing() {
        SplashActivity splash = launch();
        // Declining finishes the splash at once, stores no consent and starts nothing.
        tap(ShadowDialog.getLatestDialog(), R.id.tv_no_agree);
        assertTrue(splash.isFinishing());
        assertFalse(Utility.getFirstPrivacy(splash));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void storedUserSkipsConsentAndReachesHome() throws Exception {
        // Consent already stored plus a stored login should lead straight home.
        Utility.setFirstPrivacy(RuntimeEnvironment.getApplication(), true);
        StandIn.storeLoggedInUser(server, "13800000001", "123456");
        SplashActivity splash = launch();
        // No shown dialog holds an agree button, so no consent dialog was shown.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.tv_agree) != null));
        StandIn.waitFor(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity forwards straight to MainActivity2, the screen that shows the account.
        next = shadowOf(Robolectric.buildActivity(MainActivity.class, next).setup().get()).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class, next).setup().get();
        // contentEquals compares with the CharSequence the TextView holds, without converting it
        // first.
        StandIn.waitFor(() -> "学号：10001".contentEquals(((TextView) home.findViewById(R.id.tv_mine_studentID)).getText()));
    }

    @Test
    public void forcedUpdateShowsTheDialogAndCancelCloses() {
        // Registers an android release on the server that the version check answers with the
        // update dialog.
        server.release("android", "5.1", 1);
        Utility.setFirstPrivacy(RuntimeEnvironment.getApplication(), true);
        SplashActivity splash = launch();
        // The dialog only appears after the version check returns, so the test waits for a dialog
        // that has the cancel button.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_exist_cancel) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("退出", ((TextView) update.findViewById(R.id.btn_exist_cancel)).getText().toString());
        tap(update, R.id.btn_exist_cancel);
        // Cancelling the update dialog finishes the splash and starts nothing.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
