/*
 * Drives the services screen of one category through Robolectric against the local backend and
 * checks what a user would see: the rows of each tab's list, the checkout bar and the dialogs.
 * Each test opens the screen with open(), reaches a tab's list through tapTab and list, finds a
 * row by its shown name with row, and taps controls on that row. row and names lay the list out
 * one position at a time, because only rows that have been bound have view holders to read. setUp
 * empties the shared Cart before each test, so every bar total starts from nothing.
 */
package dorlelor.app.com.yesmadamservices.module.service.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.summary.SummaryActivity;
import dorlelor.app.com.yesmadamservices.storage.App;
import dorlelor.app.com.yesmadamservices.views.activity.CashKaroActivity;

@RunWith(RobolectricTestRunner.class)
public class ServicesActivityTest {

    /**
     * Resets the server and empties the cart before every test, so a test that expects the bar at
     * "0 | 0 min | ₹0" finds nothing left over from an earlier one; Cart is reached statically and
     * outlives each activity.
     */
    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
        clearCart();
    }

    /** Lets the start's restore of the cart (Cart.sync) land, then empties the cart as a logout does. */
    public static void clearCart() {
        // The restore has to land before clearAll: clearing first would let the restored items
        // arrive afterwards and fill the cart again; the second settle lets work the clearing
        // starts finish before the test goes on.
        AppDriver.settle();
        Cart.clearAll();
        AppDriver.settle();
    }

    /** As HomeActivity.onClickCategory does for "Salon at Home". */
    public static ServicesActivity open() {
        // Stores the tab name the home screen records for the chosen category; the first test
        // expects the same text in the toolbar title.
        PreferenceHandler.writeString(AppDriver.app(), "selectedtab", "Salon at Home");
        Intent intent = new Intent(AppDriver.app(), ServicesActivity.class);
        // CATID "1" is the Salon at Home category; the cross-category test launches CATID "2"
        // itself to hold a service from another category.
        intent.putExtra("CATID", "1");
        return AppDriver.launch(ServicesActivity.class, intent);
    }

    /**
     * Clicks the tab's own view, as a finger would, rather than setting the pager's page, then
     * settles so the pager has moved; getTabAt returns null past the last tab, so a bad index
     * fails here with a NullPointerException.
     */
    public static void tapTab(ServicesActivity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(index).view.performClick();
        AppDriver.settle();
    }

    /** The list of the tab at {@code index}. */
    public static RecyclerView list(ServicesActivity activity, int index) {
        // Uses the tag form a FragmentPagerAdapter gives the page fragment it creates for a
        // position, so the page must already exist; the tests tap a tab before reading its list.
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index);
        return page.getView().findViewById(R.id.list);
    }

    private static View layOut(RecyclerView list, int position) {
        // scrollToPosition only records the target; the exact 480 by 800 measure and layout below
        // is what binds that position, otherwise findViewHolderForAdapterPosition would return
        // null for a row never laid out.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The name a service or package row shows; null for a heading row. */
    private static TextView title(View row) {
        // Package rows have no name view and show their title in textProduct.
        if (row.findViewById(R.id.name) == null) {
            return row.findViewById(R.id.textProduct);
        }
        // A service row whose card is hidden counts as a heading and yields null, so callers skip
        // it.
        return row.findViewById(R.id.container_card).getVisibility() == View.VISIBLE
                ? (TextView) row.findViewById(R.id.name) : null;
    }

    /** The row of a service or package list that shows {@code name}, scrolled into view. */
    public static View row(RecyclerView list, String name) {
        // Walks every position from the top, laying each one out, and stops at the first title
        // equal to name; a heading with the same text never matches because its title is null.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = title(layOut(list, i));
            if (title != null && name.contentEquals(title.getText())) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // The failure message lists every shown name, which lays the whole list out again.
        throw new AssertionError("no row " + name + " in " + names(list));
    }

    /** The names of the services (not headings) the list shows, top to bottom. */
    public static List<String> names(RecyclerView list) {
        // Example: tab 0 of category "1" gives [Fruit Facial, Gold Facial, Clean-up, De-Tan Pack,
        // Under-eye Care]; headings drop out because title returns null for them.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = title(layOut(list, i));
            if (title != null) {
                names.add(title.getText().toString());
            }
        }
        return names;
    }

    /** Count, minutes and amount of the checkout bar. */
    public static String bar(ServicesActivity activity) {
        // Example: one Fruit Facial reads "1 | 50 min | ₹650". The count is of distinct services,
        // not units, so two units of Fruit Facial read "1 | 100 min | ₹1300".
        return ((TextView) activity.findViewById(R.id.vTotalItem)).getText() + " | "
                + ((TextView) activity.findViewById(R.id.vTotalTime)).getText() + " | "
                + ((TextView) activity.findViewById(R.id.vTotalAmount)).getText();
    }

    public static void add(ServicesActivity activity, int tab, String name) {
        // No settle follows the click; a category clash or an add-on refusal shows up as a dialog
        // or toast, not as a change in the bar.
        row(list(activity, tab), name).findViewById(R.id.add_to_cart).performClick();
    }

    /** The option {@code name} among a package row's choices. */
    public static RadioButton option(View packageRow, String name) {
        ViewGroup options = packageRow.findViewById(R.id.ll_packagesecond);
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText matches text views whose text contains name, ignoring case, so the
        // first RadioButton found wins when one label contains another option's name.
        options.findViewsWithText(views, name, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (view instanceof RadioButton) {
                return (RadioButton) view;
            }
        }
        throw new AssertionError("no option " + name + " in " + AppDriver.texts(packageRow));
    }

    @Test
    public void tappingATabShowsThatSubCategorysServices() {
        ServicesActivity activity = open();
        assertEquals("Salon at Home", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // Tab 0 holds the facials, and tab 2, once tapped, holds the nail services.
        assertEquals("[Fruit Facial, Gold Facial, Clean-up, De-Tan Pack, Under-eye Care]", names(list(activity, 0)).toString());

        tapTab(activity, 2);

        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("[Classic Manicure, Classic Pedicure, Spa Pedicure]", names(list(activity, 2)).toString());
    }

    @Test
    public void addingTwoServicesAndAPackageOptionFillsTheCheckoutBarAndRemovingOneTakesItOut() {
        ServicesActivity activity = open();
        assertEquals("0 | 0 min | ₹0", bar(activity));

        add(activity, 0, "Fruit Facial");
        assertEquals("1 | 50 min | ₹650", bar(activity));
        tapTab(activity, 1);
        add(activity, 1, "Full Arms Waxing");
        assertEquals("2 | 70 min | ₹850", bar(activity));

        tapTab(activity, 3);
        option(row(list(activity, 3), "Glow and Smooth Package"), "Gold Facial").performClick();
        View pkg = row(list(activity, 3), "Glow and Smooth Package");
        // Picking the option sets the package price to 810; only the tap on ll_image_product below
        // puts the package in the cart.
        assertEquals("810", ((TextView) pkg.findViewById(R.id.textQuantityValue)).getText().toString());
        pkg.findViewById(R.id.ll_image_product).performClick();
        assertEquals("3 | 160 min | ₹1660", bar(activity));
        assertEquals("3", ((TextView) activity.findViewById(R.id.cart_item_count)).getText().toString());
        // At 160 minutes the checkout button shows; with 20 minutes it stays hidden, as the
        // under-sixty test checks.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vCheckout).getVisibility());

        tapTab(activity, 0);
        row(list(activity, 0), "Fruit Facial").findViewById(R.id.decrease).performClick();
        // Decreasing from one unit removes Fruit Facial: 1660−650 = 1010 and 160−50 = 110, and its
        // row offers the add button again.
        assertEquals("2 | 110 min | ₹1010", bar(activity));
        assertEquals(View.VISIBLE, row(list(activity, 0), "Fruit Facial").findViewById(R.id.add_to_cart).getVisibility());
    }

    @Test
    public void addingAPackageAfterAServiceOfTwoUnitsBillsBothUnits() {
        ServicesActivity activity = open();
        add(activity, 0, "Fruit Facial");
        row(list(activity, 0), "Fruit Facial").findViewById(R.id.increase).performClick();
        assertEquals("1 | 100 min | ₹1300", bar(activity));

        tapTab(activity, 3);
        option(row(list(activity, 3), "Glow and Smooth Package"), "Gold Facial").performClick();
        row(list(activity, 3), "Glow and Smooth Package").findViewById(R.id.ll_image_product).performClick();
        // The package is billed on top of both units: 1300+810 = 2110 and 100+90 = 190; the count
        // goes from 1 to 2 because units are not counted separately.
        assertEquals("2 | 190 min | ₹2110", bar(activity));
    }

    @Test
    public void addingFromAnotherCategoryAsksFirstAndContinueEmptiesTheCart() {
        Intent spa = new Intent(AppDriver.app(), ServicesActivity.class);
        spa.putExtra("CATID", "2");
        // A category "2" screen adds a service first, so the cart already holds another category
        // when category "1" opens.
        add(AppDriver.launch(ServicesActivity.class, spa), 0, "Swedish Massage");
        ServicesActivity activity = open();

        add(activity, 0, "Fruit Facial");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(prompt.getWindow().getDecorView())
                .contains("Cart will be cleared as it contains services from different category"));
        // until answered (and after Dismiss) the cart and the row stay as they were
        assertEquals("Swedish Massage", Cart.getInstance().getAllServicesAsList().get(0).getName());
        assertEquals(View.VISIBLE, row(list(activity, 0), "Fruit Facial").findViewById(R.id.add_to_cart).getVisibility());
        // This screen's bar stays at zero while the cart holds only the other category's service.
        assertEquals("0 | 0 min | ₹0", bar(activity));

        // Continue empties the cart and then adds the tapped service, leaving exactly one item.
        prompt.findViewById(R.id.app_dialog_positive).performClick();

        assertEquals(1, Cart.getInstance().getSize());
        assertEquals("Fruit Facial", Cart.getInstance().getAllServicesAsList().get(0).getName());
        assertEquals(View.VISIBLE, row(list(activity, 0), "Fruit Facial").findViewById(R.id.container_quantity).getVisibility());
        assertEquals("1 | 50 min | ₹650", bar(activity));
    }

    @Test
    public void anAddOnIsRefusedWithoutItsMainServiceAndLeavesWithIt() {
        ServicesActivity activity = open();
        add(activity, 0, "Under-eye Care");
        assertEquals("An add-on can only be booked together with a main service", ShadowToast.getTextOfLatestToast());
        assertEquals("0 | 0 min | ₹0", bar(activity));

        add(activity, 0, "Fruit Facial");
        add(activity, 0, "Under-eye Care");
        // Under-eye Care is an add-on costing ₹150 and 15 min (800−650, 65−50).
        assertEquals("2 | 65 min | ₹800", bar(activity));

        row(list(activity, 0), "Fruit Facial").findViewById(R.id.decrease).performClick();
        // Taking Fruit Facial to zero also removes the add-on that depended on it, so the bar
        // drops to zero rather than to the add-on alone.
        assertEquals("0 | 0 min | ₹0", bar(activity));
        assertTrue(Cart.getServicesAsList("1").isEmpty());
    }

    @Test
    public void filterShowsOnlyTheTickedTagUntilBack() {
        ServicesActivity activity = open();
        activity.findViewById(R.id.filter).performClick();
        RecyclerView filters = activity.findViewById(R.id.vRecyclerSubCategoriesFilter);
        assertEquals("[CLEANUP, GLOW, NAILS, WAXING]", AppDriver.texts(filters).toString());
        // Position 3 is WAXING in the order the filter list shows: CLEANUP, GLOW, NAILS, WAXING.
        View waxing = filters.findViewHolderForAdapterPosition(3).itemView;
        waxing.performClick();
        activity.findViewById(R.id.done).performClick();
        AppDriver.settle();

        // The filtered results replace the pager and are shown in container_fragment.
        assertEquals(View.GONE, activity.findViewById(R.id.viewPager).getVisibility());
        Fragment filtered = activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        assertEquals("[Full Arms Waxing, Full Legs Waxing, Underarms Rica Wax, Full Body Rica Wax]",
                names((RecyclerView) filtered.getView().findViewById(R.id.list)).toString());

        // The first back press closes the filtered view and brings the pager back; it does not
        // close the activity.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewPager).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.container_fragment).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareAsksForStorageThenSendsTheServiceCardWithTheLink() {
        ServicesActivity activity = open();
        row(list(activity, 0), "Fruit Facial").findViewById(R.id.share).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals("[" + Manifest.permission.WRITE_EXTERNAL_STORAGE + "]", Arrays.toString(request.requestedPermissions));

        AppDriver.grantAll(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result is delivered by hand with the request's own code, after the grant, so the
        // activity's callback runs as if the user had allowed it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, and the link text is checked
        // on that intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.URL_SHARE_SERVICES_LINK)));
    }

    @Test
    public void theCashBackBannerShowsOnceTheCartHoldsAServiceAndOpensCashKaro() {
        // as home does when the cash-back programme is on
        App.getInstance().setCashKaroEnabled(true);
        ServicesActivity activity = open();
        // With the programme on, the banner still stays hidden while the cart is empty.
        assertEquals(View.GONE, activity.findViewById(R.id.cash_karo).getVisibility());

        add(activity, 0, "Fruit Facial");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cash_karo).getVisibility());
        activity.findViewById(R.id.cash_karo).performClick();
        assertEquals(CashKaroActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkoutUnderSixtyMinutesAsksForMoreServices() {
        ServicesActivity activity = open();
        tapTab(activity, 1);
        add(activity, 1, "Full Arms Waxing");
        // Full Arms Waxing alone is 20 minutes, below the 60 the dialog asks for, so the checkout
        // button stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.vCheckout).getVisibility());

        // Tapping the cart shows the minimum-time dialog instead of starting any screen.
        activity.findViewById(R.id.container_cart).performClick();

        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(
                "Total service minutes in your cart is 20, which is less than the required 60 minutes. Please add more services to proceed."));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void validCheckoutOfASignedInUserGoesToTheSummary() {
        AppDriver.login("9876543210");
        ServicesActivity activity = open();
        add(activity, 0, "Gold Facial");

        activity.findViewById(R.id.vCheckout).performClick();
        AppDriver.settle();

        // The validation request must have reached the server before the summary opens, and the
        // category goes on to it as CATID.
        assertTrue(server.BackendServer.requests().contains("POST /service-validate/only-services"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("CATID"));
    }
}
