/*
 * Checks CartHelper.processCategory, which decides whether adding a service of a category may go
 * ahead. It answers the callback at once when the cart is empty or holds the same category.
 * Otherwise it shows a prompt first and answers only on Continue. Each answer is recorded as a
 * string, so one assertion checks both order and values.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivityTest;
import dorlelor.app.com.yesmadamservices.views.activity.ImageGalleryActivity;

@RunWith(RobolectricTestRunner.class)
public class CartHelperTest {

    /**
     * One entry per callback, in call order, as "isSuccess/listCleared"; for example, success
     * without clearing is "true/false".
     */
    private final List<String> answers = new ArrayList<>();
    private final CartHelper.Callback callback = new CartHelper.Callback() {
        @Override
        public void onProcessCategory(boolean isSuccess, boolean listCleared) {
            answers.add(isSuccess + "/" + listCleared);
        }
    };
    private Activity screen;

    @Before
    public void setUp() {
        // Empties the shared cart singleton, so a service left by another test cannot trigger the
        // prompt.
        ServicesActivityTest.clearCart();
        // any screen can host the prompt
        screen = AppDriver.launch(ImageGalleryActivity.class, new Intent(AppDriver.app(), ImageGalleryActivity.class));
    }

    @Test
    public void anEmptyCartOrOneOfTheSameCategoryGoesOnWithoutAsking() {
        CartHelper.processCategory(screen, "1", callback);
        Cart.getInstance().addService(screen, CartTest.service("1101", "1", 50));
        CartHelper.processCategory(screen, "1", callback);

        // Both calls answer at once with success and no clearing, and no dialog is ever created.
        assertEquals("[true/false, true/false]", answers.toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aServiceOfAnotherCategoryAsksBeforeTheCartIsReplaced() {
        Cart.getInstance().addService(screen, CartTest.service("2101", "2", 60));

        CartHelper.processCategory(screen, "1", callback);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(prompt.getWindow().getDecorView()).containsAll(List.of(
                "Cart will be cleared as it contains services from different category", "Dismiss", "Continue")));
        // Dismiss answers nothing at all, not even a failure, and the cart is left untouched.
        prompt.findViewById(R.id.app_dialog_negative).performClick();
        assertTrue(answers.isEmpty());

        // Asked again, Continue answers success with the cart cleared.
        CartHelper.processCategory(screen, "1", callback);
        ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_positive).performClick();
        assertEquals("[true/true]", answers.toString());
    }
}
