/*
 * Shows the user's referral id and shares a stored referral text through the system share sheet.
 * Login state comes from the "isMobileDone" preference. When it is false, the login screen is
 * opened both on view creation and on a refer tap. A successful login result closes the whole host
 * activity.
 */
package dorlelor.app.com.yesmadamservices.views.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.views.activity.LoginActivity;

public class ReferFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Request code for opening the login screen, matched in onActivityResult.
     */
    public static final int APPOINTMENT_REQUEST_CODE = 20;
    private View vContainerRefer;
    public static ReferFragment newInstance() {
        return new ReferFragment();
    }
    private View vFabRefer;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_refer;
    }


    /**
     * Logged-in users share the REFERRAL_URL_WHATSAPP preference value as plain text, or "0" when
     * it is absent. Everyone else is sent to login. The analytics event is recorded in both cases.
     */
    private void refer(){

        boolean isLogin = PreferenceHandler.readBoolean(getContext(), "isMobileDone",false);
        if (isLogin) {
            String code = PreferenceHandler.readString(getContext(),"REFERRAL_URL_WHATSAPP","0");
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "dorlelor");
// Add data to the intent, the receiving app will decide
// what to do with it.
            sendIntent.putExtra(Intent.EXTRA_TEXT, code);
            startActivity(Intent.createChooser(sendIntent, "Share via"));

        } else {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("screen", "appointment");
            startActivityForResult(intent, APPOINTMENT_REQUEST_CODE);
        }
        Analytics.trackEvent("Refer Screen","On Click","Refer Button");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful login finishes the host activity, not just this fragment.
        if (requestCode == APPOINTMENT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().finish();
            }

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vContainerRefer = view.findViewById(R.id.container_refer);
        TextView referralCode = (TextView) view.findViewById(R.id.referral_code);
        TextView mtext1 = (TextView) view.findViewById(R.id.text_1);
        TextView mtext2 = (TextView) view.findViewById(R.id.text_2);
        TextView mtext3 = (TextView) view.findViewById(R.id.text_3);
        vFabRefer = view.findViewById(R.id.fab_refer);

        // No format arguments are passed, so each string stays as the resource text. Html.fromHtml
        // below renders its markup.
        String str_text1 = String.format(getContext().getString(R.string.refer_text_1));
        String str_text2 = String.format(getContext().getString(R.string.refer_text_2));
        String str_text3 = String.format(getContext().getString(R.string.refer_text_3));

        mtext1.setText(Html.fromHtml(str_text1));
        mtext2.setText(Html.fromHtml(str_text2));
        mtext3.setText(Html.fromHtml(str_text3));

        // Shows an empty id when no reference_id has been stored.
        referralCode.setText(PreferenceHandler.readString(getContext(), "reference_id", ""));

        Analytics.trackEvent("Refer Screen","On Create","");

        boolean isLogin = PreferenceHandler.readBoolean(getContext(), "isMobileDone",false);
        if(!isLogin) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("screen", "appointment");
            startActivityForResult(intent, APPOINTMENT_REQUEST_CODE);
        }
        // The container is hidden but keeps its listener, so while it stays gone only the FAB can
        // start a referral.
        vContainerRefer.setVisibility(View.GONE);
        vContainerRefer.setOnClickListener(this);
        vFabRefer.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view == vContainerRefer || view == vFabRefer){
            refer();
        }
    }
}
