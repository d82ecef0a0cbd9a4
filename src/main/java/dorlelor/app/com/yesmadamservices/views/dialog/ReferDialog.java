package dorlelor.app.com.yesmadamservices.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;

public class ReferDialog extends Dialog {
    private final Callback callback;

    /**
     * If the mobile step is not done, onLoginRequired fires and dismiss runs during construction.
     * A later show() then does nothing while the mobile step is still not done.
     */
    public ReferDialog(@NonNull Context context, Callback callback) {
        super(context);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        getWindow().setGravity(Gravity.CENTER);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_refer);
        setCancelable(true);
        this.callback = callback;
        final TextView refer = findViewById(R.id.refer);
        boolean isMobileDone = PreferenceHandler.readBoolean(getContext(), "isMobileDone", false);
        if (!isMobileDone) {
            callback.onLoginRequired();
            dismiss();
        }
        refer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClickRefer();
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // The dialog is only shown, and onShowReferDialog only fires, once the mobile step is done.
        if (!PreferenceHandler.readBoolean(getContext(), "isMobileDone", false)) {
            return;
        }
        super.show();
        callback.onShowReferDialog();
    }

    public interface Callback {
        void onClickRefer();

        void onLoginRequired();

        void onShowReferDialog();
    }
}
