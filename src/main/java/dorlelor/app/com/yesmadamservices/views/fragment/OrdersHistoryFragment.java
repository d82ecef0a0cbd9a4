/*
 * Shows the user's past appointments, fetched from the appointments endpoint with status "2", in a
 * list that refreshes on pull, on resume and on becoming visible. generateReqParams posts the
 * request, and onApiResult sorts each response by its URL token into the list, feedback or refer
 * handling. A load from position 0 clears the shared list, resets the end-of-data flag and
 * replaces the scroll listener, and that listener asks for more only until a page holds fewer than
 * 10 items. On view creation the fragment also asks whether an order still needs feedback and, if
 * so, opens the reused feedback dialog. A rating of 4 or more leads to the refer dialog after the
 * feedback reply, and a login started from that dialog reopens it when it returns with RESULT_OK.
 */
package dorlelor.app.com.yesmadamservices.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.api.VolleyResponse;
import dorlelor.app.com.yesmadamservices.core.api.WebAPIConstants;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.core.utitlity.recyclerview_helper.EndlessRecyclerOnScrollListener;
import dorlelor.app.com.yesmadamservices.service.model.Appointment;
import dorlelor.app.com.yesmadamservices.service.model.Objectappointment;
import dorlelor.app.com.yesmadamservices.service.model.OrderFeedbackApiModel;
import dorlelor.app.com.yesmadamservices.views.activity.LoginActivity;
import dorlelor.app.com.yesmadamservices.views.adapter.MyAppointmentAdapter;
import dorlelor.app.com.yesmadamservices.views.custom.SimpleDividerItemDecoration;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;
import dorlelor.app.com.yesmadamservices.views.dialog.OrderFeedbackDialog;
import dorlelor.app.com.yesmadamservices.views.dialog.ReferDialog;

public class OrdersHistoryFragment extends BaseFragment implements VolleyResponse, MyAppointmentAdapter.Callback {

    /**
     * Bundle key written by newInstance and read back in onCreate into mColumnCount.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Links the login started from the refer dialog to the check in onActivityResult that reopens
     * the dialog.
     */
    private static final int REQUEST_LOGIN_FOR_REFER = 20;
    protected Boolean serverCall = true;
    private int mColumnCount = 1;
    private OnListInShipFragmentInteractionListener mListener;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter in onViewCreated, so it is cleared and
     * refilled in place and then notifyDataSetChanged is called, never replaced.
     */
    private List<Objectappointment> objectappointment;
    private MyAppointmentAdapter adapter;
    private TextView noProduct;
    private String mUserId;
    /**
     * Created lazily on the first showOrderFeedbackDialog call and reused afterwards.
     */
    private OrderFeedbackDialog mFeedbackDialog;


    public OrdersHistoryFragment() {
    }

    private LinearLayoutManager layoutManager;
    private EndlessRecyclerOnScrollListener recyclerOnScrollListener;
    private int selectedPage;
    private boolean isLoaded = false;

    /**
     * Sends a GET for the stored user id; the reply comes back to onApiResult under the
     * "order/is-feedback-remaining" token.
     */
    private void checkForLastOrderFeedback() {
        String urlToAppend = "/" + mUserId;
        callApiByGet("order/is-feedback-remaining", urlToAppend, false);
    }

    /**
     * One dialog instance is kept and reused; its callback is bound only once, so it reads the
     * order id from the dialog, which later calls update through the setters below.
     */
    private void showOrderFeedbackDialog(final int orderId, final String message, final String preFilledText) {
        if (mFeedbackDialog == null) {
            mFeedbackDialog = new OrderFeedbackDialog(getActivity(), orderId, message, preFilledText, true);
            mFeedbackDialog.setCallback(new OrderFeedbackDialog.Callback() {
                @Override
                public void onSubmit(float rating, float hygiene_rating, String comment, String suggestion) {
                    super.onSubmit(rating, hygiene_rating, comment, suggestion);
                    // Kept so the feedback reply handler can decide whether to offer the refer
                    // dialog.
                    feedbackRating = rating;
                    String url = "/userapi/feedback";
                    HashMap<String, Object> obj = ApiRequestParams.getBasicReqParamsObjectMap(getActivity());
                    obj.put("user_id", mUserId);
                    obj.put("order_id", mFeedbackDialog.getOrderId());
                    obj.put("rating", rating);
                    obj.put("hygiene_rating", hygiene_rating);
                    obj.put("comment", comment);
                    obj.put("suggestion", suggestion);
                    callApiByPost(url, obj, true);
                }
            });
        }
        // Updated on every call, including the first, so a reused dialog shows the current order's
        // data.
        mFeedbackDialog.setOrderId(orderId);
        mFeedbackDialog.setMessage(message);
        mFeedbackDialog.setPreFilledText(preFilledText);
        // Prevents a second show() when both the remaining-feedback check and an adapter tap open
        // the dialog.
        if (!mFeedbackDialog.isShowing())
            mFeedbackDialog.show();
    }

    public static OrdersHistoryFragment newInstance(int columnCount) {
        OrdersHistoryFragment fragment = new OrdersHistoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    private void setUpListener() {

        try {
            // Removing the old listener first keeps exactly one paging listener attached after
            // repeated resets.
            if (recyclerOnScrollListener != null) {
                recyclerView.removeOnScrollListener(recyclerOnScrollListener);
            }
            recyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int current_page, int positionStart) {
                    // eof is set once a page returns fewer than 10 items and cleared by a load
                    // from position 0, so paging stops at the end of the data.
                    if (!eof) {
                        generateReqParams(positionStart, false);
                    }
                }
            };

            recyclerView.addOnScrollListener(recyclerOnScrollListener);


        } catch (Exception e) {

        }

    }


    private float feedbackRating;

    /**
     * Returns at once on a null context, for example when getContext() is called after the
     * fragment has detached.
     */
    private void showReferDialog(final Context context) {
        if (context == null)
            return;
        ReferDialog referDialog = new ReferDialog(context, new ReferDialog.Callback() {
            @Override
            public void onShowReferDialog() {
                Analytics.trackEvent("Refer Dialog", "On Create", "");
            }

            @Override
            public void onClickRefer() {
                Analytics.trackEvent("Refer Screen", "On Click", "Refer Button");
                // A stored "isMobileDone" flag decides between sharing the referral link and
                // sending the user to login first.
                boolean isReadson = PreferenceHandler.readBoolean(context, "isMobileDone", false);

                if (isReadson) {

                    // Falls back to "0" when no referral URL has been stored.
                    String referurl = PreferenceHandler.readString(context, "REFERRAL_URL_WHATSAPP", "0");
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String subject = "dorlelor";
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, referurl);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("screen", "appointment");
                    // The login result arrives in onActivityResult, which reopens this dialog only
                    // on RESULT_OK.
                    startActivityForResult(intent, REQUEST_LOGIN_FOR_REFER);
                }
            }

            @Override
            public void onLoginRequired() {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("screen", "appointment");
                startActivityForResult(intent, REQUEST_LOGIN_FOR_REFER);

            }
        });
        referDialog.show();
    }


    /**
     * positionStart is not sent to the server; it only decides whether the list, adapter, listener
     * and eof flag are reset before the request. The user id comes from the stored "sellerId"
     * preference, an empty string if none is stored.
     */
    public void generateReqParams(int positionStart, boolean progressbar) {
        try {
            String url = WebAPIConstants.getBaseUrl() + "/userapi/myappointments";
            HashMap<String, String> obj = ApiRequestParams.getBasicReqParams(getActivity());
            String sellerId = PreferenceHandler.readString(getContext(), "sellerId", "");
            String Status = "2";
            obj.put("userId", sellerId);
            obj.put("status", Status);

            if (positionStart == 0) {
                try {
                    if (objectappointment != null) {
                        objectappointment.clear();
                    }
                    adapter.notifyDataSetChanged();
                    // Each call replaces the scroll listener on the RecyclerView.
                    setUpListener();
                } catch (Exception e) {
                }
                // Without this reset, a list that once reached its end could not page again after
                // a refresh.
                eof = false;
            }

            // The relative path doubles as the URL token that onApiResult matches to route the
            // reply.
            callApiByPost("/userapi/myappointments", obj, progressbar);
        } catch (Exception e) {

        }
    }


    /**
     * Converts, for example, "05 Mar,2021" into "2021-03-05". It returns null if parsing fails,
     * and month names are parsed in the default locale.
     */
    public String getMonthDateYear(String date) {
        SimpleDateFormat input = new SimpleDateFormat("dd MMM,yyyy");
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
        String newDateTime;
        try {
            Date oneWayTripDate = input.parse(date);                 // parse input
            newDateTime = output.format(oneWayTripDate);    // format output
        } catch (Exception e) {
            newDateTime = null;
        }
        return newDateTime;
    }


    public void noData() {
        // Guarded because the views exist only after onViewCreated.
        if (noProduct != null) {
            noProduct.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN_FOR_REFER && resultCode == Activity.RESULT_OK) {
            showReferDialog(getContext());
        }
    }

    @Override
    public void onApiResult(String result, String urlToken) {
        try {
            // Errors the shared handler can deal with end processing here, before any token is
            // matched.
            if(getErrorHandler().handleErrorIfCan(urlToken)){
                return;
            }
        } catch (Exception e) {

        }
        try {
            if (urlToken.equalsIgnoreCase("order/is-feedback-remaining")) {
                try {
                    Gson gson = new Gson();
                    OrderFeedbackApiModel orderFeedbackApiModel = gson.fromJson(result, OrderFeedbackApiModel.class);
                    // When no feedback is pending, nothing is shown; otherwise the dialog opens
                    // with the server's message and no pre-filled text.
                    if (!orderFeedbackApiModel.getObject().isIsFeedbackRemaining())
                        return;
                    showOrderFeedbackDialog(orderFeedbackApiModel.getObject().getOrderId(), orderFeedbackApiModel.getObject().getMessage(), null);
                } catch (Exception e) {
                    Log.exception(e);
                }
            } else if (urlToken.equalsIgnoreCase("/userapi/myappointments")) {
                try {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                } catch (Exception e) {
                }
                // Clears every loading indicator and marks the call finished before the body is
                // parsed, so a parse failure does not leave a spinner running.
                showLoader(false);
                serverCall = true;
                Gson gson = new Gson();
                // Every successful reply replaces the list contents rather than appending to them.
                objectappointment.clear();
                Appointment appointment =
                        gson.fromJson(result, Appointment.class);

                // Anything other than a "success" status skips the list update and shows the
                // server message instead.
                if (appointment != null && appointment.getStatus().equalsIgnoreCase("success")) {
                    List<Objectappointment> objectappointment_temp =
                            appointment.getObjectappointment();

                    if (objectappointment_temp != null) {
                        for (int i = 0; i < appointment.getObjectappointment().size(); i++) {
                            objectappointment.add(
                                    appointment.getObjectappointment().get(i));
                        }
                    }
                    if (objectappointment != null && objectappointment.size() > 0) {
                        // A full refresh is signalled, since the list may have been cleared and
                        // refilled.
                        adapter.notifyDataSetChanged();
                        isLoaded = true;
                        noDataFound(false);
                        // The server pages in tens: a reply of, say, 7 items sets eof, so
                        // onLoadMore sends no further requests.
                        if (objectappointment_temp != null
                                && objectappointment_temp.size() < 10) {
                            eof = true;
                        }
                    } else {
                        // An empty reply clears the list and shows the empty-state view through
                        // noDataFound(true).
                        if (objectappointment != null) {
                            objectappointment.clear();
                        }
                        adapter.notifyDataSetChanged();
                        noDataFound(true);

                    }

                } else {

                    if (appointment != null) {
                        Utility.getAppDialog(getContext(),
                                appointment.getMessage()).show();
                    }
                }
            } else if (urlToken.equalsIgnoreCase("/userapi/feedback")) {
                if (result != null) {
                    JSONObject jsonResponse_ = new JSONObject(result);
                    jsonResponse_.optString("status_code");
                    jsonResponse_.optString("status");
                    String message = jsonResponse_.optString("message");
                    // Pressing OK reloads the history from position 0 with a progress bar, which
                    // picks up the new feedback state. A rating of 4.5, for example, then opens
                    // the refer dialog, while 3.5 does not.
                    Utility.getAppDialog(getContext(), message).setCallback(new AppDialog.Callback() {
                        @Override
                        public void onClickOk() {
                            super.onClickOk();
                            generateReqParams(0, true);
                            if (feedbackRating >= 4.0) {
                                showReferDialog(getContext());
                            }
                        }
                    }).show();
                }
            }


        } catch (Exception e) {
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener interface, otherwise attaching throws a
        // RuntimeException.
        if (context instanceof OnListInShipFragmentInteractionListener) {
            mListener = (OnListInShipFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so a detached fragment does not keep the activity alive.
        mListener = null;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_new_order;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from position 0 without a progress bar, which also resets paging.
        generateReqParams(0, false);
    }

    @Override
    public void onShowFeedbackDialog(Objectappointment objectappointment) {
        try {
            // A non-numeric order id makes Integer.valueOf throw, which is logged instead of
            // opening the dialog. The order's existing feedback pre-fills the dialog and no
            // message is passed.
            showOrderFeedbackDialog(Integer.valueOf(objectappointment.getOrderId()), null, objectappointment.getFeedback());
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    @Override
    public void onShareLocation(Objectappointment objectappointment) {
        //empty intentionally
    }

    public interface OnListInShipFragmentInteractionListener {
        void onListInShipFragmentInteraction(Object object);

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before the adapter so the adapter and this fragment share one list.
        objectappointment = new ArrayList<>();
        try {
            swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
            recyclerView = view.findViewById(R.id.list);
            noProduct = view.findViewById(R.id.noProduct);
            layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
            adapter = new MyAppointmentAdapter(this, getContext(), objectappointment, "history");
            recyclerView.setAdapter(adapter);
            adapter.setCallback(this);
            // Reads the same "sellerId" preference that generateReqParams sends as userId.
            mUserId = PreferenceHandler.readString(getActivity(), "sellerId", "");
            checkForLastOrderFeedback();


        } catch (Exception e) {
        }

        // isLoaded becomes true only after a non-empty reply, so an empty history is requested
        // again each time the view is created.
        if (!isLoaded)
            generateReqParams(startValue, true);

        setUpListener();
        // Runs outside the try block, so a missing swipeRefresh view throws here instead of being
        // swallowed.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from position 0; the spinner is stopped when the reply
                // arrives.
                generateReqParams(0, false);
            }
        });

    }

    /**
     * Never reassigned in this class, so every first load from onViewCreated or setUserVisibleHint
     * starts at position 0.
     */
    private int startValue = 0;
    private boolean eof = false;
    private int flagDate = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before attachment, when getActivity() is null and no
        // request can be built.
        if (getActivity() != null)
            if (isVisibleToUser) {
                if (!isLoaded)
                    generateReqParams(startValue, true);
            }
    }
}
