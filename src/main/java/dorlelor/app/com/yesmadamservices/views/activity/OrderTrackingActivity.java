/*
 * Shows the progress of one order as a fixed list of steps. onCreate reads the order and its
 * numeric status code from the launching intent. getTracks then builds the steps with
 * getDefinedSteps, fills each step's details from the order's tracker, marks which steps are
 * reached for the current status and hands the list to OrderTracksAdapter. A success or cancel
 * icon appears only for finished orders. onApiResult can also replace the adapter's list with
 * tracks parsed from an "order-tracker" response.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.service.model.Objectappointment;
import dorlelor.app.com.yesmadamservices.service.model.OrderTrackApiModel;
import dorlelor.app.com.yesmadamservices.service.model.OrderTracker;
import dorlelor.app.com.yesmadamservices.views.adapter.OrderTracksAdapter;

public class OrderTrackingActivity extends BaseActivity {

    /**
     * Status codes as they arrive in the order's status code. The numbers are not in step order,
     * so steps are matched by id rather than by comparing values. Completion has two codes and
     * cancellation has four, and the codes within each group are treated alike.
     */
    public static final int ORDER_PLACED = 1;
    public static final int ORDER_ASSIGNED = 3;
    public static final int JOURNEY_STARTED = 7;
    public static final int JOB_STARTED = 8;
    public static final int ORDER_COMPLETED_R1 = 5;
    public static final int ORDER_COMPLETED_R2 = 6;
    public static final int ORDER_CANCELED_R1 = 13;
    public static final int ORDER_CANCELED_R2 = 14;
    public static final int ORDER_CANCELED_R3 = 15;
    public static final int ORDER_CANCELED_R4 = 16;
    private RecyclerView vTracks;

    private OrderTracksAdapter mOrderTracksAdapter;
    private String mUserId;
    private String orderId;
    private ImageView vStatus;
    private int status;
    private Objectappointment order;

    /**
     * Builds the five steps in display order: placed, assigned, journey, job, completed. A sixth
     * ORDER CANCELED step, with id ORDER_CANCELED_R1 and flagged as canceled, is added only when
     * status is one of the four cancel codes. It reads the status field, so it must run after
     * onCreate has set it.
     */
    private ArrayList<OrderTrackApiModel.OrderTrack> getDefinedSteps() {

        ArrayList<OrderTrackApiModel.OrderTrack> list = new ArrayList<>();

        OrderTrackApiModel.OrderTrack orderTrack = new OrderTrackApiModel.OrderTrack();
        orderTrack.setTitle("ORDER PLACED");
        orderTrack.setId(ORDER_PLACED);
        list.add(orderTrack);

        orderTrack = new OrderTrackApiModel.OrderTrack();
        orderTrack.setTitle("ORDER ASSIGNED TO SERVICE PROVIDER");
        orderTrack.setId(ORDER_ASSIGNED);
        list.add(orderTrack);

        orderTrack = new OrderTrackApiModel.OrderTrack();
        orderTrack.setTitle("JOURNEY STARTED");
        orderTrack.setId(JOURNEY_STARTED);
        list.add(orderTrack);

        orderTrack = new OrderTrackApiModel.OrderTrack();
        orderTrack.setTitle("JOB STARTED");
        orderTrack.setId(JOB_STARTED);
        list.add(orderTrack);

        orderTrack = new OrderTrackApiModel.OrderTrack();
        orderTrack.setTitle("ORDER COMPLETED");
        // The completed step uses ORDER_COMPLETED_R1 as its id, and getTracks enables it for
        // either completion code.
        orderTrack.setId(ORDER_COMPLETED_R1);
        list.add(orderTrack);

        if (status == ORDER_CANCELED_R1 || status == ORDER_CANCELED_R2 || status == ORDER_CANCELED_R3 || status == ORDER_CANCELED_R4) {
            orderTrack = new OrderTrackApiModel.OrderTrack();
            orderTrack.setTitle("ORDER CANCELED");
            orderTrack.setId(ORDER_CANCELED_R1);
            orderTrack.setCanceled(true);
            list.add(orderTrack);
        }
        return list;
    }

    private void getTracks() {

        // Hidden first so that the icon appears only when a branch below for a finished order
        // shows it.
        vStatus.setVisibility(View.GONE);

        OrderTracker ot = order.getOrderTracker();

        ArrayList<OrderTrackApiModel.OrderTrack> tracks = getDefinedSteps();

        // Details are attached by position. Indices 0 to 4 match the five fixed steps, and the
        // optional cancel step at index 5 gets no details.
        for (int i = 0; i < tracks.size(); i++) {
            OrderTrackApiModel.OrderTrack track = tracks.get(i);

            if (i == 0) {

                // Falls back to the plain order id when the tracker's doid is null or empty.
                if (!TextUtils.isEmpty(ot.getDoid())) {
                    track.setDetails("Order Id: " + ot.getDoid());
                } else {
                    track.setDetails("Order Id: " + ot.getOrderId());
                }

            } else if (i == 1) {
                track.setDetails("Name: " + ot.getBeauticianName());
                track.setBeauticianMobile(ot.getBeauticianMobile());

            } else if (i == 2) {
                track.setDetails("Time: " + ot.getStartTime());

            } else if (i == 3) {
                track.setDetails("Time: " + ot.getJobStartTime());

            } else if (i == 4) {
                track.setDetails("Time: " + ot.getJobCompleteTime());

            }

            // Each status enables every step up to and including its own. For example, status 7
            // enables placed, assigned and journey, and disables job and completed. A status
            // outside every branch, such as 2, leaves the steps' enabled flags untouched and shows
            // no icon.
            if (status == ORDER_PLACED) {
                if (track.getId() == ORDER_PLACED) {
                    track.setEnabled(true);
                } else {
                    track.setEnabled(false);
                }
            } else if (status == ORDER_ASSIGNED) {
                if (track.getId() == ORDER_PLACED || track.getId() == ORDER_ASSIGNED) {
                    track.setEnabled(true);
                } else {
                    track.setEnabled(false);
                }
            } else if (status == JOURNEY_STARTED) {
                if (track.getId() == ORDER_PLACED || track.getId() == ORDER_ASSIGNED || track.getId() == JOURNEY_STARTED) {
                    track.setEnabled(true);
                } else {
                    track.setEnabled(false);
                }
            } else if (status == JOB_STARTED) {
                if (track.getId() == ORDER_PLACED || track.getId() == ORDER_ASSIGNED || track.getId() == JOURNEY_STARTED || track.getId() == JOB_STARTED) {
                    track.setEnabled(true);
                } else {
                    track.setEnabled(false);
                }
            } else if (status == ORDER_COMPLETED_R1 || status == ORDER_COMPLETED_R2) {
                if (track.getId() == ORDER_PLACED || track.getId() == ORDER_ASSIGNED || track.getId() == JOURNEY_STARTED || track.getId() == JOB_STARTED || track.getId() == ORDER_COMPLETED_R1) {
                    track.setEnabled(true);
                } else {
                    track.setEnabled(false);
                }

                //status check icon
                vStatus.setVisibility(View.VISIBLE);
                vStatus.setImageResource(R.drawable.order_success_large);
            } else if (status == ORDER_CANCELED_R1 || status == ORDER_CANCELED_R2 || status == ORDER_CANCELED_R3 || status == ORDER_CANCELED_R4) {

                //status crossed
                if (track.getId() == ORDER_CANCELED_R1) {
                    track.setEnabled(true);
                } else {
                    track.setEnabled(false);
                }

                //status check icon
                vStatus.setVisibility(View.VISIBLE);
                vStatus.setImageResource(R.drawable.order_cancel_large);
            }


        }

        // The adapter receives the list only after every step's details and enabled flag are set.
        mOrderTracksAdapter.update(tracks);
    }

    @Override
    public void onApiResult(String result, String tag) {
        super.onApiResult(result, tag);

        try {

            // Responses that the shared error handler recognises are consumed there and go no
            // further.
            if (getErrorHandler().handleErrorIfCan(tag)) {
                return;
            }

            if (tag.equals("order-tracker")) {

                // The server's own track list replaces the locally built steps in the adapter.
                OrderTrackApiModel apiModel = new Gson().fromJson(result, OrderTrackApiModel.class);
                mOrderTracksAdapter.update(apiModel.getTracks());
            }

        } catch (Exception e) {
            Log.exception(e);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tracking);

        try {
            Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
            myToolbar.setTitleTextAppearance(this, R.style.ActionBarTitle);
            setSupportActionBar(myToolbar);
        } catch (Exception e) {
            Log.exception(e);
        }

        // A missing order or a non-numeric status code throws here. The activity logs the error
        // and closes before any view is set up, so getTracks never runs without an order.
        try {
            order = getIntent().getParcelableExtra("KEY_ORDER");
            status = Integer.valueOf(order.getOrderStatusCode());
        } catch (Exception e) {
            Log.exception(e);
            finish();
            return;
        }

        mUserId = PreferenceHandler.readString(this, "sellerId", "");

        // The action bar exists only if setSupportActionBar above succeeded.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_icon);

        vTracks = (RecyclerView) findViewById(R.id.recyclerView);
        vStatus = (ImageView) findViewById(R.id.status);

        mOrderTracksAdapter = new OrderTracksAdapter();
        vTracks.setAdapter(mOrderTracksAdapter);

        // Runs last because it needs vStatus, mOrderTracksAdapter, order and status all set.
        getTracks();
    }
}
