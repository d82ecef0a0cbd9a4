package dorlelor.app.com.yesmadamservices.views.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P9Explore {
    File dir = new File("/tmp/p9screens");

    void show(String what, Activity a) throws Exception {
        System.out.println("=== " + what + " " + a.getClass().getSimpleName() + " " + AppDriver.texts(a));
        AppDriver.screenshot(a, dir, what);
    }
    void dlg(String what) {
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("=== dialog " + what + " " + (d == null ? null : d.getClass().getSimpleName() + " showing=" + d.isShowing() + " " + AppDriver.texts(d.getWindow().getDecorView())));
    }

    RecyclerView list(OrdersActivity a, int index) {
        Fragment f = a.getSupportFragmentManager().getFragments().get(index);
        return f.getView().findViewById(R.id.list);
    }

    public void explore() throws Exception {
        AppDriver.startServer();
        server.BackendServer.reset();
        AppDriver.login("9876543210");
        OrdersActivity orders = AppDriver.launch(OrdersActivity.class, new Intent(AppDriver.app(), OrdersActivity.class));
        show("orders", orders);
        dlg("orders");
        System.out.println(server.BackendServer.requests());
        RecyclerView ongoing = list(orders, 0);
        System.out.println("ongoing count " + ongoing.getAdapter().getItemCount() + " children " + ongoing.getChildCount());
        ongoing.getChildAt(0).findViewById(R.id.firstLayout_rl).performClick();
        Activity details = AppDriver.follow(orders);
        AppDriver.settle();
        show("details", details);
        details.findViewById(R.id.vReschedule).performClick();
        AppDriver.settle();
        dlg("slots");
        Dialog slots = ShadowDialog.getLatestDialog();
        RecyclerView vSlots = slots.findViewById(R.id.vSlots);
        System.out.println("slots " + vSlots.getAdapter().getItemCount() + " children " + vSlots.getChildCount());
        AppDriver.pass(100);
        System.out.println("slots after pass " + vSlots.getAdapter().getItemCount() + " children " + vSlots.getChildCount() + " vis " + vSlots.getVisibility() + " w " + vSlots.getWidth() + " h " + vSlots.getHeight() + " laidout " + vSlots.isLaidOut() + " att " + vSlots.isAttachedToWindow() + " lm " + vSlots.getLayoutManager() + " decor " + slots.getWindow().getDecorView().getHeight()+ " layoutReq " + vSlots.isLayoutRequested());
        RecyclerView vD = slots.findViewById(R.id.vDates);
        System.out.println("dates " + vD.getChildCount() + " h " + vD.getHeight() + " y " + vD.getTop() + " slots y " + vSlots.getTop());
        dlg("slots2");
        dorlelor.app.com.yesmadamservices.module.service.slots.SlotsDialog sd = (dorlelor.app.com.yesmadamservices.module.service.slots.SlotsDialog) slots;
        String target = java.time.LocalDate.now().plusDays(3).toString();
        int idx = -1;
        for (int i = 0; i < sd.getDates().size(); i++) if (sd.getDates().get(i).getDate().equals(target)) idx = i;
        RecyclerView vDates = slots.findViewById(R.id.vDates);
        vDates.findViewHolderForAdapterPosition(idx).itemView.performClick();
        AppDriver.settle();
        AppDriver.pass(100);
        dlg("slots3");
        for (int i = 0; i < vSlots.getChildCount(); i++) {
            android.widget.TextView t = vSlots.getChildAt(i).findViewById(R.id.time);
            if (t.getText().toString().startsWith("02:00 pm")) t.performClick();
        }
        slots.findViewById(R.id.vDone).performClick();
        AppDriver.settle();
        dlg("rescheduled");
        Dialog ok = ShadowDialog.getLatestDialog();
        ok.findViewById(R.id.app_dialog_positive).performClick();
        AppDriver.settle();
        show("details2", details);
        details.findViewById(R.id.vCancel).performClick();
        AppDriver.settle();
        dlg("cancel");
        Dialog cd = ShadowDialog.getLatestDialog();
        RecyclerView reasons = cd.findViewById(R.id.appointment_cancel_reasons);
        AppDriver.pass(100);
        System.out.println("reasons children " + reasons.getChildCount());
        reasons.getChildAt(1).findViewById(R.id.reason_radio_btn).performClick();
        AppDriver.pass(150);
        dlg("cancel2");
        cd.findViewById(R.id.appointment_cancel_submit).performClick();
        AppDriver.settle();
        dlg("cancelled");
        ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_positive).performClick();
        AppDriver.settle();
        show("details3", details);
        details.finish();
        shadowOf(orders).clearNextStartedActivities();
        AppDriver.pass(100);
        show("orders2", orders);
        System.out.println(server.BackendServer.requests());
    }

    public void explore2() throws Exception {
        AppDriver.startServer();
        server.BackendServer.reset();
        AppDriver.login("9876543210");
        OrdersActivity orders = AppDriver.launch(OrdersActivity.class, new Intent(AppDriver.app(), OrdersActivity.class));
        RecyclerView ongoing = list(orders, 0);
        ongoing.getChildAt(0).findViewById(R.id.track_order).performClick();
        Activity track = AppDriver.follow(orders);
        show("track", track);
        RecyclerView steps = track.findViewById(R.id.recyclerView);
        for (int i = 0; i < steps.getChildCount(); i++) {
            View c = steps.getChildAt(i).findViewById(R.id.call);
            System.out.println("step " + i + " call vis " + c.getVisibility());
            if (c.getVisibility() == View.VISIBLE) { c.performClick(); System.out.println("started " + shadowOf(track).getNextStartedActivity()); }
        }
        RecyclerView history = list(orders, 1);
        for (int i = 0; i < history.getChildCount(); i++) {
            System.out.println("hist " + i + " " + AppDriver.texts(history.getChildAt(i)) + " fb vis " + history.getChildAt(i).findViewById(R.id.layoutfeedback).getVisibility());
        }
        history.getChildAt(0).findViewById(R.id.layoutfeedback).performClick();
        AppDriver.settle();
        dlg("feedback");
        Dialog fd = ShadowDialog.getLatestDialog();
        fd.findViewById(R.id.submit).performClick();
        AppDriver.settle();
        dlg("feedback2");
        ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_positive).performClick();
        AppDriver.settle();
        dlg("refer");
        AppDriver.pass(100);
        show("orders3", orders);
        System.out.println(server.BackendServer.requests());
    }

    public void explore3() throws Exception {
        AppDriver.startServer();
        OrdersActivity orders = AppDriver.launch(OrdersActivity.class, new Intent(AppDriver.app(), OrdersActivity.class));
        show("loggedout", orders);
        Intent next = shadowOf(orders).getNextStartedActivity();
        System.out.println("next " + next + " " + next.getExtras());
        System.out.println(server.BackendServer.requests());
    }

    public void explore4() throws Exception {
        AppDriver.startServer();
        server.BackendServer.reset();
        AppDriver.grantAll(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) AppDriver.app().getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location loc = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        loc.setLatitude(28.5590); loc.setLongitude(77.2069); loc.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, loc);
        AppDriver.login("9876543210");
        OrdersActivity orders = AppDriver.launch(OrdersActivity.class, new Intent(AppDriver.app(), OrdersActivity.class));
        dlg("prompt");
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        RecyclerView ongoing = list(orders, 0);
        ongoing.getChildAt(0).findViewById(R.id.share_location).performClick();
        AppDriver.settle();
        dlg("shared");
        System.out.println(server.BackendServer.requests());
        show("shared", orders);
    }

    @Test
    public void timing() throws Exception {
        long t = System.currentTimeMillis();
        AppDriver.startServer();
        server.BackendServer.reset();
        AppDriver.login("9876543210");
        System.out.println("T login " + (System.currentTimeMillis() - t)); t = System.currentTimeMillis();
        OrdersActivity orders = OrdersActivityTest.openAppointments().get();
        System.out.println("T open " + (System.currentTimeMillis() - t)); t = System.currentTimeMillis();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.submit).performClick();
        AppDriver.settle();
        System.out.println("T submit " + (System.currentTimeMillis() - t)); t = System.currentTimeMillis();
        ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_positive).performClick();
        AppDriver.settle();
        System.out.println("T ok " + (System.currentTimeMillis() - t)); t = System.currentTimeMillis();
        AppDriver.settle();
        System.out.println("T idle settle " + (System.currentTimeMillis() - t)); t = System.currentTimeMillis();
    }
}
