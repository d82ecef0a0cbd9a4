/*
 * Lets the user search services by text and opens a tapped result through deep linking. Typing
 * more than two characters stores the query and schedules taskSearch on a Handler bound to the
 * main thread. Each keystroke reschedules it, so one search runs after typing pauses, while
 * submitting searches at once. search sends a GET request, and onApiResult parses the reply with
 * Gson and either passes the services to SearchAdapter or shows the no-data view. The adapter
 * reports taps to onClickService, which logs an analytics event and hands the service's ids and
 * heading to a DeepLinker built with the stored hub id.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.TrackerDorleLor;
import dorlelor.app.com.yesmadamservices.core.deeplinking.DeepLinker;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.service.model.SearchApiModel;
import dorlelor.app.com.yesmadamservices.views.adapter.SearchAdapter;

public class SearchServiceActivity extends BaseActivity implements SearchAdapter.Callback {

    /**
     * Milliseconds that must pass after the last qualifying keystroke before taskSearch runs.
     */
    private final static long TIME_LAP_SEARCH = 800;

    private SearchView vSearchView;
    private RecyclerView vRecycler;
    private View vNoData;
    private SearchAdapter mSearchAdapter;
    private String searchQuery;
    private Handler handler;
    /**
     * Reads searchQuery when it runs, not when it is posted, so it always uses the latest text
     * that onQueryTextChange stored.
     */
    private Runnable taskSearch = new Runnable() {
        @Override
        public void run() {
            search(SearchServiceActivity.this.searchQuery);
        }
    };
    private DeepLinker deepLinker;
    /**
     * Read once in onCreate from preferences, defaulting to an empty string, then appended to
     * every search request and given to the DeepLinker.
     */
    private String mHubId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_service);
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitleTextAppearance(this, R.style.ActionBarTitle);
            setSupportActionBar(toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_icon);
        handler = new Handler();
        mHubId = PreferenceHandler.readString(this, "hub_id", "");
        deepLinker = new DeepLinker(this, mHubId);
        vSearchView = findViewById(R.id.search_view);
        vRecycler = findViewById(R.id.recycler_view);
        vNoData = findViewById(R.id.layoutNoData);
        mSearchAdapter = new SearchAdapter(this);
        vRecycler.setAdapter(mSearchAdapter);
        // Opens the search field already expanded, so the user can type without tapping it first.
        vSearchView.onActionViewExpanded();
        vNoData.setVisibility(View.GONE);

        vSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                // Returning false lets the SearchView also perform its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // debounce: search only after typing pauses
                if (query.length() > 2) {
                    searchQuery = query;
                    // Example: typing "hai" then "hair" within 800 ms posts the task, then removes
                    // and reposts it, so a single search for "hair" runs 800 ms after the last
                    // keystroke.
                    handler.removeCallbacks(taskSearch);
                    handler.postDelayed(taskSearch, TIME_LAP_SEARCH);
                } else {
                    // Queries of zero to two characters search nothing and only clear the shown
                    // results.
                    mSearchAdapter.clear();
                }
                return false;
            }
        });

        try {
            JSONObject object = new JSONObject();
            // A failure to log the screen view is caught and logged, so it never stops the screen
            // from opening.
            object.put("screen", "Search");
            TrackerDorleLor.getInstance(this).logEvent("Screen View", object);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * onApiResult handles only responses whose code equals this same "services/search" string.
     */
    private void search(String query) {
        // The query is percent-encoded so spaces or '&' in it stay inside the text parameter.
        callApiByGet("services/search", "?text=" + Uri.encode(query) + "&hubid=" + mHubId);
    }



    @Override
    public void onApiResult(String response, String code) {
        try {
            // If the shared error handler reports that it dealt with this code, nothing else is
            // done with the response.
            if (getErrorHandler().handleErrorIfCan(code)) {
                return;
            }
            if (code.equals("services/search")) {
                // A malformed reply makes Gson or the getters throw, and the outer catch logs it
                // instead of crashing.
                SearchApiModel searchApiModel = new Gson().fromJson(response, SearchApiModel.class);

                String status = searchApiModel.getStatus();
                if (status.equals("success")) {
                    // Results are applied only while the stored query is longer than two
                    // characters, the same threshold that onQueryTextChange uses.
                    if (!TextUtils.isEmpty(searchQuery) && searchQuery.length() > 2) {
                        if (searchApiModel.getServices().isEmpty()) {
                            vNoData.setVisibility(View.VISIBLE);
                        } else {
                            vNoData.setVisibility(View.GONE);
                            mSearchAdapter.update(searchApiModel.getServices());
                        }
                    }
                } else {
                    // Any status other than "success" shows the server's message in a dialog.
                    String message = searchApiModel.getMessage();
                    showAppDialog(message);
                }
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    @Override
    public void onClickService(SearchApiModel.Service service) {
        try {
            // The analytics event has its own try, so a failure while building or sending it still
            // lets the deep link below run.
            try {
                JSONObject object = new JSONObject();
                object.put("action", "Searched Service");
                object.put("serviceId", service.getId());
                object.put("categoryId", service.getCatId());
                object.put("subCategoryId", service.getSubCatId());
                object.put("heading", service.getSubHeading());
                object.put("description", service.getShort_desc());
                object.put("name", service.getName());

                TrackerDorleLor.getInstance(this).logEvent("Clicked", object);
            } catch (Exception e) {
                Log.exception(e);
            }
            deepLinker.link(false, service.getCatId(), service.getSubCatId(), service.getSubHeading(), service.getId());
        } catch (Exception e) {
            Log.exception(e);
        }
    }



}
