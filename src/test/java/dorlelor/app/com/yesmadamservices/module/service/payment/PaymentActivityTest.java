/*
 * Runs the payment screen against the local backend. Each test fills the cart, walks the slots
 * screen to reach PaymentActivity, then checks totals, coupons or one payment path. setUp fixes
 * the order: start and reset the server, make the next gateway transaction unpaid, empty the cart,
 * then sign in at the saved address so slots exist for its hub. Results are checked in three
 * places: the screen's texts and dialogs, the order ids the server holds for the user, and what
 * stays in the cart.
 */
package dorlelor.app.com.yesmadamservices.module.service.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.paytm.pgsdk.PaytmPGService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.utitlity.Constants;
import dorlelor.app.com.yesmadamservices.module.service.BookingSteps;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.slots.SlotsActivity;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.views.activity.ThankyouActivity;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
        // A test that needs a paid transaction switches this on itself, just before paying.
        PaytmPGService.setNextTransactionPaid(false);
        BookingSteps.emptyCart();
        BookingSteps.signInAtSavedAddress();
    }

    /** From the slots screen as the summary opens it: the first time of tomorrow's (or the next day's) slots. */
    private static PaymentActivity pay() {
        Intent intent = new Intent(AppDriver.app(), SlotsActivity.class);
        // Both the CATID and catId keys carry category 1, so whichever the slots screen reads
        // finds it.
        intent.putExtra("CATID", "1");
        intent.putExtra("catId", "1");
        SlotsActivity slots = AppDriver.launch(SlotsActivity.class, intent);
        // Laid out so the date list has rows; child 1 below is the second date shown.
        BookingSteps.layOut(slots);
        ((RecyclerView) slots.findViewById(R.id.vDates)).getChildAt(1).performClick();
        AppDriver.settle();
        slots.findViewById(R.id.vProceed).performClick();
        AppDriver.settle();
        // The cast fails if Proceed opened anything but PaymentActivity.
        PaymentActivity payment = (PaymentActivity) AppDriver.follow(slots);
        BookingSteps.layOut(payment);
        return payment;
    }

    private static String total(PaymentActivity payment) {
        return ((TextView) payment.findViewById(R.id.vTotal)).getText().toString();
    }

    private static void enterCoupon(PaymentActivity payment, String code) {
        // Tapping the coupon box opens an input dialog, which getLatestDialog then returns.
        payment.findViewById(R.id.container_coupon_code_input).performClick();
        AppDriver.settle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.app_input_text)).setText(code);
        input.findViewById(R.id.app_input_submit).performClick();
        AppDriver.settle();
        // Laid out again, so the coupon row's visibility and the new total are measured.
        BookingSteps.layOut(payment);
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The first text in the dialog's tree is taken as its message.
        return AppDriver.texts(dialog.getWindow().getDecorView()).get(0);
    }

    @Test
    public void showsTheTotalsOfTheCart() {
        BookingSteps.fillCart();
        // Fruit Facial for two, each with a kit, as "+" in the services list books it.
        Service fruitFacial = Cart.getServices("1").get("1101");
        // Setting quantity 2 and adding a second product set before re-adding gives two units of
        // 1101, each with its own kit.
        fruitFacial.setQuantity(2);
        fruitFacial.addDuplicateServiceProduct();
        Cart.getInstance().addService(AppDriver.app(), fruitFacial);

        PaymentActivity payment = pay();

        // 160 min at Rs 10; kits 2 x 150 + 300; disposables 20.
        List<String> texts = AppDriver.texts(payment);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Service charge", "1600", "Product cost", "600",
                "Disposable kit charges", "20")));
        // 1600 service + 600 products + 20 disposables = 2220; the Pay button repeats the same
        // total.
        assertEquals("₹2220/-", total(payment));
        assertEquals("PAY  ₹2220/-", ((TextView) payment.findViewById(R.id.pay)).getText().toString());
    }

    @Test
    public void aValidCouponTakesItsDiscountOff() {
        BookingSteps.fillCart();
        PaymentActivity payment = pay();

        enterCoupon(payment, "GLOW20");

        // 20% of 1550, at most 300.
        assertEquals("Coupon GLOW20 applied. You save Rs 300.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, payment.findViewById(R.id.summary_coupon_discount).getVisibility());
        // Without the coupon this cart totals 1100 + 450 + 20 = 1570. 20% of 1550 is 310, capped
        // at 300, so 1570 − 300 = 1270.
        assertEquals("₹1270/-", total(payment));
    }

    @Test
    public void anUnknownCouponIsRefused() {
        BookingSteps.fillCart();
        PaymentActivity payment = pay();

        enterCoupon(payment, "NOPE50");

        // A refused code shows a dialog rather than a toast, and the coupon field, discount row
        // and total stay as they were.
        assertEquals("Coupon code NOPE50 is not valid", dialogText());
        assertEquals("", ((TextView) payment.findViewById(R.id.coupon)).getText().toString());
        assertEquals(View.GONE, payment.findViewById(R.id.summary_coupon_discount).getVisibility());
        assertEquals("₹1570/-", total(payment));
    }

    @Test
    public void cashOnDeliveryPlacesTheOrder() {
        BookingSteps.fillCart();
        PaymentActivity payment = pay();
        // Orders the user already has are read first, so the check below counts only the new one.
        List<Long> before = server.BackendServer.orderIds(BookingSteps.MOBILE);

        // No payment option is ticked here, so Pay goes the cash-on-delivery way.
        payment.findViewById(R.id.pay).performClick();
        AppDriver.settle();

        Intent next = shadowOf(payment).getNextStartedActivity();
        assertEquals(ThankyouActivity.class.getName(), next.getComponent().getClassName());
        List<Long> after = server.BackendServer.orderIds(BookingSteps.MOBILE);
        assertEquals(before.size() + 1, after.size());
        // The ORDER_ID extra must be one of the user's orders on the server, and the booked
        // category is emptied from the cart.
        assertTrue(after.contains(Long.valueOf(next.getStringExtra("ORDER_ID"))));
        assertTrue(Cart.getServices("1").isEmpty());
    }

    @Test
    public void anUnpaidPaytmAnswerPlacesNoOrder() {
        BookingSteps.fillCart();
        PaymentActivity payment = pay();
        List<Long> before = server.BackendServer.orderIds(BookingSteps.MOBILE);

        // Ticking the pay_tm option sends Pay through the gateway, whose next answer setUp made
        // unpaid.
        payment.findViewById(R.id.pay_tm).performClick();
        payment.findViewById(R.id.pay).performClick();
        AppDriver.settle();

        assertEquals("Transaction Failed", dialogText());
        assertNull(shadowOf(payment).getNextStartedActivity());
        assertEquals(before, server.BackendServer.orderIds(BookingSteps.MOBILE));
        // Both fillCart services stay in the cart, so the user can try again.
        assertEquals(2, Cart.getServices("1").size());
    }

    @Test
    public void aCardPaymentWhoseBookingFailsGoesToTheGatewayAgainOnTheNextPay() {
        BookingSteps.fillCart();
        PaymentActivity payment = pay();
        // Meanwhile both beauticians of the hub are booked at that time, as cash orders.
        for (int i = 0; i < 2; i++) {
            // A copy of the shared order parameters, so changing the payment fields here leaves
            // Constants.orderRequestParams as the payment screen has it.
            HashMap<String, Object> order = new HashMap<>(Constants.orderRequestParams);
            order.put("payment_source", "cod");
            order.put("payment_mode", "1");
            Core.getApi("/userapi/create-order", (tag, result, error, data) -> { }).post(order);
            AppDriver.settle();
        }
        // Read after the two cash orders, so they are counted in before; only an order from the
        // card payment would change the list.
        List<Long> before = server.BackendServer.orderIds(BookingSteps.MOBILE);
        payment.findViewById(R.id.debitCreditCheckbox).performClick();
        // Set after the card option is ticked and before Pay, so the gateway reports this
        // transaction as paid.
        PaytmPGService.setNextTransactionPaid(true);

        payment.findViewById(R.id.pay).performClick();
        AppDriver.settle();
        // The payment went through, yet the booking fails because the slot is taken; the dialog
        // says the time is no longer free.
        assertTrue(dialogText(), dialogText().contains("is no longer free"));
        ShadowDialog.getLatestDialog().dismiss();
        payment.findViewById(R.id.pay).performClick();
        AppDriver.settle();

        // The second Pay goes to the gateway again; no order is placed without a payment.
        assertEquals(2, server.BackendServer.requests().stream()
                .filter(r -> r.startsWith("POST /userapi/checksum/generate")).count());
        // No order at all was created for the user, neither by the failed booking nor by the
        // second Pay.
        assertEquals(before, server.BackendServer.orderIds(BookingSteps.MOBILE));
    }
}
