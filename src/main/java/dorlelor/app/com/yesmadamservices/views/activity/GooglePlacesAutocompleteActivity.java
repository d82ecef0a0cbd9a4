/*
 * Searches places as the user types and returns a chosen place to the calling screen. Text of
 * three or more characters is geocoded after a short pause, or at once on the keyboard's search
 * key. Each reply fills two parallel lists, the full results and their formatted addresses, which
 * the prediction rows display. A tapped prediction is saved as a recent pick, and either kind of
 * pick is written to the temporary preferences before the screen finishes with RESULT_OK. The
 * recent list shows only while the query is too short to search and at least one pick is stored.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Constants;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.Keyboard;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.address.GoogleAddressRepository;
import dorlelor.app.com.yesmadamservices.service.model.GeoCodedAddress;
import dorlelor.app.com.yesmadamservices.storage.database.address.GoogleAddressTable;
import dorlelor.app.com.yesmadamservices.views.adapter.GoogleAddressesAdapter;
import dorlelor.app.com.yesmadamservices.views.adapter.LocationAdapter;

/**
 * Place search for the add-address map. Typed text is geocoded through the geocoding URL of the
 * resources; recent picks come from the local table. A pick goes back through the preferences
 * "item_lat", "item_lng" and "item_landmark", which the map screen reads on RESULT_OK.
 */
public class GooglePlacesAutocompleteActivity extends BaseActivity implements
        GoogleAddressesAdapter.Callback, View.OnClickListener {

    /**
     * Queries shorter than this, e.g. "ab", never reach the geocoder.
     */
    private static final int MIN_QUERY_LENGTH = 3;
    /**
     * Milliseconds of quiet typing before a search is sent; each keystroke restarts the wait.
     */
    private static final long SEARCH_DELAY = 400;

    private EditText vSearch;
    private RecyclerView vPredictions;
    private RecyclerView vRecentAddresses;
    private View vNoResult;
    private View vRecentContainer;
    private View vClearRecent;

    /**
     * The two lists are index-aligned: predictions[i] is results[i]'s formatted address, so a row
     * position indexes results directly.
     */
    private final ArrayList<String> predictions = new ArrayList<>();
    private final List<GeoCodedAddress.ResultsBean> results = new ArrayList<>();
    private LocationAdapter locationAdapter;
    private GoogleAddressesAdapter recentAdapter;
    /**
     * Whether the local table had any picks at last load; showRecent needs it as well as a short
     * query.
     */
    private boolean hasRecent;

    /**
     * Created with the activity on the main thread, so the delayed search runs there too.
     */
    private final Handler handler = new Handler();
    /**
     * The latest trimmed query. Replies are checked against it, and the delayed search reads it
     * when it runs, not when it was posted.
     */
    private String mQuery = "";
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            search(mQuery);
        }
    };

    /**
     * Geocoding replies carry their query as the tag; one for an older query is dropped.
     */
    private final Api.Callback predictionsCallback = new Api.Callback() {
        @Override
        public void onApiResult(String tag, String result, String errorMessage, Object obj) {
            // Replies that arrive after finishing, or for a query the user has since changed, are
            // ignored.
            if (isFinishing() || !mQuery.equals(obj)) {
                return;
            }
            showLoader(false);
            results.clear();
            predictions.clear();
            // A null result means the request failed, and the error message is shown instead of
            // rows.
            if (result == null) {
                Dialogs.showToast(getContext(), String.valueOf(errorMessage));
            } else {
                try {
                    GeoCodedAddress geoCodedAddress = new Gson().fromJson(result, GeoCodedAddress.class);
                    if (geoCodedAddress != null && geoCodedAddress.getResults() != null) {
                        for (GeoCodedAddress.ResultsBean bean : geoCodedAddress.getResults()) {
                            results.add(bean);
                            predictions.add(bean.getFormatted_address());
                        }
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
            locationAdapter.notifyDataSetChanged();
            vNoResult.setVisibility(predictions.isEmpty() ? View.VISIBLE : View.GONE);
            // Recent picks are hidden whenever a search result, even an empty one, is on screen.
            showRecent(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_places_autocomplete);
        setUpActionBar();
        setToolbarTitle(getString(R.string.places_title));

        vSearch = findViewById(R.id.vSearch);
        vNoResult = findViewById(R.id.vNoResult);
        vRecentContainer = findViewById(R.id.vRecentContainer);
        vClearRecent = findViewById(R.id.vClearRecent);
        vClearRecent.setOnClickListener(this);

        // LocationAdapter rows have no listener of their own, so each row gets one as it is
        // attached.
        vPredictions = findViewById(R.id.vPredictions);
        vPredictions.setLayoutManager(new LinearLayoutManager(this));
        locationAdapter = new LocationAdapter(this, predictions);
        vPredictions.setAdapter(locationAdapter);
        vPredictions.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A view no longer bound to the adapter gives -1 here; onClickPrediction
                        // rejects that by its range check.
                        onClickPrediction(vPredictions.getChildAdapterPosition(v));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // The listener is removed on detach, since recycled views are attached again and
                // get a fresh one.
                view.setOnClickListener(null);
            }
        });

        vRecentAddresses = findViewById(R.id.vRecentAddresses);
        vRecentAddresses.setLayoutManager(new LinearLayoutManager(this));
        recentAdapter = new GoogleAddressesAdapter(this);
        vRecentAddresses.setAdapter(recentAdapter);

        vSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onQueryChanged(s.toString().trim(), false);
            }
        });
        vSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search key skips the delay and searches the current text at once.
                    onQueryChanged(v.getText().toString().trim(), true);
                    Keyboard.hideSoftKeyBoard(GooglePlacesAutocompleteActivity.this);
                    return true;
                }
                return false;
            }
        });

        loadRecent();
        Analytics.trackScreen("Search Location Screen");
    }

    @Override
    protected void onDestroy() {
        // A search still waiting to run would otherwise fire after the screen is gone.
        handler.removeCallbacks(searchRunnable);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        Utility.disableDoubleClick(view);
        if (view == vClearRecent) {
            // Clears the stored picks as well as the list on screen; no callback is needed.
            GoogleAddressRepository.getInstance().deleteAll(null);
            recentAdapter.update(new ArrayList<GoogleAddressTable>());
            hasRecent = false;
            showRecent(false);
        }
    }

    @Override
    public void onClickRecentAddress(GoogleAddressTable addressTable) {
        // A recent pick is returned as it is, without being inserted again.
        pick(addressTable.getAddress(), addressTable.getLatitude(), addressTable.getLongitude());
    }

    /**
     * Short text clears the results and shows the recent picks again; longer text is searched
     * once typing pauses, or at once from the keyboard's search key.
     */
    private void onQueryChanged(String query, boolean now) {
        // The pending search is cancelled and mQuery updated first, so replies to the previous
        // text are dropped from here on.
        handler.removeCallbacks(searchRunnable);
        mQuery = query;
        // Example: going from "abc" back to "ab" wipes the results and shows the recent picks
        // again.
        if (query.length() < MIN_QUERY_LENGTH) {
            showLoader(false);
            results.clear();
            predictions.clear();
            locationAdapter.notifyDataSetChanged();
            vNoResult.setVisibility(View.GONE);
            showRecent(true);
            return;
        }
        if (now) {
            search(query);
        } else {
            handler.postDelayed(searchRunnable, SEARCH_DELAY);
        }
    }

    private void search(String query) {
        try {
            showLoader(true);
            // The query is URL-encoded, so a space or "&" in an address can't break the
            // parameters.
            String params = "?address=" + URLEncoder.encode(query, "UTF-8")
                    + "&key=" + getString(R.string.google_api_key_);
            // The path is empty because the full geocoding endpoint is the base URL from
            // resources.
            Core.getApi("", predictionsCallback)
                    .setBaseUrl(getString(R.string.URL_GEO_CODING))
                    .setContext(getContext())
                    .setTag(query)
                    .get(params);
        } catch (Exception e) {
            showLoader(false);
            Log.exception(e);
        }
    }

    private void onClickPrediction(int position) {
        // Guards against -1 from a detached row and against a tap landing after the results were
        // cleared.
        if (position < 0 || position >= results.size()) {
            return;
        }
        GeoCodedAddress.ResultsBean bean = results.get(position);
        try {
            // A result with no geometry or location throws here and is caught below, so nothing is
            // saved or returned.
            String lat = String.valueOf(bean.getGeometry().getLocation().getLat());
            String lng = String.valueOf(bean.getGeometry().getLocation().getLng());

            GoogleAddressTable recent = new GoogleAddressTable();
            recent.setAddress(bean.getFormatted_address());
            recent.setLatitude(lat);
            recent.setLongitude(lng);
            // Saved before returning, so the pick appears in the recent list next time.
            GoogleAddressRepository.getInstance().insert(recent);

            pick(bean.getFormatted_address(), lat, lng);
        } catch (Exception e) {
            // A result without a position can't be placed on the map.
            Log.exception(e);
        }
    }

    private void pick(String address, String lat, String lng) {
        // A recent entry with no stored coordinates is ignored and the screen stays open.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return;
        }
        // The map screen reads these three preferences once it gets RESULT_OK.
        PreferenceHandler.writeString(this, Constants.TEMP_LATITUDE, lat);
        PreferenceHandler.writeString(this, Constants.TEMP_LONGITUDE, lng);
        PreferenceHandler.writeString(this, Constants.TEMP_LANDMARK, address);
        Keyboard.hideSoftKeyBoard(this);
        setResult(RESULT_OK);
        finish();
    }

    private void loadRecent() {
        GoogleAddressRepository.getInstance().getAllAddresses(new GoogleAddressRepository.Callback() {
            @Override
            public void onFetchAddresses(List<GoogleAddressTable> data) {
                // Newest pick first.
                List<GoogleAddressTable> recent = new ArrayList<>();
                if (data != null) {
                    recent.addAll(data);
                }
                // Assumes the table returns picks oldest first.
                Collections.reverse(recent);
                recentAdapter.update(recent);
                hasRecent = !recent.isEmpty();
                // The load may finish after typing has begun, so the recent list is shown only if
                // the query is still short.
                showRecent(mQuery.length() < MIN_QUERY_LENGTH);
            }
        });
    }

    private void showRecent(boolean show) {
        // Both views are switched together; recent picks show only when asked for and when some
        // exist.
        int visibility = show && hasRecent ? View.VISIBLE : View.GONE;
        vRecentContainer.setVisibility(visibility);
        vRecentAddresses.setVisibility(visibility);
    }
}
