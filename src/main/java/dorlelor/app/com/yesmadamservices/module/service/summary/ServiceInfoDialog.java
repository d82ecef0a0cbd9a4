/*
 * Shows one Service's details in a centered, title-less dialog that closes on back press or a
 * touch outside. All the work happens in the constructor. It inflates the layout, looks up the
 * five TextViews, then fills each one or hides it when its source value is empty. The price fields
 * also treat the literal text "null", in any letter case, as missing. Nothing is re-read after
 * construction, so a changed Service needs a new dialog.
 */
package dorlelor.app.com.yesmadamservices.module.service.summary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.views.custom.VerticalImageSpan;

public class ServiceInfoDialog extends Dialog {

    private final TextView vName;
    private final TextView vPrice;
    private final TextView vMrp;
    private final TextView vTime;
    private final TextView vDescription;

    public ServiceInfoDialog(Context context, Service service) {
        super(context, R.style.dialog);
        getWindow().setGravity(Gravity.CENTER);
        // The platform requires window features to be requested before setContentView, so this
        // call must stay above the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dailog_service_info);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        vName = (TextView) findViewById(R.id.vName);
        vPrice = (TextView) findViewById(R.id.vPrice);
        vMrp = (TextView) findViewById(R.id.vMrp);
        vTime = (TextView) findViewById(R.id.vTime);
        vDescription = (TextView) findViewById(R.id.vDescription);

        String Rs = getContext().getResources().getString(R.string.Rs_symbol);

        String servicename = service.getName();
        // Trimming first means a name made only of spaces counts as empty and hides the view.
        servicename=servicename.trim();
        if (!TextUtils.isEmpty(servicename)) {
            vName.setText(servicename);
            vName.setVisibility(View.VISIBLE);
        } else {
            vName.setVisibility(View.GONE);
        }

        final String mrp = service.getMrp();
        if (!TextUtils.isEmpty(mrp) && !"null".equalsIgnoreCase(mrp)) {
            vMrp.setText(String.format("%s%s", Rs, mrp));
            // OR-ing keeps the view's existing paint flags and adds only the strike-through, so
            // the MRP reads as the crossed-out price.
            vMrp.setPaintFlags(vMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            vMrp.setVisibility(View.VISIBLE);
        } else {
            vMrp.setVisibility(View.GONE);
        }

        String finalCost = service.getFinalTotalCost();
        if (!TextUtils.isEmpty(finalCost) && !"null".equalsIgnoreCase(finalCost)) {
            // A cost of "399" shows as the currency symbol followed by 399/-.
            vPrice.setText(String.format("%s%s/-", Rs, finalCost));
            vPrice.setVisibility(View.VISIBLE);
        } else {
            vPrice.setVisibility(View.GONE);
        }

        // The time row has no empty check and is always shown, e.g. "45 min".
        vTime.setText(String.format("%s min", service.getApproxTime()));

        // Whether the block shows depends on getShortDesc, but the bullet lines come from
        // getShortDescList.
        if (!TextUtils.isEmpty(service.getShortDesc())) {
            final SpannableStringBuilder span = new SpannableStringBuilder();
            for (String content : service.getShortDescList()) {
                span.append(" "); // replaced by the dot image
                // For a first item "Cleansing" the builder becomes " " + "  " + "Cleansing\n" with
                // the marker at index 0, so the next item's marker lands at index 13.
                final int markerPos = span.length() - 1;
                span.append("  "); // gap after the dot
                span.append(content + "\n"); // the rest of line
                // The image span covers exactly the one placeholder space at markerPos, so that
                // space draws as the grey dot.
                span.setSpan(new VerticalImageSpan(getContext(),R.drawable.ic_dot_grey), markerPos, markerPos + 1, 0);
            }
            vDescription.setText(span);
            vDescription.setVisibility(View.VISIBLE);
        } else {
            vDescription.setVisibility(View.GONE);
        }
    }
}
