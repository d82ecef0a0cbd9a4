/*
 * Fetches the vouchers on sale with a GET, parses them with Gson into VouchersModel and fills
 * mVouchers, which the inner adapter reads directly. Tapping a row passes that voucher to
 * VouchersCart.addVoucher, redraws every row so each radio shows cart membership, and updates the
 * total from the cart. Continue needs a non-empty cart and opens VoucherAddressActivity. The cart
 * singleton carries the choice on to the address and payment screens.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.voucher.VouchersCart;
import dorlelor.app.com.yesmadamservices.service.model.VouchersModel;

/**
 * Gift vouchers on sale. The one tapped goes into the voucher cart (it holds one at a time) and
 * Continue moves on to the delivery address.
 */
public class VouchersActivity extends BaseActivity implements View.OnClickListener {

    private static final String URL_VOUCHERS = "gift-vouchers";

    private final List<VouchersModel.Voucher> mVouchers = new ArrayList<>();
    private VouchersAdapter mAdapter;
    private TextView vTotal;
    private View vContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vouchers);
        setUpActionBar();
        setToolbarTitle(getString(R.string.vouchers_title));

        // A new visit starts a new purchase; a recreated screen keeps the choice made.
        if (savedInstanceState == null) {
            VouchersCart.getInstance().clear();
        }

        RecyclerView vVouchers = findViewById(R.id.vouchers);
        vVouchers.setAdapter(mAdapter = new VouchersAdapter());
        vTotal = findViewById(R.id.total);
        vContinue = findViewById(R.id.continue_);
        vContinue.setOnClickListener(this);

        Analytics.trackScreen("Vouchers Screen");
        // Shows the cart total before the list arrives, so a recreated screen shows the choice it
        // kept.
        updateTotal();
        getVouchers();
    }

    private void getVouchers() {
        // Hides an earlier empty state while the new request runs.
        noDataFound(false);
        showLoader(true);
        callApiByGet(URL_VOUCHERS, "");
    }

    @Override
    public void onApiResult(String response, String url) {
        if (getErrorHandler().handleErrorIfCan(url)) {
            return;
        }
        if (url.equalsIgnoreCase(URL_VOUCHERS)) {
            showLoader(false);
            try {
                // Gson returns null for an empty body, and the null check below handles that case.
                VouchersModel vouchersModel = new Gson().fromJson(response, VouchersModel.class);
                if (vouchersModel == null) {
                    noDataFound(true);
                    return;
                }
                // A status other than "success" shows the empty state and the server message;
                // mVouchers keeps whatever it held before.
                if (!"success".equalsIgnoreCase(vouchersModel.getStatus())) {
                    noDataFound(true);
                    Utility.getAppDialog(this, vouchersModel.getMessage()).show();
                    return;
                }
                mVouchers.clear();
                // A null object is treated as no vouchers.
                if (vouchersModel.getObject() != null) {
                    mVouchers.addAll(vouchersModel.getObject());
                }
                mAdapter.notifyDataSetChanged();
                noDataFound(mVouchers.isEmpty());
            } catch (Exception e) {
                // A parse failure is only logged; the loader has already been hidden above.
                Log.exception(e);
            }
        }
    }

    private void onSelectVoucher(VouchersModel.Voucher voucher) {
        Analytics.trackEvent("Vouchers Screen", "On Click", voucher.getName());
        VouchersCart.getInstance().addVoucher(voucher);
        // Every row is redrawn, not only the tapped one, so a row chosen earlier loses its check
        // when the cart changes.
        mAdapter.notifyDataSetChanged();
        updateTotal();
    }

    private void updateTotal() {
        vTotal.setText(getString(R.string.vouchers_total, getString(R.string.Rs_symbol) + VouchersCart.getInstance().getTotalPrice()));
    }

    private boolean isSelected(VouchersModel.Voucher voucher) {
        for (VouchersModel.Voucher item : VouchersCart.getInstance().getVouchers()) {
            // Matches by reference or by id, so the check survives a reload that creates new
            // objects. For example, a cart voucher with id 3 checks the newly loaded voucher with
            // id 3.
            if (item == voucher || item.getId() == voucher.getId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        Utility.disableDoubleClick(view);
        if (view == vContinue) {
            // An empty cart shows a snackbar and does not move on.
            if (VouchersCart.getInstance().isEmpty()) {
                Dialogs.showSnack(view, getString(R.string.vouchers_select_one));
                return;
            }
            Analytics.trackEvent("Vouchers Screen", "On Click", "Continue");
            startActivity(new Intent(this, VoucherAddressActivity.class));
        }
    }

    /**
     * An inner, non-static class, so it reads mVouchers and isSelected from the activity directly.
     */
    class VouchersAdapter extends RecyclerView.Adapter<VouchersAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_vouchers, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            VouchersModel.Voucher voucher = mVouchers.get(position);
            holder.vName.setText(voucher.getName());
            holder.vValue.setText(getString(R.string.Rs_symbol) + voucher.getValue());
            String description = voucher.getDescription();
            holder.vDescription.setText(description);
            // An empty description is hidden, so the row collapses.
            holder.vDescription.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
            // Set on every bind, because a recycled holder would otherwise keep the previous row's
            // radio state.
            holder.vSelected.setChecked(isSelected(voucher));
        }

        @Override
        public int getItemCount() {
            return mVouchers.size();
        }

        class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final TextView vName;
            private final TextView vValue;
            private final TextView vDescription;
            private final RadioButton vSelected;

            Holder(View itemView) {
                super(itemView);
                vName = itemView.findViewById(R.id.name);
                vValue = itemView.findViewById(R.id.value);
                vDescription = itemView.findViewById(R.id.description);
                vSelected = itemView.findViewById(R.id.selected);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                // NO_POSITION means the row is no longer bound to an item, for example right after
                // a data change, so the tap is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                onSelectVoucher(mVouchers.get(position));
            }
        }
    }
}
