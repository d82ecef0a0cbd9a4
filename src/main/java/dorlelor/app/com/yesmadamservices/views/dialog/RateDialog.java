/*
 * Shows a rate card for one category in two steps. show() sends "/userapi/card-values/" with the
 * category id and passes this instance as the callback. onApiResult parses the reply with Gson
 * and, only on a "success" status, builds the dialog from the parsed rate object together with the
 * raw reply text. The three price tiers come from the first three entries of the types list, each
 * split on "@" into price and time. Transport charges are read a second time from the raw JSON,
 * because each entry there is a one-key object. Exceptions along the way are logged, not thrown.
 */
package dorlelor.app.com.yesmadamservices.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.service.model.Charge;
import dorlelor.app.com.yesmadamservices.service.model.Objectrate;
import dorlelor.app.com.yesmadamservices.service.model.RateModel;
import dorlelor.app.com.yesmadamservices.views.adapter.TransportationChargesAdapter;

/**
 * Acts as its own API callback, so the instance that sends the request in show() is the one that
 * receives the reply.
 */
public class RateDialog implements Api.Callback {
    private Context mContext;
    /**
     * Sent as the only argument of the GET request in show().
     */
    private String mCategoryId;

    public RateDialog(Context context, String categoryId) {
        try {
            mContext = context;
            mCategoryId = categoryId;
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * mObjectrate is the Gson-parsed form of the same JSON held in response. The raw text is still
     * needed because transport charges are rebuilt from it. Tier i is read only through its own
     * getter: index 0 through getSTANDARD, 1 through getPREMIUM, 2 through getPrimeTime.
     */
    private void rateCardDialog(final Objectrate mObjectrate, String response) {
        try {
            // Kept final and local so that both button listeners below can dismiss this exact
            // dialog.
            final Dialog mDialog = new Dialog(mContext, R.style.dialog);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            // Android requires window features to be requested before setContentView, so these two
            // calls must stay in this order.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dialog_ratecard);
            TextView tvStandardPrice = mDialog.findViewById(R.id.txt_label5);
            TextView tvPremiumPrice = mDialog.findViewById(R.id.txt_label8);
            TextView tvPrime = mDialog.findViewById(R.id.txt_label11);
            TextView tvStandardOff = mDialog.findViewById(R.id.txt_label6);
            TextView tvPremiumOff = mDialog.findViewById(R.id.txt_label9);
            TextView tvPrimeOff = mDialog.findViewById(R.id.txt_label12);
            TextView tvStandardTime = mDialog.findViewById(R.id.txt_label7);
            TextView tvPremiumTime = mDialog.findViewById(R.id.txt_label10);
            TextView tvPrimeTime = mDialog.findViewById(R.id.txt_label14);
            RecyclerView transportationCharges = mDialog.findViewById(R.id.recycler_transportation_charges);
            TransportationChargesAdapter transportationChargesAdapter = new TransportationChargesAdapter();
            // The adapter is attached empty and only receives rows through update() once every
            // transport entry has parsed.
            transportationCharges.setAdapter(transportationChargesAdapter);
            TextView txtfestival = mDialog.findViewById(R.id.txt_label15);
            if (mObjectrate != null) {
                // Each rate is "price@time"
                if (mObjectrate.getTypes() != null && mObjectrate.getTypes().size() > 0) {
                    if (mObjectrate.getTypes().get(0).getSTANDARD() != null) {
                        // For example "499@45 min" splits into ["499", "45 min"], giving a price
                        // and a time. A value with no "@" yields one element, so only the price is
                        // set. Any pieces after a second "@" are ignored.
                        String[] standard = mObjectrate.getTypes().get(0).getSTANDARD().split("@");
                        if (standard.length > 0) {
                            tvStandardPrice.setText(standard[0]);
                        }
                        if (standard.length > 1) {
                            tvStandardTime.setText(standard[1]);
                        }
                    } else {
                        // When the tier value is null, only the off label gets this fixed text,
                        // and the price and time views keep their layout text.
                        tvStandardOff.setText("XXX");
                    }
                }
                // Each tier checks the list size before calling get(), so a list of one or two
                // entries fills only the first tiers and leaves the rest untouched.
                if (mObjectrate.getTypes() != null && mObjectrate.getTypes().size() > 1) {
                    if (mObjectrate.getTypes().get(1).getPREMIUM() != null) {
                        String[] premium = mObjectrate.getTypes().get(1).getPREMIUM().split("@");
                        if (premium.length > 0) {
                            tvPremiumPrice.setText(premium[0]);
                        }
                        if (premium.length > 1) {
                            tvPremiumTime.setText(premium[1]);
                        }
                    } else {
                        tvPremiumOff.setText("XXX");
                    }
                }
                if (mObjectrate.getTypes() != null && mObjectrate.getTypes().size() > 2) {
                    if (mObjectrate.getTypes().get(2).getPrimeTime() != null) {
                        String[] primetime = mObjectrate.getTypes().get(2).getPrimeTime().split("@");
                        if (primetime.length > 0) {
                            tvPrime.setText(primetime[0]);
                        }
                        if (primetime.length > 1) {
                            tvPrimeTime.setText(primetime[1]);
                        }
                    } else {
                        tvPrimeOff.setText("XXX");
                    }
                }
                // The typed field serves only as a presence check. The rows come from the raw JSON
                // path object, then transportCharges, then "Transportation Charges".
                if (mObjectrate.getTransportCharges() != null) {
                    try {
                        // Each entry is a single key/value pair: distance -> price
                        JSONArray transportCharge = new JSONObject(response).getJSONObject("object").getJSONObject("transportCharges").getJSONArray("Transportation Charges");
                        ArrayList<Charge> transportChargeList = new ArrayList<>();
                        for (int i = 0; i < transportCharge.length(); i++) {
                            JSONObject jsonObject = transportCharge.getJSONObject(i);
                            // Only the first key of each object is used. For example {"0-5
                            // km":"100"} becomes km "0-5 km" and price "100". An object with no
                            // keys throws here, and the catch below then skips update(), so no
                            // rows show at all.
                            String key = jsonObject.keys().next();
                            String price = jsonObject.getString(key);
                            Charge charge = new Charge();
                            charge.setKm(key);
                            charge.setPrice(price);
                            transportChargeList.add(charge);
                        }
                        transportationChargesAdapter.update(transportChargeList);
                    } catch (Exception e) {
                        Log.exception(e);
                    }
                }

                // The message is written only when present. Otherwise the view keeps its layout
                // text.
                if (mObjectrate.getMessage() != null) {
                    txtfestival.setText(mObjectrate.getMessage());
                }
            }
            // The close icon and the "got it" button both just dismiss the dialog.
            mDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.findViewById(R.id.vGotIt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    @Override
    public void onApiResult(String api, String responseString, String code, Object object) {
        // Replies for any other API path are ignored.
        if (api.equalsIgnoreCase("/userapi/card-values/")) {
            try {
                if (responseString != null) {
                    Gson gson = new Gson();
                    RateModel mResponse = gson.fromJson(responseString, RateModel.class);
                    // The dialog opens only when the status equals "success", ignoring case. Any
                    // other status shows nothing, and a null status throws, which is then caught
                    // and logged.
                    if (mResponse.getStatus().equalsIgnoreCase("success")) {
                        rateCardDialog(mResponse.getObjectrate(), responseString);
                    }
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    public void show() {
        // Only starts the request. The dialog appears later, when onApiResult runs, and never
        // appears if the reply is missing or not a success.
        Core.getApi("/userapi/card-values/", this).get(mCategoryId);
    }
}
