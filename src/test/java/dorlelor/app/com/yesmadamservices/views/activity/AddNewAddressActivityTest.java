package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.module.service.slots.SlotsActivity;
import dorlelor.app.com.yesmadamservices.views.fragment.CustomMapFragment;

@RunWith(RobolectricTestRunner.class)
public class AddNewAddressActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
        AppDriver.login("9812345678");
        AppDriver.grantAll(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The home screen found the South Delhi hub for the user's area.
        PreferenceHandler.writeString(AppDriver.app(), "hub_id", "1");
    }

    /** Switches the machine's GPS on with a fix at the point. */
    static void setDeviceLocation(double lat, double lng) {
        ShadowLocationManager shadow = shadowOf((LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE));
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        shadow.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The slots screen as the cart summary opens it; with no saved address it opens the map. */
    static SlotsActivity openSlots() {
        Intent intent = new Intent(AppDriver.app(), SlotsActivity.class);
        intent.putExtra("CATID", "1");
        intent.putExtra("catId", "1");
        return AppDriver.launch(SlotsActivity.class, intent);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The map screen as the slots screen opens it for a user without a saved address. */
    static Intent mapIntent() {
        Intent intent = new Intent(AppDriver.app(), AddNewAddressActivity.class);
        intent.putExtra("SCREEN_TYPE", "CALENDER");
        intent.putExtra("LOCATION", "");
        intent.putExtra("lat", "");
        intent.putExtra("lng", "");
        intent.putExtra("BUILDING_NAME", "");
        intent.putExtra("STREET_COLONY", "");
        return intent;
    }

    /** Fills building and street on the map screen and taps its button; returns once the screen closed. */
    static void save(Activity add, String building, String street) {
        type(add, R.id.building_name, building);
        type(add, R.id.street_colony, street);
        add.findViewById(R.id.save).performClick();
        assertTrue(AppDriver.settleUntil(add::isFinishing));
    }

    @Test
    public void addsAnAddressAtTheDeviceLocationFromTheSlotsScreen() {
        setDeviceLocation(28.5591, 77.2070);
        SlotsActivity slots = openSlots();
        AddNewAddressActivity add = (AddNewAddressActivity) AppDriver.followForResult(slots);
        // The map asks for the device location a moment after it is ready.
        AppDriver.pass(500);

        assertTrue(AppDriver.texts(add).contains("Map 28.55910, 77.20700 (zoom 15)"));
        assertEquals("Green Park Market, Green Park, New Delhi, Delhi 110016, India", text(add, R.id.location));
        save(add, "C-4, First Floor", "Aurobindo Marg");
        AppDriver.returnResult(add, slots);

        assertEquals("C-4, First Floor, Aurobindo Marg, Green Park Market, Green Park, New Delhi, Delhi 110016, India",
                text(slots, R.id.vAddress));
        assertFalse(slots.isFinishing());
    }

    @Test
    public void refusesAnAddressWithoutBuildingOrLocation() {
        // No location on the machine: the map stays empty.
        SlotsActivity slots = openSlots();
        AddNewAddressActivity add = (AddNewAddressActivity) AppDriver.followForResult(slots);
        AppDriver.pass(500);
        type(add, R.id.street_colony, "Aurobindo Marg");
        TextView button = add.findViewById(R.id.save);
        assertEquals("Add Building Name", button.getText().toString());

        // Without a building the button only opens the sheet for it.
        button.performClick();
        AppDriver.settle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(add.findViewById(R.id.bottom_sheet)).getState());

        // With both fields but no place picked the address is refused before it is added.
        type(add, R.id.building_name, "C-4, First Floor");
        assertEquals("Continue", button.getText().toString());
        button.performClick();
        AppDriver.settle();
        assertTrue(AppDriver.texts(add).contains("Please select a location"));
        assertFalse(server.BackendServer.requests().contains("POST /userapi/address/add"));
        assertFalse(add.isFinishing());
        // The loader shown for the server's check is gone, so the user can pick a place.
        assertEquals(View.GONE, add.findViewById(R.id.layoutProgressBar).getVisibility());
    }

    /** The platform geocoder: Green Park's pin code; notes a call made on the main thread. */
    @Implements(Geocoder.class)
    public static class PinCodeGeocoder {
        static boolean calledOnMainThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            calledOnMainThread |= Looper.myLooper() == Looper.getMainLooper();
            Address address = new Address(Locale.getDefault());
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setAdminArea("Delhi");
            address.setPostalCode("110016");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = PinCodeGeocoder.class)
    public void theLocationItIsOpenedAtGivesThePinCodeOffTheMainThread() {
        // No device fix: the home screen's saved location, as the slots screen hands it on, places the pin.
        PreferenceHandler.writeString(AppDriver.app(), "pincode", "");
        Intent intent = mapIntent().putExtra("lat", "28.5591").putExtra("lng", "77.2070");
        AddNewAddressActivity add = AppDriver.launch(AddNewAddressActivity.class, intent);
        AppDriver.pass(500);
        save(add, "C-4, First Floor", "Aurobindo Marg");

        assertEquals("110016", PreferenceHandler.readString(AppDriver.app(), "pincode", ""));
        assertFalse(PinCodeGeocoder.calledOnMainThread);
    }

    @Test
    public void draggingTheMapPicksThePlaceUnderThePin() {
        setDeviceLocation(28.5591, 77.2070);
        AddNewAddressActivity add = AppDriver.launch(AddNewAddressActivity.class, mapIntent());
        AppDriver.pass(500);
        CustomMapFragment fragment = (CustomMapFragment) add.getFragmentManager().findFragmentById(R.id.map);
        final GoogleMap[] map = new GoogleMap[1];
        fragment.getMapAsync(googleMap -> map[0] = googleMap);
        AppDriver.settle();
        View mapView = fragment.getView();
        // A finger moving 80 px left and 60 px down brings this place under the pin at the map's centre.
        LatLng under = map[0].getProjection().fromScreenLocation(
                new Point(mapView.getWidth() / 2 + 80, mapView.getHeight() / 2 - 60));

        ViewGroup wrapper = (ViewGroup) mapView.getParent();
        long now = SystemClock.uptimeMillis();
        wrapper.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 200, 0));
        wrapper.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 120, 260, 0));
        wrapper.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 120, 260, 0));
        AppDriver.settle();

        List<String> requests = server.BackendServer.requests();
        String[] picked = requests.get(requests.size() - 1).replaceAll(".*latlng=([^&]*)&.*", "$1").split(",");
        assertEquals(under.latitude, Double.parseDouble(picked[0]), 1e-5);
        assertEquals(under.longitude, Double.parseDouble(picked[1]), 1e-5);
        assertEquals("Near Green Park Market, Green Park, New Delhi, Delhi 110016, India", text(add, R.id.location));
    }

    @Test
    public void addressOutsideEveryHubIsNotServed() {
        // Jaipur: no hub's radius reaches it.
        setDeviceLocation(26.9124, 75.7873);
        SlotsActivity slots = openSlots();
        AddNewAddressActivity add = (AddNewAddressActivity) AppDriver.followForResult(slots);
        AppDriver.pass(500);
        assertEquals("Location 26.9124, 75.7873", text(add, R.id.location));
        save(add, "12, Hawa Sadak", "Civil Lines");
        AppDriver.returnResult(add, slots);

        // The stand-in gives it no hub, not the one booked for: the user is warned and sent home.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(warning.getWindow().getDecorView())
                .contains("It may clear your cart depending on the services available at your location"));
        warning.findViewById(R.id.app_dialog_positive).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(slots).getNextStartedActivity().getComponent().getClassName());

        // Booking again, the user picks that address from the saved list: the eligibility check refuses it.
        SlotsActivity again = openSlots();
        again.findViewById(R.id.vChangeAddress).performClick();
        Activity list = AppDriver.followForResult(again);
        ((RecyclerView) list.findViewById(R.id.vAddresses)).getChildAt(0).performClick();
        AppDriver.settle();
        AppDriver.returnResult(list, again);

        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(refusal.getWindow().getDecorView())
                .contains("We do not serve this address yet. Please choose another address."));
        refusal.findViewById(R.id.app_dialog_positive).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
