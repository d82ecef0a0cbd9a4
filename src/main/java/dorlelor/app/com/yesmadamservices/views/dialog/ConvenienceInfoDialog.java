/*
 * Centered dialog with a transparent window background that shows a total and a list of info rows
 * through an adapter. If an exception occurs while the total or the list is being filled, the
 * dialog is dismissed instead.
 */
package dorlelor.app.com.yesmadamservices.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.ConvenienceInfoApiModel;
import dorlelor.app.com.yesmadamservices.views.adapter.ConvenienceInfoAdapter;

public class ConvenienceInfoDialog extends Dialog {

  private ConvenienceInfoAdapter mConvenienceInfoAdapter;
  private TextView vTotal;

  public ConvenienceInfoDialog(Context context, double total, ArrayList<ConvenienceInfoApiModel.Info> infoList) {
    super(context);

    getWindow().setGravity(Gravity.CENTER);
    // A transparent window background lets the layout's own background define the visible shape.
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_convenience);

    RecyclerView recyclerView = findViewById(R.id.recycler_view);
    vTotal = findViewById(R.id.total);


    mConvenienceInfoAdapter = new ConvenienceInfoAdapter();
    recyclerView.setAdapter(mConvenienceInfoAdapter);

    // The total text is the Rs_symbol string, a space, and then the two-decimal text from
    // show2DecimalPlaces; for example, 12.5 is formatted by that helper.
    try {
      vTotal.setText(getContext().getString(R.string.Rs_symbol) + " " + Utility.show2DecimalPlaces(total));
      mConvenienceInfoAdapter.update(infoList);
    } catch (Exception e) {
      dismiss();
    }
  }
}
