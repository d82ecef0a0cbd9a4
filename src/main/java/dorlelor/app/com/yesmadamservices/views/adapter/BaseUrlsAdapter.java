/*
 * Lists selectable server base URLs inside a BaseUrlsDialog and applies the choice to the App
 * singleton. Each row shows a label, the URL, a checkmark for the entry flagged default, and an
 * edit button for editable entries. Tapping a row switches App's base URL, tells the dialog's
 * Callback and closes the dialog. The edit button opens an InputDialog whose result rewrites that
 * row's URL and is saved through App under the row's label.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.BaseUrl;
import dorlelor.app.com.yesmadamservices.storage.App;
import dorlelor.app.com.yesmadamservices.views.dialog.BaseUrlsDialog;
import dorlelor.app.com.yesmadamservices.views.dialog.InputDialog;

public class BaseUrlsAdapter extends RecyclerView.Adapter<BaseUrlsAdapter.Holder> {

    /**
     * Owned list; update clears it and copies the entries in, so later changes to the caller's
     * list aren't seen.
     */
    private List<BaseUrl> baseUrls;

    private final BaseUrlsDialog.Callback mCallback;

    /**
     * Closed after a new URL is picked.
     */
    private final BaseUrlsDialog dialog;

    public BaseUrlsAdapter(@NonNull BaseUrlsDialog dialog, @NonNull BaseUrlsDialog.Callback callback) {
        baseUrls = new ArrayList<>();
        mCallback = callback;
        this.dialog = dialog;
    }

    /**
     * The checkmark is the right compound drawable; it is cleared explicitly so a recycled row
     * doesn't keep it.
     */
    private void setSelected(TextView vBaseUrl, boolean isSelected) {
        if (isSelected)
            vBaseUrl.setCompoundDrawablesWithIntrinsicBounds(0, 0, getCheckMark(), 0);
        else
            vBaseUrl.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    @Override
    public int getItemCount() {
        return baseUrls.size();
    }

    /**
     * Replaces all rows; synchronized only keeps concurrent update calls from mixing their clear
     * and addAll.
     */
    public synchronized void update(List<BaseUrl> baseUrls) {
        this.baseUrls.clear();
        this.baseUrls.addAll(baseUrls);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BaseUrl baseUrl = baseUrls.get(position);
        holder.vLabel.setText(baseUrl.getLabel());
        holder.vBaseUrl.setText(baseUrl.getUrl());

        if (baseUrl.isEditable())
            holder.vEdit.setVisibility(View.VISIBLE);
        else
            holder.vEdit.setVisibility(View.GONE);
        // The checkmark follows the entry's isDefault flag, not the URL currently set in App.
        setSelected(holder.vBaseUrl, baseUrl.isDefault());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_base_url, parent, false);
        return new Holder(view);
    }

    private int getCheckMark() {
        return R.drawable.checkmark;
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View vContainer;

        private final TextView vLabel;

        private final View vEdit;

        private final TextView vBaseUrl;

        Holder(View v) {
            super(v);
            vContainer = v.findViewById(R.id.container);
            vLabel = v.findViewById(R.id.label);
            vEdit = v.findViewById(R.id.edit);
            vBaseUrl = v.findViewById(R.id.base_url);

            vContainer.setOnClickListener(this);
            vEdit.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignores clicks on a row that has already left the adapter.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (v == vContainer) {
                if (mCallback != null) {
                    String baseUrl = baseUrls.get(getAdapterPosition()).getUrl();
                    // Picking the URL already in use returns early: no callback, and the dialog
                    // stays open.
                    if (baseUrl.equals(App.getInstance().getBaseUrl()))
                        return;

                    // App is switched before the callback runs and the dialog closes.
                    App.getInstance()
                            .setBaseUrl(baseUrl);
                    mCallback.onSelect(baseUrl);
                    dialog.dismiss();
                }
            } else if (v == vEdit) {
                // Captured now because the submit callback runs later, after the user types.
                final int position = getAdapterPosition();

                // This local InputDialog shadows the adapter's dialog field.
                InputDialog dialog = new InputDialog(v.getContext(), new InputDialog.Callback() {
                    @Override
                    public void onSummit(String url) {
                        // The row text is set at once, then notifyDataSetChanged rebinds every row
                        // from the updated model.
                        Holder.this.vBaseUrl.setText(url);
                        baseUrls.get(position)
                                .setUrl(url);
                        notifyDataSetChanged();

                        // The edit is stored under the row's label, so the label identifies the
                        // entry.
                        App.getInstance()
                                .setEditedBaseUrl(baseUrls.get(position).getLabel(), url);
                    }
                });

                // Prefilled with the URL the row currently shows.
                dialog
                        .setText(vBaseUrl.getText().toString())
                        .show();
            }
        }
    }
}
