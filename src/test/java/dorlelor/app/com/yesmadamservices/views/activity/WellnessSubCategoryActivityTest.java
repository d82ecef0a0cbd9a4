/*
 * Follows the wellness path from the home screen's tiles through the subcategory screen to
 * payment, against the test backend. The tiles in the home fragment are matched by their text, and
 * the tapped tile opens the subcategory screen with its data as a parcelable extra. That screen
 * loads experts and FAQ categories from the backend. A FAQ tap shows a dialog of questions and
 * answers. The book button opens a three-page walkthrough whose Continue moves through the pages
 * and, on the last page, opens the payment screen.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.module.service.BookingSteps;
import dorlelor.app.com.yesmadamservices.service.model.WellnessSubcategory;

@RunWith(RobolectricTestRunner.class)
public class WellnessSubCategoryActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
    }

    @Test
    public void aHomeWellnessTileShowsItsExpertsAndFaqsAndTheWalkthroughLeadsToPayment() {
        HomeActivity home = AppDriver.launch(HomeActivity.class, new Intent(AppDriver.app(), HomeActivity.class));
        BookingSteps.layOut(home);
        // The lookup is scoped to the wellness fragment's view, so it finds that fragment's list.
        RecyclerView tiles = home.findViewById(R.id.fragment_wellness_home).findViewById(R.id.recyclerView);
        // Each tile yields two texts, an initial and a name, so six tiles give twelve entries in
        // this order.
        assertEquals(List.of("M", "Massage", "F", "Facial", "P", "Parlour", "M", "Makeup", "M", "Mani-Pedi", "H", "Hair Spa"),
                AppDriver.texts(tiles));
        BookingSteps.row(tiles, "Massage").performClick();
        Activity sub = AppDriver.follow(home);
        assertTrue(sub instanceof WellnessSubCategoryActivity);
        // The tile's data must reach the subcategory screen as the DATA extra; the typed
        // getParcelableExtra overload needs API 33 or later.
        assertNotNull(sub.getIntent().getParcelableExtra("DATA", WellnessSubcategory.class));

        // Waits for both a FAQ category and the last expert, so both lists have loaded before
        // layout.
        AppDriver.settleUntil(() -> AppDriver.texts(sub).contains("Weight loss") && AppDriver.texts(sub).contains("Ms. Tara Iyer"));
        BookingSteps.layOut(sub);
        List<String> texts = AppDriver.texts(sub);
        assertTrue(texts.toString(), texts.containsAll(List.of("Dr. Anjali Mehra", "Physiotherapist", "Dr. Rohan Batra",
                "Nutritionist", "Ms. Tara Iyer", "Yoga Therapist", "Back pain", "Weight loss")));

        // A FAQ category shows its questions with their answers.
        BookingSteps.row(sub.findViewById(R.id.faq_categories), "Back pain").findViewById(R.id.container_row_faq).performClick();
        Dialog faq = ShadowDialog.getLatestDialog();
        assertTrue(faq.isShowing());
        // Joined with newlines so one contains check covers all the dialog texts and the failure
        // message shows them all.
        String answers = String.join("\n", AppDriver.texts(faq.getWindow().getDecorView()));
        assertTrue(answers, answers.contains("How many sessions will I need?") && answers.contains("Do I need any equipment?")
                && answers.contains("a mat or a firm bed is enough."));
        faq.dismiss();

        sub.findViewById(R.id.book).performClick();
        Activity treatment = AppDriver.follow(sub);
        assertTrue(treatment instanceof TreatmentActivity);
        BookingSteps.layOut(treatment);
        ViewPager pages = treatment.findViewById(R.id.viewPager);
        // Continue steps through the three pages, then opens the payment.
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pages.getCurrentItem());
            treatment.findViewById(R.id.continue_).performClick();
            AppDriver.settle();
            BookingSteps.layOut(treatment);
        }
        // Still on page 2 after the third click, which opened payment instead of paging on.
        assertEquals(2, pages.getCurrentItem());
        Activity payment = AppDriver.follow(treatment);
        assertTrue(payment instanceof WellnessPaymentActivity);
        // Waits for the price from the backend before checking the title and that the pay button
        // is visible.
        AppDriver.settleUntil(() -> AppDriver.texts(payment).contains("₹499"));
        assertTrue(AppDriver.texts(payment).toString(), AppDriver.texts(payment).containsAll(List.of("Wellness consultation", "₹499")));
        assertEquals(View.VISIBLE, payment.findViewById(R.id.pay).getVisibility());
    }
}
