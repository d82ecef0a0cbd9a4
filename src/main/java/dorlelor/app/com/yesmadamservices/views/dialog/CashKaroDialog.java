/*
 * Centered, untitled dialog with a view-offer control and a cancel control. Either tap dismisses
 * it, and only the view-offer tap reaches the callback.
 */
package dorlelor.app.com.yesmadamservices.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;

public class CashKaroDialog extends Dialog implements View.OnClickListener{

  private final View vViewOffer;
  private final View vCancel;
  private final Callback mCallback;

  public CashKaroDialog(Context context, Callback callback) {
    super(context, R.style.dialog);

    getWindow().setGravity(Gravity.CENTER);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.custom_cash_karo_dialog);

    mCallback = callback;
    vViewOffer = findViewById(R.id.view_offer);
    vCancel = findViewById(R.id.cancel);

    vViewOffer.setOnClickListener(this);
    vCancel.setOnClickListener(this);
  }

  /**
   * Dismissal happens before the callback, so the dialog is already closing when the caller
   * reacts. A cancel tap only dismisses, and a null callback is tolerated.
   */
  @Override public void onClick(View view) {
    Utility.disableDoubleClick(view);
    dismiss();
    if (view == vViewOffer) {
      if (mCallback != null) {
        mCallback.onClickViewOffer();
      }
    }
  }

  @Override public void show() {
    super.show();
  }

  /**
   * The only event reported is the view-offer tap.
   */
  public interface Callback{
    void onClickViewOffer();
  }
}
