/*
 * Drives the app through the same screens and singletons a user would, so booking tests start from
 * a signed-in user with a default address and a known cart. Each step ends with AppDriver.settle
 * or settleUntil, so the background work and server answers it starts have landed before the next
 * step reads any state. The cart singleton outlives screens, so emptyCart comes before fillCart or
 * add in a test. The layOut, row, tap and find helpers work on real view trees. Rows exist only
 * after a layout pass, and lookups match whole displayed texts.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.module.home.Products;
import dorlelor.app.com.yesmadamservices.module.service.summary.SummaryActivity;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.views.activity.MyAddressActivity;

/**
 * The steps a user takes before the booking screens: signing in, choosing the saved address as the one
 * to book at, filling the cart as the services list does, and opening the cart summary as its checkout
 * bar does.
 */
public final class BookingSteps {

    /** Asha Verma in the stand-in's users.json, with one saved address (201, hub 1). */
    public static final String MOBILE = "9876543210";

    private BookingSteps() {
    }

    /** Lets the start's restore of the cart (Cart.sync) land, then empties it as a logout does. */
    public static void emptyCart() {
        // Settling first matters: if the clear ran before the restore landed, the restored rows
        // would refill the cart afterwards.
        AppDriver.settle();
        Cart.clearAll();
        // Lets the clear's own background work finish, so the next step sees an empty cart.
        AppDriver.settle();
    }

    /**
     * Signs in, then in "My addresses" (as the profile screen opens it) sets the saved address as the
     * default: the app then books at it and knows its hub.
     */
    public static void signInAtSavedAddress() {
        AppDriver.login(MOBILE);
        Activity addresses = AppDriver.launch(MyAddressActivity.class, new Intent(AppDriver.app(), MyAddressActivity.class));
        // Without a layout pass the RecyclerView has no children, and getChildAt(0) below would
        // return null.
        layOut(addresses);
        RecyclerView list = addresses.findViewById(R.id.vAddresses);
        // Row 0 is the first saved address; with one address on file, it is the one made default.
        list.getChildAt(0).findViewById(R.id.setAsDefaultLayout).performClick();
        // Waits for the default-address change to finish before the started activities are
        // drained.
        AppDriver.settle();
        // What these steps started (home after the sign-in) is behind the user now.
        while (shadowOf(AppDriver.app()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** The services of a sub-category as the stand-in lists them to the services screen (headings left out). */
    public static List<Service> catalogue(String catId, String subCatId) {
        // Starts from the app's basic request parameters and adds the two ids the products
        // endpoint filters on.
        HashMap<String, String> params = ApiRequestParams.getBasicReqParams(AppDriver.app());
        params.put("categoryId", catId);
        params.put("subCategoryId", subCatId);
        final List<Service> services = new ArrayList<>();
        // The answer arrives asynchronously, so the callback collects into a final list the lambda
        // can capture.
        Core.getApi("/userapi/products", (tag, result, error, data) -> {
            for (Service service : new Gson().fromJson(result, Products.class).getObjectMain().getObjectproduct()) {
                // Rows whose id is "0" are dropped, so only real services are returned.
                if (!"0".equals(service.getId())) {
                    services.add(service);
                }
            }
        }).post(params);
        // Returns only once at least one service has arrived; a sub-category with no services
        // never meets this condition.
        AppDriver.settleUntil(() -> !services.isEmpty());
        return services;
    }

    /**
     * Fetches the catalogue anew on each call and returns the first service with the given id, so
     * the object is a fresh parse, not one the cart already holds. An unknown id throws
     * IllegalArgumentException.
     */
    public static Service service(String catId, String subCatId, String id) {
        for (Service service : catalogue(catId, subCatId)) {
            if (id.equals(service.getId())) {
                return service;
            }
        }
        throw new IllegalArgumentException("no service " + id);
    }

    /** As a tap on ADD in the services list: one person, one product set. */
    public static void add(Service service) {
        // Clearing first keeps a service used before from carrying extra product sets; then
        // exactly one set is added for the single person.
        service.removeAllSelectedProductList();
        service.setQuantity(1);
        service.addDuplicateServiceProduct();
        // The cart applies its own rules here, such as refusing an add-on without its main
        // service.
        Cart.getInstance().addService(AppDriver.app(), service);
    }

    /** Fruit Facial (50 min, kit Rs 150) and Gold Facial (60 min, kit Rs 300) of "Salon at Home" (Rs 10/min). */
    public static void fillCart() {
        // Only ids 1101 and 1102 of sub-category 11 are added. In the payment tests they give 50 +
        // 60 = 110 min × Rs 10 = 1100, plus kits 150 + 300 = 450.
        List<Service> facials = catalogue("1", "11");
        for (Service service : facials) {
            if ("1101".equals(service.getId()) || "1102".equals(service.getId())) {
                add(service);
            }
        }
    }

    /** The cart summary as the services screen's checkout opens it. */
    public static SummaryActivity openSummary() {
        Intent intent = new Intent(AppDriver.app(), SummaryActivity.class);
        // CATID "1" selects the category whose cart the summary shows, the same category fillCart
        // fills.
        intent.putExtra("CATID", "1");
        SummaryActivity summary = AppDriver.launch(SummaryActivity.class, intent);
        // Laid out before it is returned, so its lists already hold rows for the caller.
        layOut(summary);
        return summary;
    }

    /** Measures and lays out the window, so lists have their rows. */
    public static void layOut(Activity activity) {
        layOut(activity.getWindow().getDecorView());
    }

    /**
     * Same as for an activity, for prompts whose texts and buttons a test reads.
     */
    public static void layOut(Dialog dialog) {
        layOut(dialog.getWindow().getDecorView());
    }

    private static void layOut(View root) {
        // A fixed, exact 480 × 2400 px size, tall enough that short lists bind all their rows at
        // once; longer lists still bind only what fits.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2400);
    }

    /** The row of {@code list} that shows {@code text}. */
    public static View row(RecyclerView list, String text) {
        // Only attached children are searched, so the list must have been laid out and the row
        // must fit in its height. The first row whose texts include the exact text wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message lists every text of the list, to show what was there instead.
        throw new AssertionError("no row shows " + text + " in " + AppDriver.texts(list));
    }

    /** Taps the view under {@code root} that shows {@code text}. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " in " + AppDriver.texts(root));
        }
        view.performClick();
        // Settles so the work the click started has landed before the caller checks the result.
        AppDriver.settle();
    }

    /**
     * Depth-first, a parent before its children: returns the first TextView, buttons included,
     * whose whole text equals text, or null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
