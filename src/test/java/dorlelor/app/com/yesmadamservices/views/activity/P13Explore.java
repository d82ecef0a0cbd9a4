package dorlelor.app.com.yesmadamservices.views.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.module.service.BookingSteps;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P13Explore {
    File dir = new File("/work/main/screens");

    static void dlg(String tag) {
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println(tag + " DIALOG " + d + " " + (d == null ? "" : d.isShowing() + " " + AppDriver.texts(d.getWindow().getDecorView())));
    }

    @Test
    public void coins() throws Exception {
        AppDriver.startServer();
        server.BackendServer.reset();
        Activity a = AppDriver.launch(BeautyCoinsActivity.class, new Intent(AppDriver.app(), BeautyCoinsActivity.class));
        BookingSteps.layOut(a);
        System.out.println("COINS " + AppDriver.texts(a));
        AppDriver.screenshot(a, dir, "p13_coins0");
        ViewPager vp = a.findViewById(R.id.viewPager);
        vp.setCurrentItem(1);
        AppDriver.settle();
        BookingSteps.layOut(a);
        System.out.println("COINS1 " + AppDriver.texts(a));
        AppDriver.screenshot(a, dir, "p13_coins1");
    }

    @Test
    public void vouchers() throws Exception {
        AppDriver.startServer();
        server.BackendServer.reset();
        Activity a = AppDriver.launch(VouchersActivity.class, new Intent(AppDriver.app(), VouchersActivity.class));
        BookingSteps.layOut(a);
        System.out.println("V " + AppDriver.texts(a));
        RecyclerView list = a.findViewById(R.id.vouchers);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        AppDriver.settle();
        BookingSteps.layOut(a);
        System.out.println("V2 " + AppDriver.texts(a));
        AppDriver.screenshot(a, dir, "p13_vouchers");
        a.findViewById(R.id.continue_).performClick();
        Activity addr = AppDriver.follow(a);
        BookingSteps.layOut(addr);
        System.out.println("ADDR " + AppDriver.texts(addr));
        addr.findViewById(R.id.ll_location).performClick();
        Intent next = shadowOf(addr).getNextStartedActivity();
        System.out.println("PICKER " + next);
        AppDriver.screenshot(addr, dir, "p13_addr");
    }

    @Test
    public void wellness() throws Exception {
        AppDriver.startServer();
        server.BackendServer.reset();
        HomeActivity home = AppDriver.launch(HomeActivity.class, new Intent(AppDriver.app(), HomeActivity.class));
        BookingSteps.layOut(home);
        RecyclerView list = home.findViewById(R.id.fragment_wellness_home).findViewById(R.id.recyclerView);
        System.out.println("W " + AppDriver.texts(list) + " " + list.getChildCount());
        list.getChildAt(0).performClick();
        Activity sub = AppDriver.follow(home);
        BookingSteps.layOut(sub);
        System.out.println("SUB " + sub + " " + AppDriver.texts(sub));
        AppDriver.screenshot(sub, dir, "p13_wellness_sub");
        RecyclerView faqs = sub.findViewById(R.id.faq_categories);
        faqs.getChildAt(0).findViewById(R.id.container_row_faq).performClick();
        dlg("FAQ");
        sub.findViewById(R.id.book).performClick();
        Activity t = AppDriver.follow(sub);
        BookingSteps.layOut(t);
        for (int i = 0; i < 4; i++) {
            System.out.println("T" + i + " " + AppDriver.texts(t) + " cur=" + ((ViewPager) t.findViewById(R.id.viewPager)).getCurrentItem());
            AppDriver.screenshot(t, dir, "p13_treat" + i);
            t.findViewById(R.id.continue_).performClick();
            AppDriver.settle();
            BookingSteps.layOut(t);
        }
        Activity p = AppDriver.follow(t);
        System.out.println("PAY " + p);
        if (p != null) {
            BookingSteps.layOut(p);
            System.out.println("PAY " + AppDriver.texts(p));
            AppDriver.screenshot(p, dir, "p13_wpay");
        }
    }

    @Test
    public void tieUp() throws Exception {
        AppDriver.startServer();
        server.BackendServer.reset();
        Activity a = AppDriver.launch(TieUpFormActivity.class, new Intent(AppDriver.app(), TieUpFormActivity.class));
        BookingSteps.layOut(a);
        System.out.println("TIE " + AppDriver.texts(a));
        AppDriver.screenshot(a, dir, "p13_tie");
        a.findViewById(R.id.type).performClick();
        AppDriver.settle();
        ((TextView) a.findViewById(R.id.name)).setText("Meera");
        ((TextView) a.findViewById(R.id.mobile)).setText("12345");
        a.findViewById(R.id.submit).performClick();
        AppDriver.settle();
        BookingSteps.layOut(a);
        System.out.println("TIE2 " + AppDriver.texts(a));
        a.findViewById(R.id.time).performClick();
        AppDriver.settle();
        dlg("TIME");
        System.out.println("REQS " + server.BackendServer.requests());
    }
}
