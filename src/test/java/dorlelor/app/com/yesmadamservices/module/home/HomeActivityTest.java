package dorlelor.app.com.yesmadamservices.module.home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlelor.app.com.yesmadamservices.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void debug() {
        AppDriver.startServer();
        android.app.Activity a = AppDriver.login("9876543210");
        AppDriver.pass(2000);
        System.out.println("REQ " + server.BackendServer.requests());
        System.out.println("TEXTS " + AppDriver.texts(a));
        System.out.println("finishing " + a.isFinishing());
    }
}
