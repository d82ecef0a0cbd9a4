/*
 * Collects a delivery address for a voucher order and passes it to VoucherPaymentActivity. Tapping
 * the location field or the location row opens the Places picker. onActivityResult puts the picked
 * address in the field, and saveAddress reverse geocodes its coordinates into the address,
 * locality, landmark, city, state and postal code fields. Submit requires the building, address
 * and location text, then sends the typed text plus those geocoded parts as extras.
 * getCurrentLocation reads the device's position and logs localities, and getCurrentPlace reads it
 * and fills the location field.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceDetectionClient;
import com.google.android.gms.location.places.PlaceLikelihood;
import com.google.android.gms.location.places.PlaceLikelihoodBufferResponse;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.PlacesOptions;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.OnReverseGeocodingListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.config.LocationParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;

public class VoucherAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code shared by the picker launch and the result check; any other code is ignored.
     */
    private static final int PLACE_PICKER_REQUEST = 1;

    private Button vProceed;

    private EditText vBuildingName, vAddress, vLocation;

    private LinearLayout vCurrentLocation;

    /**
     * Geocoded parts kept between picking a place and submitting; they start null, and submit
     * passes them on as they stand.
     */
    private String address, locality, landMark, city, state, postalcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_address);
        setUpActionBar();

        vBuildingName = findViewById(R.id.editTextAddress);
        vAddress = findViewById(R.id.editTextAddress2);
        vLocation = findViewById(R.id.editTextVillage);
        vCurrentLocation = findViewById(R.id.ll_location);


        vProceed = findViewById(R.id.submitButton);

        vCurrentLocation.setOnClickListener(this);
        vLocation.setOnClickListener(this);

        vProceed.setOnClickListener(this);
    }

    /**
     * Takes one location fix, then reverse geocodes it; the resolved addresses are only written to
     * the debug log, so no field changes.
     */
    private void getCurrentLocation() {
        LocationParams.Builder builder = new LocationParams.Builder();
        SmartLocation.with(this).location().oneFix().start(new OnLocationUpdatedListener() {
            @Override
            public void onLocationUpdated(Location location) {
                Log.debug("VoucherAddressActivity:: SmartLocation:: Location: " + location.toString());
                SmartLocation.with(VoucherAddressActivity.this).geocoding()
                        .reverse(location, new OnReverseGeocodingListener() {
                            @Override
                            public void onAddressResolved(Location original, List<Address> results) {
                                for (Address address : results) {
                                    Log.debug("VoucherAddressActivity:: SmartLocation:: Locality: " + address.getLocality());
                                }
                            }
                        });
            }
        });
    }

    private void getCurrentPlace() {
        // Without fine location permission it returns silently; it does not ask for the
        // permission.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Asks Places for likelihoods of the current place with no filter.
        PlaceDetectionClient placeDetectionClient = Places.getPlaceDetectionClient(this, new PlacesOptions.Builder().build());
        Task<PlaceLikelihoodBufferResponse> placeResult = placeDetectionClient.getCurrentPlace(null);
        placeResult.addOnCompleteListener
                (new OnCompleteListener<PlaceLikelihoodBufferResponse>() {
                    @SuppressLint("RestrictedApi")
                    @Override
                    public void onComplete(Task<PlaceLikelihoodBufferResponse> task) {
                        PlaceLikelihoodBufferResponse likelyPlaces = task.getResult();
                        // Each candidate overwrites the field, so the last one in the buffer
                        // remains, shown as its name followed directly by its likelihood with no
                        // separator.
                        for (PlaceLikelihood placeLikelihood : likelyPlaces) {
                            vLocation.setText("" + placeLikelihood.getPlace().getName() + placeLikelihood.getLikelihood());
                        }
                        // Releases the buffer after the loop; its entries are not read afterwards.
                        likelyPlaces.release();
                    }
                });
    }

    private void saveAddress(LatLng currentLatLng) {
        try {
            // The geocoder returns names in the device's default locale.
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = new ArrayList<>();
            // Asks for at most one match. An empty result makes get(0) throw, which the catch
            // logs, and then the location field is cleared so a new place must be picked.
            addresses = geocoder.getFromLocation(currentLatLng.latitude, currentLatLng.longitude, 1);
            Address address = addresses.get(0);
            // Clears these five parts before filling them, so parts missing from this address stay
            // empty.
            this.address = "";
            this.landMark = "";
            this.city = "";
            this.state = "";
            this.postalcode = "";
            // With sub-locality S and locality L, address becomes "S, L" and city becomes L; with
            // only S it is "S, ".
            if (address.getSubLocality() != null)
                this.address = this.address + address.getSubLocality() + ", ";
            if (address.getLocality() != null) {
                this.address = this.address + address.getLocality();
                city = address.getLocality();
            }
            if (address.getAdminArea() != null)
                state = address.getAdminArea();
            if (address.getPostalCode() != null)
                postalcode = address.getPostalCode();
            // With feature F, sub-locality S and state T, landMark becomes "F,S,T".
            if (address.getFeatureName() != null)
                landMark = address.getFeatureName() + "," + address.getSubLocality() + "," + state;
            if (address.getLocality() != null)
                locality = address.getLocality();
        } catch (Exception e) {
            Log.exception(e);
            vLocation.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or another request code leaves the field and the saved parts
        // unchanged.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == RESULT_OK) {
            final Place place = PlacePicker.getPlace(this, data);

            // The field shows the picker's address text, while the saved parts come from geocoding
            // the coordinates and may read differently.
            vLocation.setText(place.getAddress());
            saveAddress(place.getLatLng());
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.editTextVillage || viewId == R.id.ll_location) {
            // If Play services is missing or needs repair, the exception is logged and no picker
            // opens.
            try {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                startActivityForResult(builder.build(this), PLACE_PICKER_REQUEST);
            } catch (GooglePlayServicesRepairableException e) {
                Log.exception(e);
            } catch (GooglePlayServicesNotAvailableException e) {
                Log.exception(e);
            }

        } else if (viewId == R.id.submitButton) {

            // Checks the building, address and location text in that order; the first empty one
            // shows a snackbar and stops.
            if (TextUtils.isEmpty(vBuildingName.getText().toString())) {
                Dialogs.showSnack(view, "Building Name Required !");
                return;
            }
            if (TextUtils.isEmpty(vAddress.getText().toString())) {
                Dialogs.showSnack(view, "Address Required !");
                return;
            }
            if (TextUtils.isEmpty(vLocation.getText().toString())) {
                Dialogs.showSnack(view, "Location Required !");
                return;
            }

            // With building B, address A and geocoded address "S, L", KEY_ADDRESS is "B, A, S, L";
            // without a geocoded address it is "B, A".
            Intent intent = new Intent(this, VoucherPaymentActivity.class);
            // The typed building and address lead, followed by the geocoded parts.
            intent.putExtra("KEY_ADDRESS", vBuildingName.getText() + ", " + vAddress.getText()
                    + (TextUtils.isEmpty(address) ? "" : ", " + address));
            // Parts never set are put as null; an empty string means geocoding ran but found
            // nothing for that part.
            intent.putExtra("KEY_LOCALITY", locality);
            intent.putExtra("KEY_LANDMARK", landMark);
            intent.putExtra("KEY_CITY", city);
            intent.putExtra("KEY_STATE", state);
            intent.putExtra("KEY_POSTAL_CODE", postalcode);
            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
