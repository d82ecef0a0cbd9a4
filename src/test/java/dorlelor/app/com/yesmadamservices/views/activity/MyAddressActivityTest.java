/*
 * Checks the saved-address list in two roles. When the slots screen opens it for a result, tapping
 * a row picks that address, and the list returns it to the slots screen. When it is opened on its
 * own, as the profile opens it, it only manages which address is the default. setUp logs in, saves
 * two addresses through the address repository and marks the first as the default in preferences.
 * It also sets hub id 1.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.address.AddressRepository;
import dorlelor.app.com.yesmadamservices.module.service.slots.SlotsActivity;

@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {

    /**
     * The place text of the address saved first, which is set as the default.
     */
    private static final String GREEN_PARK = "Green Park Market, Green Park, New Delhi, Delhi 110016, India";
    /**
     * The place text of the second saved address.
     */
    private static final String HAUZ_KHAS = "Hauz Khas Village, Hauz Khas, New Delhi, Delhi 110016, India";

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
        AppDriver.login("9812345678");
        // Two addresses saved as the map screen saves them; the first one is the default.
        String first = saveAddress("C-4, First Floor", "Aurobindo Marg", GREEN_PARK, "28.559", "77.2069");
        saveAddress("House 7", "Kaushalya Park", HAUZ_KHAS, "28.5535", "77.1946");
        PreferenceHandler.writeBoolean(AppDriver.app(), "isSavedAddress", true);
        PreferenceHandler.writeString(AppDriver.app(), "addressId", first);
        PreferenceHandler.writeString(AppDriver.app(), "hub_id", "1");
    }

    /**
     * add() takes only the building, street and place, so the coordinates and place are written to
     * preferences first for the repository to pick up. Returns the new address id from the
     * response.
     */
    private static String saveAddress(String building, String street, String place, String lat, String lng) {
        PreferenceHandler.writeString(AppDriver.app(), "lat", lat);
        PreferenceHandler.writeString(AppDriver.app(), "lng", lng);
        PreferenceHandler.writeString(AppDriver.app(), "location", place);
        // A one-slot array lets the callback hand the id back to this method.
        final String[] id = new String[1];
        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onAdd(JSONObject response) {
                id[0] = response.optJSONObject("object").optString("address_id");
            }

            @Override
            public void onError(String message) {
                // A failed save fails the setup right away instead of leaving the id unset.
                throw new AssertionError(message);
            }
        }).add(building, street, place);
        // The save completes asynchronously, so the method waits until the callback has filled in
        // the id.
        assertTrue(AppDriver.settleUntil(() -> id[0] != null));
        return id[0];
    }

    /** The row of the list that shows {@code text}. */
    private static View rowWith(Activity list, String text) {
        // Only laid-out rows are searched. The error message lists everything the screen shows, to
        // help diagnose a missing row.
        RecyclerView rows = list.findViewById(R.id.vAddresses);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + AppDriver.texts(list));
    }

    @Test
    public void choosesAnotherSavedAddressFromTheSlotsScreen() {
        SlotsActivity slots = AddNewAddressActivityTest.openSlots();
        // The slots screen shows the address as building, street and place joined with commas.
        assertEquals("C-4, First Floor, Aurobindo Marg, " + GREEN_PARK, AddNewAddressActivityTest.text(slots, R.id.vAddress));
        slots.findViewById(R.id.vChangeAddress).performClick();
        Activity list = AppDriver.followForResult(slots);

        // Both saved addresses are listed, and the first is labelled as the default.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.vAddresses)).getChildCount());
        assertTrue(AppDriver.texts(rowWith(list, GREEN_PARK)).contains("Default"));
        rowWith(list, HAUZ_KHAS).performClick();
        // Picking a row finishes the list, possibly after a request, so the test waits for it
        // before passing the result back.
        assertTrue(AppDriver.settleUntil(list::isFinishing));
        AppDriver.returnResult(list, slots);

        // The slots screen shows the picked address and stays open.
        assertEquals("House 7, Kaushalya Park, " + HAUZ_KHAS, AddNewAddressActivityTest.text(slots, R.id.vAddress));
        assertFalse(slots.isFinishing());
    }

    @Test
    public void setsTheDefaultInTheListTheProfileOpens() {
        Activity list = AppDriver.launch(MyAddressActivity.class, new Intent(AppDriver.app(), MyAddressActivity.class));
        assertEquals("My addresses", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());
        // In this mode the label reads "Default address".
        assertTrue(AppDriver.texts(rowWith(list, GREEN_PARK)).contains("Default address"));

        rowWith(list, HAUZ_KHAS).findViewById(R.id.setAsDefaultLayout).performClick();
        AppDriver.settle();
        // Setting a new default moves the label, so only one row is marked at a time.
        assertTrue(AppDriver.texts(rowWith(list, HAUZ_KHAS)).contains("Default address"));
        assertFalse(AppDriver.texts(rowWith(list, GREEN_PARK)).contains("Default address"));
        // Managing, not picking: the screen stays.
        assertFalse(list.isFinishing());
    }
}
