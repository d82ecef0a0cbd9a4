/*
 * Shows how an order total splits into the amount before tax, IGST, CGST, SGST and the total. The
 * layout views are looked up once in the constructor. Either setData overload then fills them from
 * one of two summary types and returns this, so calls can chain, as in new
 * TaxDialog(ctx).setData(summary).show().
 */
package dorlelor.app.com.yesmadamservices.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.text.DecimalFormat;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.OrderSummaryApi;

public class TaxDialog extends Dialog {
    private final TextView vAmountBeforeTax;
    private final TextView vIGST;
    private final TextView vCGST;
    private final TextView vSGST;
    private final TextView vTotal;
    /**
     * Keeps at most two decimals and drops trailing zeros. For example 118 - 18.0 prints "100",
     * and 105.5 - 5.25 prints "100.25".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("##.##");

    public TaxDialog(@NonNull Context context) {
        super(context);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tax);
        vAmountBeforeTax = findViewById(R.id.amount_before_tax);
        vIGST = findViewById(R.id.igst);
        vCGST = findViewById(R.id.cgst);
        vSGST = findViewById(R.id.sgst);
        vTotal = findViewById(R.id.total);
    }

    /**
     * The float total minus the Double tax is computed as a double. Only the pre-tax amount is
     * formatted. The tax parts and the total are appended as they are, so a float total of 118
     * shows as "118.0".
     */
    public TaxDialog setData(dorlelor.app.com.yesmadamservices.module.product.payment.OrderSummaryApi.Summary summary) {
        String rs = getContext().getResources().getString(R.string.Rs_symbol);
        float total = summary.getTotal();
        Double tax = summary.getTaxTotal();
        vAmountBeforeTax.setText(rs + decimalFormat.format(total - tax) +"/-");
        vIGST.setText(rs + summary.getIgst() + "/-");
        vCGST.setText(rs + summary.getCgst() + "/-");
        vSGST.setText(rs + summary.getSgst() + "/-");
        vTotal.setText(rs + total);
        return this;
    }

    public TaxDialog setData(OrderSummaryApi orderSummaryApi) {
        String rs = getContext().getResources().getString(R.string.Rs_symbol);
        int total = orderSummaryApi.getObject().getTotal();
        // taxTotal arrives as text, and a non-numeric value throws NumberFormatException out to
        // the caller. The int total prints with no decimals, for example "118".
        Double tax = Double.parseDouble(orderSummaryApi.getObject().getTaxTotal());
        vAmountBeforeTax.setText(rs + decimalFormat.format(total - tax) +"/-");
        vIGST.setText(rs + orderSummaryApi.getObject().getIgst() + "/-");
        vCGST.setText(rs + orderSummaryApi.getObject().getCgst() + "/-");
        vSGST.setText(rs + orderSummaryApi.getObject().getSgst() + "/-");
        vTotal.setText(rs + total);
        return this;
    }
}
