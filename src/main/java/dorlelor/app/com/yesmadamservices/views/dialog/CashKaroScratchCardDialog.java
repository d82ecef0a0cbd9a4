/*
 * Dialog that shows an amount under a scratch layer and then collects a mobile number. When a
 * scratch report exceeds 0.45, the layer is hidden and the callback's onScratch runs. Save
 * validates the number and passes it along with the order id before dismissing. setOrderId is
 * optional before show, and show turns a missing id into an empty string.
 */
package dorlelor.app.com.yesmadamservices.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.views.custom.ScratchCard;

public class CashKaroScratchCardDialog extends Dialog implements View.OnClickListener{

  private final TextView vAmount;
  private final View vSaveAndNext;
  private final View vSaveAndNextContainer;

  private ScratchCard vScratchImage;
  private final TextInputEditText vPaytmNumber;
  private final View vClose;
  private final Callback mCallback;
  /**
   * Set through setOrderId. It may be null until show replaces null with "".
   */
  private String mOrderId;

  public CashKaroScratchCardDialog(Context context, int amount, Callback callback) {
    super(context, R.style.dialog);

    getWindow().setGravity(Gravity.CENTER);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.cash_karo_scratch_card_dialog);
    mCallback = callback;

    vAmount = findViewById(R.id.amount);
    vScratchImage = findViewById(R.id.scratchImage);
    vSaveAndNext = findViewById(R.id.cash_karo_scratch_card_save_and_next);
    vSaveAndNextContainer = findViewById(R.id.save_and_next_container);
    vPaytmNumber = findViewById(R.id.paytm_number);
    vClose = findViewById(R.id.close);

    // The amount is shown as a plain integer, e.g. 150 becomes "150", with no currency formatting.
    vAmount.setText(String.valueOf(amount));

    vClose.setOnClickListener(this);
    vSaveAndNext.setOnClickListener(this);
    vScratchImage.setOnScratchListener(new ScratchCard.OnScratchListener() {
      @Override public void onScratch(ScratchCard scratchCard, float v) {
        // Every report above 0.45 calls scratch(true), so onScratch runs once per such report,
        // e.g. reports of 0.5 and then 0.6 call it twice.
        if (v > 0.45) {
          scratch(true);
        }
      }
    });
  }

  /**
   * true hides the scratch layer and notifies the callback; false makes the layer visible again
   * without notifying.
   */
  private void scratch(boolean isScratched) {
    if (isScratched) {
      vScratchImage.setVisibility(View.INVISIBLE);
      if (mCallback != null) {
        mCallback.onScratch();
      }
    } else {
      vScratchImage.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onClick(View view) {
    Utility.disableDoubleClick(view);
    // An invalid number shows a toast and keeps the dialog open. A valid one goes to the callback
    // with the order id, and then the dialog closes.
    if (view == vSaveAndNext) {
      String inputNumber = vPaytmNumber.getText().toString();
      if (Utility.isValidMobileNumber(inputNumber)) {
        if (mCallback != null) {
          mCallback.onSavePaytmNumber(inputNumber, mOrderId);
        }
        dismiss();
      } else {
        Dialogs.showToast(getContext(), "Please enter valid mobile number");
      }
    } else if (view == vClose) {
      dismiss();
    }
  }

  /**
   * The close button follows cancelability, so a non-cancelable dialog offers no close control.
   */
  @Override public void setCancelable(boolean flag) {
    super.setCancelable(flag);
    if (!flag) {
      vClose.setVisibility(View.GONE);
    } else {
      vClose.setVisibility(View.VISIBLE);
    }
  }

  public CashKaroScratchCardDialog setOrderId(String orderId) {
    this.mOrderId = orderId;
    return this;
  }

  public interface Callback {
    void onScratch();
    void onSavePaytmNumber(String number, String orderId);
  }

  @Override public void show() {
    // Ensures onSavePaytmNumber receives "" rather than null when no order id was set.
    if (mOrderId == null) {
      mOrderId = "";
    }
    super.show();
  }

}
