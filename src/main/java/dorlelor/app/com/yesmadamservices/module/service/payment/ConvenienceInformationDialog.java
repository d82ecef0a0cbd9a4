/*
 * Shows a cancelable, untitled dialog with the convenience information layout, which the user
 * closes with the vClose view or by cancelling it.
 */
package dorlelor.app.com.yesmadamservices.module.service.payment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;

public class ConvenienceInformationDialog extends Dialog implements View.OnClickListener {
    private final View vClose;

    ConvenienceInformationDialog(Context context) {
        super(context, R.style.dialog);
        getWindow().setGravity(17);
        // Must come before setContentView, since Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_convenience_information);
        setCancelable(true);

        vClose = findViewById(R.id.vClose);
        vClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        // vClose is the only view wired to this listener, so other clicks do nothing.
        if (v == vClose)
            dismiss();
    }
}
