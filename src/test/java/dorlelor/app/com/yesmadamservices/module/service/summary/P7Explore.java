package dorlelor.app.com.yesmadamservices.module.service.summary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.module.home.Products;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.views.activity.MyAddressActivity;

@RunWith(RobolectricTestRunner.class)
public class P7Explore {

    static List<Service> fetched;

    static List<Service> services(String catId, String subCatId) {
        HashMap<String, String> p = ApiRequestParams.getBasicReqParams(AppDriver.app());
        p.put("categoryId", catId);
        p.put("subCategoryId", subCatId);
        fetched = null;
        Core.getApi("/userapi/products", (tag, result, err, o) -> {
            System.out.println("PRODUCTS " + result);
            fetched = new Gson().fromJson(result, Products.class).getObjectMain().getObjectproduct();
        }).post(p);
        AppDriver.settle();
        return fetched;
    }

    static void add(Service s) {
        s.removeAllSelectedProductList();
        s.setQuantity(1);
        s.addDuplicateServiceProduct();
        Cart.getInstance().addService(AppDriver.app(), s);
    }

    static void dump(String label, Activity a) {
        System.out.println("=== " + label + " " + a.getClass().getSimpleName() + " " + AppDriver.texts(a));
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) System.out.println("   DIALOG " + AppDriver.texts(d.getWindow().getDecorView()));
    }

    @Test
    public void flow() throws Exception {
        AppDriver.startServer();
        server.BackendServer.reset();
        AppDriver.login("9876543210");
        Activity addr = AppDriver.launch(MyAddressActivity.class, new Intent(AppDriver.app(), MyAddressActivity.class));
        dump("addr", addr);
        RecyclerView rv = addr.findViewById(R.id.vAddresses);
        rv.measure(0, 0); rv.layout(0, 0, 480, 800);
        rv.getChildAt(0).findViewById(R.id.setAsDefaultLayout).performClick();
        AppDriver.settle();
        System.out.println("hub " + dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler.readString(addr, "hub_id", "?"));
        List<Service> list = services("1", "11");
        for (Service s : list) System.out.println(" svc " + s.getId() + " " + s.getName() + " cat=" + s.getCatId() + " " + s.getPerMinCharge() + " x " + s.getApproxTime() + " p=" + s.getProductsAmount());
        add(list.get(0));
        add(list.get(1));
        Intent in = new Intent(AppDriver.app(), SummaryActivity.class);
        in.putExtra("CATID", "1");
        Activity sum = AppDriver.launch(SummaryActivity.class, in);
        dump("summary", sum);
        AppDriver.screenshot(sum, new java.io.File("screens"), "p7_summary");
        sum.findViewById(R.id.vCheckout).performClick();
        AppDriver.settle();
        dump("after checkout", sum);
        Activity slots = AppDriver.follow(sum);
        System.out.println("next " + slots);
        if (slots == null) return;
        dump("slots", slots);
        AppDriver.screenshot(slots, new java.io.File("screens"), "p7_slots");
        slots.findViewById(R.id.vProceed).performClick();
        AppDriver.settle();
        dump("slots after proceed", slots);
        Activity pay = AppDriver.follow(slots);
        System.out.println("next " + pay);
        if (pay == null) return;
        dump("pay", pay);
        AppDriver.screenshot(pay, new java.io.File("screens"), "p7_pay");
        pay.findViewById(R.id.pay).performClick();
        AppDriver.settle();
        dump("pay after", pay);
        Activity ty = AppDriver.follow(pay);
        if (ty == null) return;
        dump("thanks", ty);
        AppDriver.screenshot(ty, new java.io.File("screens"), "p7_thanks");
        System.out.println("ORDERS " + server.BackendServer.orderIds("9876543210"));
    }
}
