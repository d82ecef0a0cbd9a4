/*
 * Builds a centered, cancelable dialog showing one service's name, struck-through MRP, final
 * price, approximate time and bulleted description, all filled in the constructor.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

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

    private final TextView vName, vPrice, vMrp, vTime, vDescription;

    public ServiceInfoDialog(Context context, Service service) {
        super(context, R.style.dialog);
        getWindow().setGravity(Gravity.CENTER);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dailog_service_info);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        vName = findViewById(R.id.vName);
        vPrice = findViewById(R.id.vPrice);
        vMrp = findViewById(R.id.vMrp);
        vTime = findViewById(R.id.vTime);
        vDescription = findViewById(R.id.vDescription);


        String rs = getContext().getResources().getString(R.string.Rs_symbol);

        // Trimmed first, so a name of only spaces hides the view.
        String name = service.getName().trim();
        if (!TextUtils.isEmpty(name)) {
            vName.setText(name);
            vName.setVisibility(View.VISIBLE);
        } else {
            vName.setVisibility(View.GONE);
        }


        String mrp = service.getMrp();
        // An empty value or the text "null" in any case counts as missing and hides the field.
        // Example: mrp "499" shows the currency string followed by 499.
        if (!TextUtils.isEmpty(mrp) && !"null".equalsIgnoreCase(mrp)) {
            vMrp.setText(String.format("%s%s", rs, mrp));
            //strike
            vMrp.setPaintFlags(vMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            vMrp.setVisibility(View.VISIBLE);
        } else {
            vMrp.setVisibility(View.GONE);
        }

        String price = service.getFinalTotalCost();
        if (!TextUtils.isEmpty(price) && !"null".equalsIgnoreCase(price)) {
            // Example: price "399" becomes the currency string, then "399/-".
            vPrice.setText(String.format("%s%s/-", rs, price));
            vPrice.setVisibility(View.VISIBLE);
        } else {
            vPrice.setVisibility(View.GONE);
        }

        vTime.setText(String.format("%s min", service.getApproxTime()));
        // Visibility depends on getShortDesc, but the bullets are built from getShortDescList.
        String description = service.getShortDesc();
        if (!TextUtils.isEmpty(description)) {
            SpannableStringBuilder content = new SpannableStringBuilder();
            for (String item : service.getShortDescList()) {
                // bullet image replaces the leading space
                content.append(" ");
                // Example: for the first item "Cut", content is " " with start 0. Two padding
                // spaces and "Cut\n" follow, and the span covers only index 0. Later items start
                // after the previous newline.
                int start = content.length() - 1;
                content.append("  ");
                content.append(item + "\n");
                content.setSpan(new VerticalImageSpan(
                        getContext(), R.drawable.ic_dot_grey), start, start + 1, 0);
            }
            vDescription.setText(content);
            vDescription.setVisibility(View.VISIBLE);
        } else {
            vDescription.setVisibility(View.GONE);
        }

    }

}
