/*
 * Lets the user pick a point on a map, describe it and either hand it back to the caller or save
 * it on the server. The point under a fixed marker overlay at the map centre is geocoded two ways.
 * GeoCodeUtils fills the location text and mGeoCodedAddress. The platform Geocoder, on a worker
 * thread, fills city, state and pin code. A point can come from intent extras, a device fix
 * through LocationHelper, the place-search screen, or dragging the map. When the button reads
 * Continue, validateAddress writes the details to preferences and then either finishes at once or
 * goes through AddressRepository to validate, add or update, and set a default address before
 * returning a result.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.GeoCodeUtils;
import dorlelor.app.com.yesmadamservices.core.utitlity.Keyboard;
import dorlelor.app.com.yesmadamservices.core.utitlity.LocationHelper;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.address.AddressRepository;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.service.model.GeoCodedAddress;
import dorlelor.app.com.yesmadamservices.service.model.MyAddress;
import dorlelor.app.com.yesmadamservices.storage.User;
import dorlelor.app.com.yesmadamservices.views.custom.MapWrapperLayout;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;
import dorlelor.app.com.yesmadamservices.views.fragment.CustomMapFragment;

@SuppressLint(value = {"SetTextI18n", "InflateParams", "ClickableViewAccessibility",
        "StringFormatInvalid", "MissingPermission", "MissingPermission"})
public class AddNewAddressActivity extends BaseActivity
        implements OnMapReadyCallback, MapWrapperLayout.OnDragListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener, View.OnClickListener {
    // Intent boolean extra. When true, the building and street fields and the sheet arrow are
    // hidden, the button label is always Continue, and validateAddress finishes without any server
    // call.
    public static final String IS_SEARCH_SERVICE_ON_ADDRESS = "IS_SEARCH_SERVICE_ON_ADDRESS";
    // Request code sent with the location permission request in enableMyLocationButtonOnMap.
    private static final int REQUEST_PERMISSIONS = 1111;

    // Both permissions are requested together, and the my-location layer is enabled only when both
    // are granted.
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private View mMarkerParentView;
    private ImageView mMarkerImageView;
    private ImageView vBottomSheetArrow;
    private TextView vContinue;
    private BottomSheetBehavior sheetBehavior;
    private View bottom_sheet;
    private String mUserId;

    // Pixel position of the pick point inside the marker parent view. -1 means it is not measured
    // yet. onWindowFocusChanged fills it once, and getLatLongFromCenterOfMap projects it to a map
    // coordinate.
    private int centerX = -1;
    private int centerY = -1;
    // Latest GeoCodeUtils answer. It is null until the first answer arrives. saveAddressDetails
    // reads lat, lng, formatted address and place id from its first result.
    private GeoCodedAddress mGeoCodedAddress;
    // mCity, mState and mPinCode are written only on the main thread from saveAddressByGeocoder's
    // worker. Because that geocoding is asynchronous, they can still hold the previous point's
    // values.
    private String mCity;
    private String mState;
    private String mPinCode;
    private EditText vBuildingName;
    private EditText vStreetColony;
    // Parcel from the ADDRESS_DATA extra. When present, it prefills building name and location and
    // sets the label to Update. onCreate later calls validateHouseNoAndStreet, which replaces that
    // label.
    private MyAddress data;
    private TextView vLocation;
    private LocationHelper locationHelper;
    // Point most recently applied by updateLocation, and the one moveCamera centres on. onMapReady
    // falls back to fixed coordinates only while this is null.
    private LatLng currentLatLng;
    private GoogleMap googleMap;
    // Request code for GooglePlacesAutocompleteActivity. Its result comes back through
    // preferences, not the result intent.
    private static final int REQUEST_SEARCH_ADDRESS = 1;
    private View vSearchAddress;
    private View vBottomSheetArrowContainer;
    // Server id of the address being edited. It is set only for ACTION_UPDATE_ADDRESS and passed
    // to update and setDefault.
    private String mAddressId;
    // Intent action. ACTION_SELECT_ADDRESS_FROM_MAP makes saving local-only, ACTION_UPDATE_ADDRESS
    // makes validation update instead of add, and any other value adds a new address.
    private String action;
    private View vContainerBuildingStreet;
    // Screen type from the SCREEN_TYPE extra. getData replaces null with "", so the
    // equalsIgnoreCase checks in addAddress always get a string.
    private String screenType;

    // Each focus change re-reads the overlay size, but the centre is set only while it is still
    // negative. So the first measurement wins. Example: a 1080x1600 parent gives centre (540,
    // 800).
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // the map position under the center of the marker overlay is used as the picked location
        int width = mMarkerParentView.getWidth();
        int height = mMarkerParentView.getHeight();

        mMarkerImageView.getHeight();

        if (centerX < 0)
            centerX = width / 2;
        if (centerY < 0)
            centerY = height / 2;
    }

    // Every menu item, including the toolbar up arrow, goes through onBack, so the same
    // address-required check applies.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBack();
        return false;
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    // Leaving is blocked only in select-from-map mode with an empty location text. A dialog is
    // shown instead, and every other mode may always go back.
    private boolean allowBack() {
        if (!TextUtils.isEmpty(action) && action.equals("ACTION_SELECT_ADDRESS_FROM_MAP")) {
            if (TextUtils.isEmpty(vLocation.getText().toString())) {
                showAppDialog("Address required for communication. Please input address.");
                return false;
            }
        }
        return true;
    }

    // A permitted back finishes with RESULT_CANCELED, so callers can tell it apart from a saved
    // address.
    private void onBack() {
        try {
            if (!allowBack()) {
                return;
            }
            setResult(RESULT_CANCELED);
            finish();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    // GoogleApiClient callbacks are empty here. Device fixes arrive through the LocationHelper
    // callback set up in initLocationHelper.
    @SuppressLint("MissingPermission")
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    // Converts the stored pixel centre to a LatLng with the map's current projection. It returns
    // null until onMapReady has stored the map.
    private LatLng getLatLongFromCenterOfMap() {

        Projection projection = null;
        if (googleMap != null && googleMap.getProjection() != null) {
            projection = googleMap.getProjection();
        }
        if (projection != null) {
            return projection.fromScreenLocation(new Point(centerX, centerY));
        }
        return null;
    }

    // Registers this activity as both the drag listener and the map-ready callback on the
    // framework fragment R.id.map. googleMap is set only in onMapReady, so this guard only skips
    // registration after the map exists.
    private void initializeMap() {
        if (googleMap == null) {
            CustomMapFragment customMapFragment =
                    (CustomMapFragment) getFragmentManager().findFragmentById(R.id.map);
            customMapFragment.setOnDragListener(this);
            customMapFragment.getMapAsync(this);
        }
    }

    // If either permission is missing, it requests both and returns without enabling anything.
    // updateLocation calls this on every applied point, so the request can appear again each time
    // while permission is still denied.
    private void enableMyLocationButtonOnMap() {
        try {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
                return;
            }

            googleMap.setMyLocationEnabled(true);
            // Tapping the my-location button restarts LocationHelper for a fresh fix. Returning
            // false also lets the map run its own move to the device position.
            googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    fetchCurrentLocation();
                    return false;
                }
            });
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    // Restarts the location flow. It does nothing before initLocationHelper has built the helper.
    private void fetchCurrentLocation() {
        if (locationHelper != null) {
            locationHelper.begin();
        }
    }

    // On a successful search result, the chosen point is read from the item_lat and item_lng
    // preferences. If either is empty, updateLocation(String, String) ignores it. Cancelled
    // results change nothing.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH_ADDRESS && resultCode == RESULT_OK) {
            String lat = PreferenceHandler.readString(this, "item_lat", "");
            String lng = PreferenceHandler.readString(this, "item_lng", "");
            PreferenceHandler.readString(this, "item_landmark", "");
            updateLocation(lat, lng);
        }
    }

    // Updates are stopped first, so only this fix is applied and later fixes don't move the pin
    // again.
    private void onLocationFound(Location location) {
        if (location == null) return;
        stopLocationUpdate();
        updateLocation(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    // Empty strings return early. A non-numeric value makes Double.parseDouble throw, which is
    // logged, and the current point stays unchanged.
    private void updateLocation(String lat, String lng) {
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) return;
        try {
            updateLocation(new LatLng(
                    (lat != null && lat.length() > 0) ? Double.parseDouble(lat) : 0,
                    (lng != null && lng.length() > 0) ? Double.parseDouble(lng) : 0)
            );
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    // Central step for every new point: check permission and the my-location button, store the
    // point, start the GeoCodeUtils lookup, move the camera, and start the platform Geocoder on
    // its own thread. The two lookups finish independently. If GeoCodeUtils returns no results,
    // mGeoCodedAddress is still replaced, get(0) throws, and vLocation keeps its old text.
    private void updateLocation(LatLng l) {
        enableMyLocationButtonOnMap();
        if (l == null) return;
        currentLatLng = l;
        GeoCodeUtils.getInstance(this, new GeoCodeUtils.Callback() {
            @Override
            public void onGeoCode(GeoCodedAddress geoCodedAddress) {
                try {
                    mGeoCodedAddress = geoCodedAddress;
                    vLocation.setText(mGeoCodedAddress.getResults().get(0).getFormatted_address());
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        }).geoCode(l.latitude, l.longitude);
        moveCamera();
        // Geocoder.getFromLocation blocks, so it runs off the main thread. One thread is started
        // per applied point.
        new Thread(() -> saveAddressByGeocoder(l)).start();
    }


    private void stopLocationUpdate() {
        if (locationHelper != null) locationHelper.stopLocationUpdate();
    }

    // Runs the platform Geocoder on the worker thread that updateLocation starts and keeps only the
    // first match, set back on the main thread. With no match, or on an I/O error, mCity, mState
    // and mPinCode keep their earlier values.
    private void saveAddressByGeocoder(LatLng latLng) {
        double lat = 0;
        double lng = 0;
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = new ArrayList<Address>();

        try {
            // At most one match is requested, and only that first match is read.
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);

            if (addresses != null && addresses.size() > 0) {

                String departmentName = addresses.get(0).getFeatureName();
                String state = addresses.get(0).getAdminArea();
                // City comes from the sub-admin area and state from the admin area of the match.
                String city = addresses.get(0).getSubAdminArea();
                String postalCode = addresses.get(0).getPostalCode();
                String country = addresses.get(0).getCountryName();
                String subLocality = addresses.get(0).getSubLocality();
                String areaName = addresses.get(0).getThoroughfare();
                lat = addresses.get(0).getLatitude();
                lng = addresses.get(0).getLongitude();
                if (addresses.get(0).getAddressLine(0) == null) {
                    if (areaName != null) {
                        String address = departmentName + "," + areaName + "," + subLocality + "," + city;
                    } else {
                        String address = departmentName + "," + subLocality + "," + city;
                    }

                }
                // The assignments are posted to the main thread so they happen on the same thread
                // that reads them in saveAddressDetails and validateAddress.
                runOnUiThread(() -> {
                    mCity = city;
                    mState = state;
                    mPinCode = postalCode;
                });
            }
        } catch (IOException e) {
            Log.exception(e);
        }
    }


    // Writes the picked address to preferences. City, state and pin code each go under two keys.
    // The writes run in order, so if mGeoCodedAddress is null or has no results, the exception at
    // the lat write is logged after the building, street, city, state and pin keys are already
    // written, and lat, lng, location, landmark and PLACE_ID are left unwritten.
    private void saveAddressDetails() {
        try {
            PreferenceHandler.writeString(this, "BUILDING_NAME", vBuildingName.getText().toString());
            PreferenceHandler.writeString(this, "STREET_COLONY", vStreetColony.getText().toString());
            PreferenceHandler.writeString(this, "city", mCity);
            PreferenceHandler.writeString(this, "loc_city", mCity);
            PreferenceHandler.writeString(this, "state", mState);
            PreferenceHandler.writeString(this, "loc_state", mState);
            PreferenceHandler.writeString(this, "pincode", mPinCode);
            PreferenceHandler.writeString(this, "postalcode", mPinCode);
            PreferenceHandler.writeString(this, "lat", mGeoCodedAddress.getResults().get(0).getGeometry().getLocation().getLat() + "");
            PreferenceHandler.writeString(this, "lng", mGeoCodedAddress.getResults().get(0).getGeometry().getLocation().getLng() + "");
            PreferenceHandler.writeString(this, "location", mGeoCodedAddress.getResults().get(0).getFormatted_address());
            PreferenceHandler.writeString(this, "landmark", mGeoCodedAddress.getResults().get(0).getFormatted_address());
            PreferenceHandler.writeString(this, "PLACE_ID", mGeoCodedAddress.getResults().get(0).getPlace_id());
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    // Recentres without animation and keeps the current zoom. It does nothing until both a point
    // and the map exist.
    private void moveCamera() {
        if (currentLatLng == null || googleMap == null) return;
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(currentLatLng));
    }

    // A point applied before the map was ready, such as intent lat/lng from onCreate, is kept here
    // because the fallback applies only when currentLatLng is null. The camera is then animated to
    // zoom 15.
    @Override
    public void onMapReady(GoogleMap g) {
        this.googleMap = g;

        enableMyLocationButtonOnMap();

        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Fallback point used only when nothing has been applied yet.
        if (currentLatLng == null) currentLatLng = new LatLng(28.5355, 77.3910);
        moveCamera();
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(15));
        // Below API 23 there are no runtime permissions, so the device fix is requested directly,
        // posted 300 ms later.
        if (Build.VERSION.SDK_INT < 23) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchCurrentLocation();
                }
            }, 300);
        } else {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchCurrentLocation();
                    }
                }, 300);
            } else {
                // Without fine-location permission, the point currently under the marker is
                // geocoded and the user is asked to pick a location.
                updateLocationFromCenterIfCan();
                locationServiceDisableToastMessage();
            }
        }

    }


    private void locationServiceDisableToastMessage() {
        Toast.makeText(this, "Please select some location first.", Toast.LENGTH_LONG).show();
    }

    // Geocodes whatever lies under the marker. Nothing happens before the map is ready, because
    // the projection is null then.
    private void updateLocationFromCenterIfCan() {
        LatLng latLng = getLatLongFromCenterOfMap();
        if (latLng != null) {
            updateLocation(latLng);
        }
    }


    // Any touch on the map collapses the sheet. Only the finger lift re-geocodes, so one pan costs
    // one lookup instead of one per move event.
    @Override
    public void onDrag(MotionEvent motionEvent) {
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_UP) {
            updateLocationFromCenterIfCan();
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    // Stops location updates so the helper no longer calls back into this activity after it is
    // destroyed.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocationUpdate();
    }

    // Reads three extras in separate try blocks, so a failure in one doesn't skip the others. A
    // non-empty LOCATION extra replaces any landmark text set from ADDRESS_DATA.
    private void getData() {

        try {
            screenType = getIntent().getStringExtra("SCREEN_TYPE");
            if (screenType == null) {
                screenType = "";
            }
        } catch (Exception e) {
            Log.exception(e);
        }

        try {
            data = (MyAddress) getIntent().getParcelableExtra("ADDRESS_DATA");
            if (data != null) {
                vBuildingName.setText(data.getWhAddress1());
                if (data.getLandmark() != null)
                    vLocation.setText(data.getLandmark());
                vContinue.setText("Update");
            }
        } catch (Exception e) {
            Log.exception(e);
        }


        try {
            String location = getIntent().getStringExtra("LOCATION");
            if (!TextUtils.isEmpty(location)) {
                vLocation.setText(location);
            }
        } catch (Exception e) {
            Log.exception(e);
        }

    }

    // Only the exact Continue label starts saving. The prompt labels from validateHouseNoAndStreet
    // (add details, add building name, add locality) just open the sheet so the user can fill the
    // fields.
    @Override
    public void onClick(View view) {
        Utility.disableDoubleClick(view);
        if (view == vContinue) {
            if (vContinue.getText().equals(getString(R.string.Continue_))) {
                validateAddress();
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } else if (view == vBottomSheetArrow || view == vBottomSheetArrowContainer) {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        } else if (view == vSearchAddress || view == vLocation) {
            // The search screen's answer is handled in onActivityResult under
            // REQUEST_SEARCH_ADDRESS.
            startActivityForResult(new Intent(AddNewAddressActivity.this,
                    GooglePlacesAutocompleteActivity.class), REQUEST_SEARCH_ADDRESS);
        }
    }

    // Order matters here. Views are bound first, then update-mode and extra prefills are applied,
    // then the map and location helper start, and finally the label is computed. That way the
    // label reflects any prefilled text.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);

        mMarkerParentView = findViewById(R.id.marker_view_incl);
        mMarkerImageView = (ImageView) findViewById(R.id.marker_icon_view);
        vBottomSheetArrow = (ImageView) findViewById(R.id.bottom_sheet_arrow);
        vContinue = (TextView) findViewById(R.id.save);
        vSearchAddress = findViewById(R.id.search_address);
        vBottomSheetArrowContainer = findViewById(R.id.arrow_container);
        vContainerBuildingStreet = findViewById(R.id.container_building_street);
        vLocation = (TextView) findViewById(R.id.location);
        vBuildingName = (EditText) findViewById(R.id.building_name);
        vStreetColony = (EditText) findViewById(R.id.street_colony);

        bottom_sheet = findViewById(R.id.bottom_sheet);
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);

        if (getIntent() != null) {
            action = getIntent().getAction();
            // In update mode, the building and street extras are copied in, with null or empty
            // turned into "".
            if (action != null && action.equals("ACTION_UPDATE_ADDRESS")) {
                mAddressId = getIntent().getStringExtra("addressId");
                String buildingName = getIntent().getStringExtra("BUILDING_NAME");
                String streetColony = getIntent().getStringExtra("STREET_COLONY");
                buildingName = TextUtils.isEmpty(buildingName) ? "" : buildingName;
                streetColony = TextUtils.isEmpty(streetColony) ? "" : streetColony;
                vBuildingName.setText(buildingName);
                vStreetColony.setText(streetColony);
            }

        }

        getData();

        mUserId = User.getInstance().getId();
        vContinue.setOnClickListener(this);
        vBottomSheetArrow.setOnClickListener(this);
        vBottomSheetArrowContainer.setOnClickListener(this);
        vSearchAddress.setOnClickListener(this);
        vLocation.setOnClickListener(this);

        // In search-service mode, no text watchers or sheet callback are installed. The label is
        // set once to Continue and the arrow icon never changes.
        if (getIntent() != null && getIntent().getBooleanExtra(IS_SEARCH_SERVICE_ON_ADDRESS, false)) {
            vContainerBuildingStreet.setVisibility(View.GONE);
            vBottomSheetArrow.setVisibility(View.GONE);
        } else {
            vBottomSheetArrow.setVisibility(View.VISIBLE);
            vContainerBuildingStreet.setVisibility(View.VISIBLE);


            // Each edit to building or street recomputes the button label.
            vBuildingName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    validateHouseNoAndStreet();
                }
            });


            vStreetColony.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    validateHouseNoAndStreet();
                }
            });

            sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // 4 and 3 are BottomSheetBehavior's collapsed and expanded state values.
                    // Collapsing hides the keyboard and shows the up arrow, and expanding shows
                    // the down arrow.
                    switch (newState) {
                        case 4:
                            Keyboard.hideSoftKeyBoard(AddNewAddressActivity.this);
                            vBottomSheetArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                            break;
                        case 3:
                            vBottomSheetArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }


        initializeMap();
        initLocationHelper();
        validateHouseNoAndStreet();

        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    // Applies intent lat/lng right away, then records whether both were present. When they were,
    // each later device fix re-applies the intent point and intent prefills instead of the fix, so
    // intent coordinates take priority over the device location.
    private void initLocationHelper() {
        boolean locateViaIntent = false;
        try {
            locateViaIntent();
            String lat = getIntent().getStringExtra("lat");
            String lng = getIntent().getStringExtra("lng");
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                locateViaIntent = true;
            }
        } catch (Exception e) {
            Log.exception(e);
        }
        final boolean finalLocateViaIntent = locateViaIntent;
        locationHelper = new LocationHelper(this, new LocationHelper.Callback() {
            @Override
            public void onGoogleApiClientError() {

            }

            @Override
            public void onGpsDialogSuccess() {
                // A confirmed GPS dialog, satisfied location settings, or a manual resolve all
                // lead to startLocationUpdate. After a failed dialog, updates start only if GPS is
                // already on.
                locationHelper.startLocationUpdate();
            }

            @Override
            public void onGpsSettingsSuccess(LocationSettingsResponse locationSettingsResponse) {
                locationHelper.startLocationUpdate();
            }

            @Override
            public boolean resolveGpsDialog(boolean manualResolve) {
                if (manualResolve) {
                    locationHelper.startLocationUpdate();
                    return false;
                }
                return true;
            }

            @Override
            public void onGpsDialogFailure() {
                if (locationHelper.isGpsEnabled()) {
                    locationHelper.startLocationUpdate();
                }
            }

            @Override
            public void onLocationUpdate(LocationResult locationResult) {
                // Only the first non-empty result is used, because updates stop before the point
                // is applied. The camera moves and zooms only if the map is ready.
                if (locationResult != null && !locationResult.getLocations().isEmpty()) {
                    locationHelper.stopLocationUpdate();
                    if (finalLocateViaIntent) {
                        locateViaIntent();
                    } else onLocationFound(locationResult.getLocations().get(0));
                    if (googleMap != null) {
                        moveCamera();
                        googleMap.animateCamera(CameraUpdateFactory.zoomTo(15));
                    }
                }
            }

            @Override
            public void onException(Exception e) {

            }

            @Override
            public void onLocationTimeOut() {

            }
        });
    }

    // Also copies non-empty building and street extras into the fields, replacing typed text each
    // time it runs. It then refreshes the label to match.
    private void locateViaIntent() {
        try {
            updateLocation(getIntent().getStringExtra("lat"),
                    getIntent().getStringExtra("lng"));

            String buildingName = getIntent().getStringExtra("BUILDING_NAME");
            if (!TextUtils.isEmpty(buildingName)) {
                vBuildingName.setText(buildingName);
            }

            String streetColony = getIntent().getStringExtra("STREET_COLONY");
            if (!TextUtils.isEmpty(streetColony)) {
                vStreetColony.setText(streetColony);
            }
            validateHouseNoAndStreet();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    // Picks the button label. Search-service mode always gets Continue, and otherwise the label
    // names what is missing. Example: building "12B" with an empty street gives "Add Locality",
    // and filling the street then gives Continue.
    private void validateHouseNoAndStreet() {
        if (getIntent() != null && getIntent().getBooleanExtra(IS_SEARCH_SERVICE_ON_ADDRESS, false)) {
            vContinue.setText(getString(R.string.Continue_));
        } else if (vBuildingName.getText().length() < 1 && vStreetColony.getText().length() < 1) {
            vContinue.setText(getString(R.string.add_more_details));
        } else if (vBuildingName.getText().length() < 1) {
            vContinue.setText("Add Building Name");
        } else if (vStreetColony.getText().length() < 1) {
            vContinue.setText("Add Locality");
        } else {
            vContinue.setText(getString(R.string.Continue_));
        }
    }

    // Checks building, street and location in that order and shows a snackbar for only the first
    // empty one, anchored on the given view.
    private boolean validations(View view) {
        if (TextUtils.isEmpty(vBuildingName.getText().toString())) {
            Dialogs.showSnack(view, getString(R.string.abuildingname));
            return false;
        } else if (TextUtils.isEmpty(vStreetColony.getText().toString())) {
            Dialogs.showSnack(view, getString(R.string.addreslineone));
            return false;
        } else if (TextUtils.isEmpty(vLocation.getText().toString())) {
            Dialogs.showSnack(view, getString(R.string.selectloc));
            return false;
        }
        return true;
    }

    // The loader shown here must be hidden on every path. Select-from-map mode with a non-empty
    // location, and search-service mode, save to preferences and finish with RESULT_OK without a
    // server call. Select-from-map with an empty location falls through to server validation.
    private void validateAddress() {
        showLoader(true);
        if (!TextUtils.isEmpty(action) && action.equals("ACTION_SELECT_ADDRESS_FROM_MAP") && !TextUtils.isEmpty(vLocation.getText().toString())) {
            HomeActivity.setRefresh(false);
            saveAddressDetails();
            showLoader(false);
            setResult(RESULT_OK);
            finish();
            return;
        } else if (this.getIntent() != null && this.getIntent().getBooleanExtra(IS_SEARCH_SERVICE_ON_ADDRESS, false)) {
            HomeActivity.setRefresh(false);
            saveAddressDetails();
            showLoader(false);
            setResult(RESULT_OK);
            finish();
            return;
        }
        saveAddressDetails();
        String buildingName = vBuildingName.getText().toString();
        String streetColony = vStreetColony.getText().toString();
        String location = vLocation.getText().toString();

        // The server check gets the current city, state and pin code. On success, details are
        // saved again, picking up Geocoder values that may have arrived meanwhile, before choosing
        // update or add.
        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onError(String message) {
                showLoader(false);
                showAppDialog(message);
            }

            @Override
            public void onValidate() {
                super.onValidate();
                saveAddressDetails();
                if (!TextUtils.isEmpty(action) && action.equals("ACTION_UPDATE_ADDRESS")) {
                    updateAddress();
                } else {
                    addAddress();
                }
            }
        }).validate(buildingName, streetColony, location, mCity, mState, mPinCode, false);
    }


    // Public, and reached after server validation succeeds. On failed field checks it only hides
    // the loader.
    public void addAddress() {
        if (validations(vBuildingName)) {
            String buildingName = vBuildingName.getText().toString();
            String streetColony = vStreetColony.getText().toString();
            String location = vLocation.getText().toString();
            AddressRepository.getInstance(new AddressRepository.Callback() {
                @Override
                public void onAdd(final JSONObject data) {
                    super.onAdd(data);
                    showLoader(false);
                    // The response's object holds the new address_id and hub_id.
                    JSONObject jsonObject = data.optJSONObject("object");
                    // HOME makes the new address the default, and setAddressAsDefault then
                    // finishes. CALENDER returns hub id, address id and the location text at once.
                    // Other types show the server message first.
                    if (screenType.equalsIgnoreCase("HOME")) {

                        String db_address_id = jsonObject.optString("address_id");
                        setAddressAsDefault(db_address_id);

                    } else if (screenType.equalsIgnoreCase("CALENDER")) {
                        Intent i = new Intent();
                        i.putExtra("HUB_ID", jsonObject.optString("hub_id"));
                        i.putExtra("ADDRESS_ID", jsonObject.optString("address_id"));
                        i.putExtra("ADDRESS", vLocation.getText().toString().trim());
                        setResult(RESULT_OK, i);
                        finish();
                    } else {
                        AppDialog dialog = Utility.getAppDialog(AddNewAddressActivity.this, data.optString("message"));
                        dialog.setCallback(new AppDialog.Callback() {
                            @Override
                            public void onClickOk() {
                                super.onClickOk();
                                // stock and myaddress finish with RESULT_OK. Any other type
                                // finishes without setting a result, so the caller sees the
                                // activity's default RESULT_CANCELED.
                                if (screenType.equalsIgnoreCase("stock")) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else if (screenType.equalsIgnoreCase("myaddress")) {

                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    finish();
                                }

                            }
                        });
                        dialog.show();

                    }

                }

                @Override
                public void onError(String message) {
                    showLoader(false);
                    showAppDialog(message);
                }
            }).add(buildingName, streetColony, location);
        } else {
            showLoader(false);
        }
    }

    // When a field is empty, the user sees both the snackbar from validations and this toast. On
    // success the loader stays up until setAddressAsDefault answers.
    private void updateAddress() {
        if (!validations(vBuildingName)) {
            showLoader(false);
            Dialogs.showToast(this.getContext(), "Please fill all the details");
            return;
        }
        String buildingName = vBuildingName.getText().toString();
        String streetColony = vStreetColony.getText().toString();
        String location = vLocation.getText().toString();
        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onUpdate() {
                super.onUpdate();
                setAddressAsDefault(mAddressId);
            }

            @Override
            public void onError(String message) {
                showLoader(false);
                showAppDialog(message);
            }
        }).update(mAddressId, buildingName, streetColony, location);
    }


    // The result intent carries hub id, address id and landmark only when the server returned an
    // address, otherwise it has no extras. The home refresh flag is set to true here, unlike the
    // local-only paths in validateAddress.
    public void setAddressAsDefault(String addressId) {
        Analytics.trackEvent("Address Screen", "On Click", "default address selected");
        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onDefaultAddress(dorlelor.app.com.yesmadamservices.module.address.Address address) {
                super.onDefaultAddress(address);
                showLoader(false);
                Intent data = new Intent();
                if (address != null) {
                    data.putExtra("HUB_ID", String.valueOf(address.getHub_id()));
                    data.putExtra("ADDRESS_ID", String.valueOf(address.getId()));
                    data.putExtra("ADDRESS", address.getLandmark());
                }
                setResult(RESULT_OK, data);
                HomeActivity.setRefresh(true);
                finish();

            }

            @Override
            public void onError(String message) {
                showLoader(false);
                showAppDialog(message);
            }
        }).setDefault(addressId);
    }

}
