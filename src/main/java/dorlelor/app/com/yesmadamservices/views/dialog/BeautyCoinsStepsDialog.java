/*
 * Centered, untitled dialog that lists steps through an adapter, which reads them from a callback.
 * With a null or empty list it dismisses itself in the constructor.
 */
package dorlelor.app.com.yesmadamservices.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.BeautyCoinsStep;
import dorlelor.app.com.yesmadamservices.views.adapter.BeautyCoinsStepsAdapter;

public class BeautyCoinsStepsDialog extends Dialog {

  public BeautyCoinsStepsDialog(@NonNull Context context, List<BeautyCoinsStep> steps) {
    super(context, R.style.dialog);

    getWindow().setGravity(Gravity.CENTER);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_beauty_coins_steps);

    // Returning early means no adapter is attached when there are no steps to show.
    if (steps == null || steps.isEmpty()) {
      dismiss();
      return;
    }

    RecyclerView vSteps = findViewById(R.id.recyclerView);
    // The callback returns the caller's own list, so the adapter reads whatever that list holds at
    // the time.
    vSteps.setAdapter(new BeautyCoinsStepsAdapter(new BeautyCoinsStepsAdapter.Callback() {
      @Override public List<BeautyCoinsStep> getSteps() {
        return steps;
      }
    }));
  }
}
