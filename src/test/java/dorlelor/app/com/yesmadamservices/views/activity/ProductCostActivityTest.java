/*
 * Launches the product cost screen with a service booked for two people and changes the first
 * person's kit through its spinner. It then checks that the row shows the new price and that
 * closing returns RESULT_OK with the edited service. The result must keep each person's kit
 * separate and carry the new products total.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.service.BookingSteps;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.service.model.ServiceProduct;

@RunWith(RobolectricTestRunner.class)
public class ProductCostActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
    }

    @Test
    public void returnsTheServiceWithTheProductsChosenForEachPerson() {
        // Fruit Facial for two, each with the default kit.
        Service fruitFacial = BookingSteps.service("1", "11", "1101");
        // Starting from an empty selection, each addDuplicateServiceProduct call after
        // setQuantity(2) is expected to add one person's kit list, so two calls match the quantity
        // and the PRODUCT_COUNT extra.
        fruitFacial.removeAllSelectedProductList();
        fruitFacial.setQuantity(2);
        fruitFacial.addDuplicateServiceProduct();
        fruitFacial.addDuplicateServiceProduct();
        Intent intent = new Intent(AppDriver.app(), ProductCostActivity.class);
        intent.putExtra("OBJECT", fruitFacial);
        intent.putExtra("PRODUCT_COUNT", 2);
        ProductCostActivity productCost = AppDriver.launch(ProductCostActivity.class, intent);
        BookingSteps.layOut(productCost);

        View first = BookingSteps.row(productCost.findViewById(R.id.recyclerView), "1. Fruit Facial");
        Spinner kits = first.findViewById(R.id.spinnerProduct);
        // Picks the kit by its name rather than by position, so a change in the order of kits does
        // not move the choice.
        for (int i = 0; i < kits.getCount(); i++) {
            if ("Papaya facial kit".equals(((ServiceProduct) kits.getItemAtPosition(i)).getProductname())) {
                kits.setSelection(i);
            }
        }
        AppDriver.settle();
        // Lays the list out again so the first row is rebound with the new kit and its price.
        BookingSteps.layOut(productCost);
        assertTrue(AppDriver.texts(BookingSteps.row(productCost.findViewById(R.id.recyclerView), "1. Fruit Facial")).contains("₹180"));
        // Closing through the cross is what sets the result that is read next.
        productCost.findViewById(R.id.crossImage).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(productCost).getResultCode());
        Service edited = (Service) shadowOf(productCost).getResultIntent().getSerializableExtra("DATA");
        // Index 0 is the first person, who now has product 902, while the second person keeps 901;
        // the total comes back as a string.
        assertEquals("902", edited.getSelectedProducts().get(0).get(0).getProductid());
        assertEquals("901", edited.getSelectedProducts().get(1).get(0).getProductid());
        assertEquals("330", edited.getProductsAmount());
    }
}
