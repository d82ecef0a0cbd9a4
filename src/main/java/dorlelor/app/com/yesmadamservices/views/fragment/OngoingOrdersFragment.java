/*
 * Lists the current user's appointments with status "1" from "/userapi/myappointments", with a
 * loader, swipe-to-refresh, endless scrolling and a way to share the device location for an order.
 * Loads go through generateReqParams. A value of 0 clears the shared list, resets eof and replaces
 * the scroll listener. onApiResult then refills the list the adapter holds and sets eof when a
 * page has fewer than 10 rows. Loads are started from onViewCreated and setUserVisibleHint while
 * nothing has loaded yet, and also from every onResume, every swipe and scrolling near the end.
 * onShareLocation takes one location fix, reverse-geocodes it and posts it, and the reply appears
 * as a dialog. The host activity must implement OnListNewOrderFragmentInteractionListener.
 */
package dorlelor.app.com.yesmadamservices.views.fragment;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.api.VolleyResponse;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.core.utitlity.GeoCodeUtils;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.core.utitlity.recyclerview_helper.EndlessRecyclerOnScrollListener;
import dorlelor.app.com.yesmadamservices.service.model.Appointment;
import dorlelor.app.com.yesmadamservices.service.model.GeoCodedAddress;
import dorlelor.app.com.yesmadamservices.service.model.Objectappointment;
import dorlelor.app.com.yesmadamservices.storage.User;
import dorlelor.app.com.yesmadamservices.views.adapter.MyAppointmentAdapter;
import dorlelor.app.com.yesmadamservices.views.custom.SimpleDividerItemDecoration;

public class OngoingOrdersFragment extends BaseFragment implements VolleyResponse, MyAppointmentAdapter.Callback {
    private static final String ARG_COLUMN_COUNT = "column-count";
    protected Boolean serverCall = true;
    private MyAppointmentAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TextView noProduct;
    private List<Objectappointment> objectappointment;
    private EndlessRecyclerOnScrollListener recyclerOnScrollListener;
    private Context mContext;
    private int mColumnCount = 1;
    private OnListNewOrderFragmentInteractionListener mListener;
    /**
     * Becomes true once a response has rows, and is never reset. It only guards the loads in
     * onViewCreated and setUserVisibleHint.
     */
    private boolean isLoaded = false;
    private int startValue = 0;
    /**
     * Set when a page returns fewer than 10 rows, which stops onLoadMore from requesting. It is
     * cleared only by a load with value 0.
     */
    private boolean eof = false;

    private void initializeValues(View view) {
        // A new list is made for each created view. The adapter built later in onViewCreated
        // receives this same instance, so filling it is what the adapter shows.
        objectappointment = new ArrayList<>();
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public OngoingOrdersFragment() {
    }

    public static OngoingOrdersFragment newInstance(int columnCount) {
        OngoingOrdersFragment fragment = new OngoingOrdersFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    private void setUpListener() {
        try {
            // Each call replaces the scroll listener on the RecyclerView; the earlier one is
            // removed first.
            if (recyclerOnScrollListener != null) {
                // The previous listener is removed first, so only one listener, with fresh page
                // counters, is ever attached.
                recyclerView.removeOnScrollListener(recyclerOnScrollListener);
            }
            recyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int current_page, int totalItemsCount) {
                    if (!eof) {
                        // The scrolled item count is passed as the value, which is nonzero after
                        // the first page. This skips the reset branch in generateReqParams.
                        generateReqParams(totalItemsCount, false);
                    }
                }
            };
            recyclerView.addOnScrollListener(recyclerOnScrollListener);
        }
        catch (Exception e) {

        }
    }


    /**
     * Only whether the value is zero matters: it is not added to the request. isLoader decides
     * whether the blocking loader is shown, which is true for first loads and false for swipe and
     * scroll loads.
     */
    public void generateReqParams(int value, boolean isLoader) {
        try {
            HashMap<String, String> hashMap = ApiRequestParams.getBasicReqParams(getActivity());
            // The user id comes from the "sellerId" preference, with an empty string when it is
            // unset.
            hashMap.put("userId", PreferenceHandler.readString(mContext, "sellerId", ""));
            hashMap.put("status", "1");
            if (value == 0) {

                try {
                    // Runs in its own try block so that a failure here, for example the adapter
                    // not existing yet when called from setUserVisibleHint, still lets eof reset
                    // and the request go out.
                    if (objectappointment != null) {
                        objectappointment.clear();
                    }
                    adapter.notifyDataSetChanged();
                    setUpListener();
                } catch (Exception e) {

                }
                eof = false;
            }
            callApiByPost("/userapi/myappointments",hashMap,isLoader);
        } catch (Exception e) {

        }
    }

    /**
     * Reparses a date from the "dd MMM,yyyy" pattern into "yyyy-MM-dd". It returns null when the
     * input does not match, because the exception is swallowed.
     */
    public String getMonthDateYear(String strDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM,yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        Date inputDate;
        String myDate = null;
        try {
            inputDate = sdf.parse(strDate);
            String date = sdf2.format(inputDate);
            myDate = date;
        } catch (Exception e) {
        }
        return myDate;
    }


    public void noData() {
        // Does nothing until onViewCreated has found the empty-state view.
        if (noProduct != null) {
            noProduct.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onApiResult(String result, final String api) {
        try {
            if (getErrorHandler().handleErrorIfCan(api)) {
                return;
            }
        } catch (Exception e) {
        }
        try {
            // The reply to onShareLocation. Only its "message" field is shown, in a dialog.
            if (api.equalsIgnoreCase("order/share-current-loaction-for-order")) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.optString("status");
                        String message = jsonObject.optString("message");
                        Utility.getAppDialog(getContext(), message).show();
                    } catch (Exception e) {
                        Log.exception(e);
                    }
                }
            } else if (api.equalsIgnoreCase("/userapi/myappointments")) {
                try {
                    // Stops the swipe spinner for any list response, whether it was a success or
                    // not.
                    if(swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                }
                showLoader(false);
                serverCall = true;
                Gson gson = new Gson();
                // The list is emptied before parsing. A response of any kind therefore replaces
                // the rows, and a scroll-loaded page shows in place of the earlier ones rather
                // than after them.
                this.objectappointment.clear();
                final Appointment appointment = gson.fromJson(result, Appointment.class);
                if (appointment != null && appointment.getStatus().equalsIgnoreCase("success")) {
                    // This local variable shadows the field. The loop copies the server rows into
                    // the field list that the adapter holds.
                    final List<Objectappointment> objectappointment = appointment.getObjectappointment();
                    if (objectappointment != null)
                        for (int i = 0; i < appointment.getObjectappointment().size(); i++) {
                            this.objectappointment.add(appointment.getObjectappointment().get(i));
                        }
                    if (this.objectappointment != null && this.objectappointment.size() > 0) {
                        // The list was cleared and refilled, so the whole data set is reported.
                        adapter.notifyDataSetChanged();
                        isLoaded = true;
                        noDataFound(false);
                        // Example: a reply with 7 rows sets eof, so further scrolling sends no
                        // requests. A reply with 10 rows leaves it false.
                        if (objectappointment != null && objectappointment.size() < 10) {
                            eof = true;
                        }
                    } else {
                        // No rows came back, so the emptied list is reported and the no-data state
                        // is shown.
                        if (this.objectappointment != null)
                            this.objectappointment.clear();
                        adapter.notifyDataSetChanged();
                        noDataFound(true);
                    }
                } else {
                    // A failed status shows the server message. A body that Gson cannot turn into
                    // an object shows nothing.
                    if (appointment != null) {
                        Utility.getAppDialog(mContext, appointment.getMessage()).show();
                    }
                }
            }
        } catch (Exception e) {
        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast is checked here, so a host that lacks the interface fails at attach time with a
        // RuntimeException.
        if (context instanceof OnListNewOrderFragmentInteractionListener) {
            mListener = (OnListNewOrderFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to 1 when there are no arguments.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from 0, which clears the list and replaces the scroll listener.
        generateReqParams(0, true);
    }

    @Override
    public void onShareLocation(final Objectappointment order) {
        // The loader stays up across the location fix and the geocoding, and is hidden inside the
        // geocode callback.
        showLoader(true);
        // Requests a single location fix, not continuous updates.
        SmartLocation.with(getContext()).location().oneFix().start(new OnLocationUpdatedListener() {
            @Override
            public void onLocationUpdated(final Location location) {
                GeoCodeUtils.getInstance(getContext(), new GeoCodeUtils.Callback() {
                    @Override
                    public void onGeoCode(GeoCodedAddress result) {
                        // Uses only the first geocoding result; with no results the loader is
                        // hidden and nothing is sent.
                        if (result.getResults() == null || result.getResults().isEmpty()) {
                            showLoader(false);
                            return;
                        }
                        GeoCodedAddress.ResultsBean resultsBean = result.getResults().get(0);
                        HashMap<String, String> map = new HashMap<>();
                        // The user id here comes from the User singleton, while the list request
                        // uses the "sellerId" preference.
                        map.put("userId", "" + User.getInstance().getId());
                        map.put("orderId", "" + order.getOrderId());
                        map.put("latitude", "" + resultsBean.getGeometry().getLocation().getLat());
                        map.put("logitude", "" + resultsBean.getGeometry().getLocation().getLng());
                        map.put("formattedAddress", "" + resultsBean.getFormatted_address());
                        // The reply is routed back to onApiResult by this exact key.
                        callApiByPost("order/share-current-loaction-for-order", map);
                        // Hidden as soon as the request is queued, without waiting for the reply.
                        showLoader(false);
                    }
                }).geoCode(location.getLatitude(), location.getLongitude());
            }
        });
    }

    @Override
    public void onShowFeedbackDialog(Objectappointment order) {

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListNewOrderFragmentInteractionListener {
        /**
         * Declared for the host activity. onAttach only checks that the host implements it.
         */
        void onListNewOrderFragmentInteraction(Object item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeValues(view);
        try {
            swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
            recyclerView = (RecyclerView) view.findViewById(R.id.list);
            noProduct = (TextView) view.findViewById(R.id.noProduct);
            // Set the adapter
            layoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
            // The adapter is given the fragment's list instance and the "ongoing" tag, with this
            // fragment as the callback for share and feedback actions.
            adapter = new MyAppointmentAdapter(OngoingOrdersFragment.this, mContext,objectappointment , "ongoing");
            adapter.setCallback(this);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
        }
        // Skipped once data has loaded, for example when the view is recreated. onResume still
        // reloads regardless.
        if (!isLoaded) {
            generateReqParams(startValue, true);
        }
        // Attaches the endless-scroll listener. This is safe to repeat after the reset in
        // generateReqParams, which replaces the listener.
        setUpListener();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads from the start without the blocking loader. The spinner is
                // stopped when the response arrives.
                generateReqParams(0, false);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before the fragment is attached. Nothing is loaded then.
        if (getActivity() == null) {
            return;
        }
        // Loads when a pager makes the page visible and nothing has loaded yet.
        if (isVisibleToUser && !isLoaded) {
            generateReqParams(startValue, true);
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_new_order;
    }
}
