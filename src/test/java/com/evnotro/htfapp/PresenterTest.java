/*
 * Calls the version check through the presenter of a small BaseImplActivity subclass and records
 * whichever callback fires. One test has the server publish a release and expects its link and
 * status; the other stops the server first and expects the failure callback.
 */
package com.evnotro.htfapp;

import static org.junit.Assert.assertEquals;

import com.evnotro.htfapp.mvp.NewVersionBean;
import com.evnotro.htfapp.mvp.NewVersionParam;

import apistub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The request layer: the presenter that BaseInjectActivity injects, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PresenterTest {

    /**
     * Public and static so Robolectric can create it; the callbacks write fields that the tests
     * poll with waitFor.
     */
    public static class VersionActivity extends BaseImplActivity {
        NewVersionBean version;
        boolean failed;

        @Override
        public void checkNewVersionSuccess(NewVersionBean version) {
            this.version = version;
        }

        @Override
        public void checkNewVersionFail() {
            failed = true;
        }
    }

    private ApiServer server;

    @Before
    public void startStandIn() {
        server = StandIn.start();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    @Test
    public void checkNewVersionGetsTheStandInsAnswer() {
        server.release("android", "5.1", 1);
        VersionActivity activity = Robolectric.buildActivity(VersionActivity.class).setup().get();
        activity.mPresenter.checkNewVersion(new NewVersionParam("5.0", "android"));
        StandIn.waitFor(() -> activity.version != null);
        // The expected link is the server's base URL with the API path replaced by the path of the
        // 5.1 apk file.
        assertEquals(server.baseUrl().replace("/api/Htfapi/", "/files/htfapp-5.1.apk"), activity.version.getLink());
        assertEquals(1, activity.version.getStatus());
    }

    @Test
    public void checkNewVersionFailsWhenTheServerIsGone() {
        VersionActivity activity = Robolectric.buildActivity(VersionActivity.class).setup().get();
        // Stopped before the request so the call cannot connect; stopStandIn still runs
        // afterwards.
        server.stop();
        activity.mPresenter.checkNewVersion(new NewVersionParam("5.0", "android"));
        StandIn.waitFor(() -> activity.failed);
    }
}
