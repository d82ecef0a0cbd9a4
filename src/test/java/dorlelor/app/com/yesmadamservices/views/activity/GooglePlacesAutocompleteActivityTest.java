/*
 * Checks the place-search screen as it is used in two ways. In the first, the new-address screen
 * opens it for a result, and the picked prediction moves that screen's map and is saved with the
 * stored hub id. In the second, it is opened on its own: a query with no match shows the empty
 * view, and a picked prediction is offered again, newest first, when the screen is next opened.
 * The search helper types a query and waits out the input pause, and the row helper reads a row
 * from a list.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;

@RunWith(RobolectricTestRunner.class)
public class GooglePlacesAutocompleteActivityTest {

    /**
     * The text the backend's first prediction for the "hauz khas" query must show. The same text
     * is later expected as the saved address.
     */
    private static final String HAUZ_KHAS = "Hauz Khas Village, Hauz Khas, New Delhi, Delhi 110016, India";

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
        AppDriver.login("9812345678");
        AppDriver.grantAll(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The saved address result carries this hub id back unchanged, as asserted at the end of
        // the first test.
        PreferenceHandler.writeString(AppDriver.app(), "hub_id", "1");
    }

    /** Types into the search box and lets the typing pause pass. */
    private static void search(Activity places, String query) {
        ((TextView) places.findViewById(R.id.vSearch)).setText(query);
        // Without this wait, the predictions list would still hold the previous state when it is
        // read.
        AppDriver.pass(500);
    }

    /**
     * getChildAt only sees rows that are laid out, so the position counts from the first visible
     * row.
     */
    private static View row(Activity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).getChildAt(position);
    }

    @Test
    public void searchesAPlaceByNameAndSavesItFromTheMap() {
        AddNewAddressActivity add = AppDriver.launch(AddNewAddressActivity.class, AddNewAddressActivityTest.mapIntent());
        add.findViewById(R.id.search_address).performClick();
        // followForResult gives back the screen started for a result, so returnResult can later
        // deliver its answer to the new-address screen.
        Activity places = AppDriver.followForResult(add);

        search(places, "hauz khas");
        assertEquals(HAUZ_KHAS, ((TextView) row(places, R.id.vPredictions, 0).findViewById(R.id.locationText)).getText().toString());
        row(places, R.id.vPredictions, 0).performClick();
        AppDriver.returnResult(places, add);

        // The picked prediction's coordinates are shown on the map at zoom 15.
        assertTrue(AppDriver.texts(add).contains("Map 28.55350, 77.19460 (zoom 15)"));
        assertEquals(HAUZ_KHAS, AddNewAddressActivityTest.text(add, R.id.location));
        AddNewAddressActivityTest.save(add, "House 7", "Kaushalya Park");
        // Saving finishes the new-address screen with a result intent that carries the picked
        // address text and the stored hub id.
        Intent result = shadowOf(add).getResultIntent();
        assertEquals(HAUZ_KHAS, result.getStringExtra("ADDRESS"));
        assertEquals("1", result.getStringExtra("HUB_ID"));
    }

    @Test
    public void offersEarlierPicksAndSaysWhenNothingMatches() {
        Activity places = AppDriver.launch(GooglePlacesAutocompleteActivity.class,
                new Intent(AppDriver.app(), GooglePlacesAutocompleteActivity.class));
        search(places, "atlantis");
        // A query with no predictions shows the no-result view instead of an empty list.
        assertEquals(View.VISIBLE, places.findViewById(R.id.vNoResult).getVisibility());
        search(places, "sector 62");
        row(places, R.id.vPredictions, 0).performClick();
        // Picking a prediction records it as a recent pick, which the next screen reads.
        AppDriver.settle();

        Activity again = AppDriver.launch(GooglePlacesAutocompleteActivity.class,
                new Intent(AppDriver.app(), GooglePlacesAutocompleteActivity.class));
        RecyclerView recent = again.findViewById(R.id.vRecentAddresses);
        // Newest first.
        assertTrue(AppDriver.settleUntil(() -> recent.getChildCount() > 0));
        TextView earlier = recent.getChildAt(0).findViewById(R.id.addresstext);
        assertEquals("Sector 62, Sector 62, Noida, Uttar Pradesh 201309, India", earlier.getText().toString());
        earlier.performClick();
        // Tapping a recent pick closes the screen at once and stores the pick's latitude as the
        // string "28.627" under item_lat.
        assertTrue(again.isFinishing());
        assertEquals("28.627", PreferenceHandler.readString(again, "item_lat", ""));
    }
}
