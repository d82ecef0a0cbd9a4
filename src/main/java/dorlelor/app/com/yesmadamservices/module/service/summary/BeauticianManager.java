/*
 * Loads the list of beautician service types for a category and hub from the /userapi/serviceType
 * endpoint, shows it through BeauticiansAdapter, and reacts to taps on it. The adapter holds no
 * data of its own. It calls back into getBeauticians and onClickBeautician here, so the
 * beauticians field is the one list both sides read. A successful response marks its first entry
 * selected and records that entry's service type code in preferences. Each tap moves the
 * selection, rewrites the service preferences, asks the host Callback for the price change and may
 * show an HTML alert about it.
 */
package dorlelor.app.com.yesmadamservices.module.service.summary;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Constants;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.Objectslot;
import dorlelor.app.com.yesmadamservices.service.model.Pricemodel;

/**
 * Instances are created only through init. The object serves as the API callback for its own
 * request and also as the data source and click target of its adapter.
 */
class BeauticianManager implements Api.Callback, BeauticiansAdapter.Callback {

    /**
     * Null until first read, then replaced wholesale by the server's list on a successful
     * response. An empty list is what makes getBeauticians start a request.
     */
    private List<Objectslot> beauticians;
    /**
     * Set during onClickBeautician to the entry that carried the selected flag before the tap,
     * then compared against the tapped entry to pick which alert to show.
     */
    private Objectslot previouslySelectedBeautician;

    private final Activity activity;
    private final Callback callback;
    private BeauticiansAdapter beauticiansAdapter;

    private BeauticianManager(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;

        // Expects the host activity's layout to already contain vBeauticians, so init must run
        // after the content view is set, or setAdapter is called on null.
        RecyclerView vBeauticians = findViewById(R.id.vBeauticians);
        beauticiansAdapter = new BeauticiansAdapter(this);
        vBeauticians.setAdapter(beauticiansAdapter);

        // Starts the first request, since the list begins empty.
        getBeauticians();
    }

    private void callApiByPost(String path, HashMap<String, String> postData) {
        // Passing this as the callback routes the response to onApiResult, together with the path,
        // so onApiResult can tell which call answered.
        Core.getApi(path,this).post(postData);
    }

    private void fetchBeauticians() {
        // On top of the basic parameters, the request carries the stored mobile number, or an
        // empty string when none was saved.
        String mobileNumber = PreferenceHandler.readString(getContext(), "mobile", "");

        HashMap<String, String> postData02 = ApiRequestParams.getBasicReqParams(getContext());
        postData02.put("categoryId", callback.getCategoryId());
        postData02.put("mobileNumber", mobileNumber);
        postData02.put("hubId", callback.getHubId());

        // The loader is switched on here and switched off at the top of onApiResult, whatever the
        // outcome.
        callback.onLoader(true);
        String path02 = "/userapi/serviceType";
        callApiByPost(path02, postData02);
    }

    private Context getContext() {
        return getActivity();
    }

    public static BeauticianManager init(Activity activity, Callback callback) {
        return new BeauticianManager(activity, callback);
    }

    private void showAlert(final String response) {

        // Left-aligned HTML rendering is needed because the alert texts built in onClickBeautician
        // use tags such as <b>, <u> and <br>.
        Utility.getAppDialog(getActivity(), response)
                .setMessageGravity(Gravity.LEFT)
                .setIsHtml(true)
                .show();
    }

    public <T extends View> T findViewById(int id) {
        return activity.findViewById(id);
    }

    public Context getActivity() {
        return activity;
    }

    @Override
    public List<Objectslot> getBeauticians() {
        // Every call while the list is empty starts a new request. BeauticiansAdapter calls this
        // from getItemCount, so reads during layout can also reach fetchBeauticians.
        if (beauticians == null)
            beauticians = new ArrayList<>();

        if (beauticians.isEmpty())
            fetchBeauticians();

        return beauticians;
    }

    @Override
    public void onApiResult(String endPoint,String response, String error, Object tag) {
        // The loader is hidden before any check, so an empty or failed response never leaves it
        // showing.
        callback.onLoader(false);
        if (TextUtils.isEmpty(response)) {
            Dialogs.showToast(getActivity(), "Servers may be temporarily down. Please try after some time");
            return;
        }

        // Only this endpoint's responses are handled; any other path is ignored once the loader is
        // hidden.
        if (endPoint.equalsIgnoreCase("/userapi/serviceType")) {
            try {

                Pricemodel pricemodel = new Gson().fromJson(response, Pricemodel.class);

                if (pricemodel.getStatus().equalsIgnoreCase("success")) {
                    List<Objectslot> objectslot = pricemodel.getObjectslot();
                    // The parsed list replaces the current one before its first entry is marked,
                    // so the adapter re-reads it on notify. An empty list throws at get(0); the
                    // catch below logs that, and the list stays empty.
                    beauticians = objectslot;
                    objectslot.get(0).setSelected(true);
                    beauticiansAdapter.notifyDataSetChanged();

                    // The list is also kept in the static Constants.objectslot. The default
                    // entry's code is stored under INITIAL_SERVICE_TYPE, the same key
                    // onClickBeautician overwrites on each tap.
                    Constants.objectslot = objectslot;
                    PreferenceHandler.writeString(getContext(), "INITIAL_SERVICE_TYPE", objectslot.get(0).getServiceTypeCode());

                } else {
                    // A non-success status shows the server's message and leaves the current list
                    // as it was.
                    Utility.getAppDialog(getContext(), pricemodel.getMessage()).show();
                }

            } catch (Exception x) {
                Log.exception(x);
            }
        }
    }

    @Override
    public void onClickBeautician(Objectslot data) {
        // Any exception in the steps below is caught and logged, which skips the remaining steps.
        // An example is a code or id that isn't an integer.
        try {
            PreferenceHandler.writeString(getContext(), "INITIAL_SERVICE_TYPE", data.getServiceTypeCode());
            // One pass both remembers the last entry that was selected and moves the flag to the
            // entry whose id equals the tapped one. If nothing matches, no entry stays selected.
            for (Objectslot objectslot1 : getBeauticians()) {
                if (objectslot1.isSelected()) {
                    previouslySelectedBeautician = objectslot1;
                }
                objectslot1.setSelected(false);
                if (objectslot1.getId().equals(data.getId())) {
                    objectslot1.setSelected(true);
                }
            }

            beauticiansAdapter.notifyDataSetChanged();

            String code = data.getServiceTypeCode();
            Integer minCharge = Integer.valueOf(data.getPerMinCharge());
            String serviceId = data.getServiceTypeId();
            boolean isService = data.getIsService();

            // These keys mirror the ones BeauticiansAdapter writes when it binds the selected row.
            PreferenceHandler.writeString(getContext(), "servicerating", code);
            PreferenceHandler.writeString(getContext(), "servicecode", code);
            PreferenceHandler.writeString(getContext(), "servicetype", data.getServiceTypeCode());

            PreferenceHandler.writeString(getContext(), "serviceid", serviceId);
            PreferenceHandler.writeBoolean(getContext(), "isservice", isService);

            // The two codes are compared as integers below. For example, moving from code 1 to
            // code 2 takes the first branch, 2 to 1 the second, and equal codes the third.
            int currentlySelectedServiceCode = Integer.parseInt(data.getServiceTypeCode());
            int previouslySelectedServiceCode = Integer.parseInt(previouslySelectedBeautician.getServiceTypeCode());

            // The host's result for the new per-minute charge is made positive and printed after
            // "Rs." as the extra amount. For example, -40 becomes "Rs. 40/-".
            int sum02 = Math.abs(callback.onChangeBeautician(minCharge));

            // Alerts are only shown when the selection actually moved to another beautician
            if (currentlySelectedServiceCode > previouslySelectedServiceCode) {

                // Both texts quote the per-minute charge and the extra amount. The one chosen when
                // isService is false also carries the availability notice.
                if (!data.getIsService()) {
                    String message = "Premium Service Provider charges_Team Bella Home will try their best to send the selected service provider as per the availability of the slots of the service provider." + "<br>Premium Service Provider charges of <b>Rs. " + String.valueOf(data.getPerMinCharge()) + "/min </b>will be applicable for this Expert." + "<br>You have to pay <b>Rs. " + sum02 + "/- </b>extra." + "" +
                            "<br><br><b><u>Features of Premium Service Provider</u></b><br><br><b>1.</b> 7 star rated premium service provider.<br><b>2.</b> Hindi/English Magazine for reading.<br><br><b>Enjoy your pampering session with premium service provider</b><br><br>Do you want to proceed?";


                    // Ids are compared as integers, so retapping the already selected entry shows
                    // nothing.
                    if (Integer.parseInt(previouslySelectedBeautician.getId()) != Integer.parseInt(data.getId())) {
                        showAlert(message);
                    }
                } else {
                    String user_message = "Premium Servie Provider charges_Premium Service Provider charges of <b>Rs. " + String.valueOf(data.getPerMinCharge()) + "/min </b>will be applicable for this Expert." + "<br>You have to pay <b>Rs. " + sum02 + "/- </b>extra." + "" +
                            "<br><br><b><u>Features of Premium Service Provider</u></b><br><br><b>1.</b> 7 star rated premium service provider.<br><b>2.</b> Hindi/English Magazine for reading.<br><br><b>Enjoy your pampering session with premium service provider</b><br><br>Do you want to proceed?";


                    if (Integer.parseInt(previouslySelectedBeautician.getId()) != Integer.parseInt(data.getId())) {
                        showAlert(user_message);
                    }
                }
            } else if (Integer.parseInt(data.getServiceTypeCode()) < Integer.parseInt(previouslySelectedBeautician.getServiceTypeCode())) {

                // Moving to a lower code only shows the availability notice, and only for entries
                // whose isService is false; no charge is mentioned.
                if (!data.getIsService()) {

                    if (Integer.parseInt(previouslySelectedBeautician.getId()) != Integer.parseInt(data.getId())) {
                        Utility.getAppDialog(getActivity(), "Team Bella Home will try their best to send the selected service provider as per the availability of the slots of the service provider.").show();
                    }
                }
            } else {
                // With equal codes, code 0 only shows the availability notice. Any other code
                // repeats the alert choice of the first branch.
                if (Integer.parseInt(data.getServiceTypeCode()) == 0) {

                    if (Integer.parseInt(previouslySelectedBeautician.getId()) != Integer.parseInt(data.getId())) {

                        if (!data.getIsService()) {
                            Utility.getAppDialog(getActivity(), "Team Bella Home will try their best to send the selected service provider as per the availability of the slots of the service provider.").show();
                        }
                    }
                } else {

                    if (!data.getIsService()) {
                        String message = "Premium Service Provider charges_Team Bella Home will try their best to send the selected service provider as per the availability of the slots of the service provider." + "<br>Premium Service Provider charges of <b>Rs. " + String.valueOf(data.getPerMinCharge()) + "/min </b>will be applicable for this Expert." + "<br>You have to pay <b>Rs. " + sum02 + "/- </b>extra." + "" +
                                "<br><br><b><u>Features of Premium Service Provider</u></b><br><br><b>1.</b> 7 star rated premium service provider.<br><b>2.</b> Hindi/English Magazine for reading.<br><br><b>Enjoy your pampering session with premium service provider</b><br><br>Do you want to proceed?";

                        if (Integer.parseInt(previouslySelectedBeautician.getId()) != Integer.parseInt(data.getId())) {
                            showAlert(message);
                        }
                    } else {
                        String premium_message = "Premium Service Provider charges_Premium Service Provider charges of <b>Rs. " + String.valueOf(data.getPerMinCharge()) + "/min </b>will be applicable for this Expert." + "<br>You have to pay <b>Rs. " + sum02 + "/- </b>extra." + "" +
                                "<br><br><b><u>Features of Premium Service Provider</u></b><br><br><b>1.</b> 7 star rated premium service provider.<br><b>2.</b> Hindi/English Magazine for reading.<br><br><b>Enjoy your pampering session with premium service provider</b><br><br>Do you want to proceed?";


                        if (Integer.parseInt(previouslySelectedBeautician.getId()) != Integer.parseInt(data.getId())) {
                            showAlert(premium_message);
                        }
                    }
                }
            }
        } catch (Exception x) {
            Log.exception(x);
        }
    }

    /**
     * Implemented by the hosting screen. It supplies the category and hub ids for the request,
     * shows or hides the loader, and computes the price change for a new per-minute charge.
     */
    public interface Callback {
        String getCategoryId();

        String getHubId();

        void onLoader(boolean loading);

        /**
         * Receives the tapped entry's per-minute charge. Its result is taken as an absolute value
         * and printed as the extra amount.
         */
        int onChangeBeautician(Integer minCharge);
    }

}
