package dorlelor.app.com.yesmadamservices.views.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import dorlelor.app.com.yesmadamservices.AppDriver;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P11Explore {
    @Test
    public void explore() throws Exception {
        AppDriver.startServer();
        server.BackendServer.reset();
        AppDriver.login("9876543210");
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        Activity p = AppDriver.launch(ProfileActivity.class, new Intent(AppDriver.app(), ProfileActivity.class));
        System.out.println("PROFILE " + AppDriver.texts(p));
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d + " " + (d == null ? "" : d.isShowing() + " " + AppDriver.texts(d.getWindow().getDecorView())));
        AppDriver.screenshot(p, new File("/work/main/screens"), "p11_profile");
        Activity r = AppDriver.launch(ReferActivity.class, new Intent(AppDriver.app(), ReferActivity.class));
        System.out.println("REFER " + AppDriver.texts(r));
        AppDriver.screenshot(r, new File("/work/main/screens"), "p11_refer");
        System.out.println("REQS " + server.BackendServer.requests());
    }
}
