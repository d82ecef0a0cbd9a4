/*
 * Lists search results as rows, each a service name over a description whose lines each start with
 * a tick icon, and reports a tapped row's service through Callback. update and clear replace or
 * empty the backing list and then redraw all rows. onBindViewHolder hides whichever of name and
 * description is empty and shows the divider only when both are present. Holder registers itself
 * as the click listener of the row container and looks up the tapped service by its current
 * adapter position.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.SearchApiModel;
import dorlelor.app.com.yesmadamservices.views.custom.VerticalImageSpan;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.Holder> {
    /**
     * Public and mutable. Clicks read from this list by position, so it has to match what the rows
     * were bound from.
     */
    public List<SearchApiModel.Service> services = new ArrayList<>();
    private final SearchAdapter.Callback callback;

    public SearchAdapter(SearchAdapter.Callback callback) {
        this.callback = callback;
    }

    public void clear() {
        services.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return services.size();
    }


    /**
     * Null is ignored, while an empty list clears the results.
     */
    public void update(List<SearchApiModel.Service> services) {
        if (services == null) return;
        this.services.clear();
        this.services.addAll(services);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SearchApiModel.Service serviceBean = services.get(position);
        String name = serviceBean.getName();
        String description = serviceBean.getShort_desc();

        if (TextUtils.isEmpty(name)) {
            holder.vName.setVisibility(View.GONE);
        } else {
            holder.vName.setVisibility(View.VISIBLE);
            holder.vName.setText(serviceBean.getName());
        }

        if (TextUtils.isEmpty(description)) {
            holder.vDescription.setVisibility(View.GONE);
        } else {
            // Each line becomes one space that carries the tick image, then two plain spaces, the
            // line text and a newline. For "Wax\nFacial" the tick spans fall on indices 0 and 7,
            // and the text keeps a trailing newline after the last line.
            String[] arr = description.split("\n");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            for (String str : arr) {
                spannableStringBuilder.append(" ");
                // Index of the single space just appended, which the span below draws the icon
                // over.
                int pos = spannableStringBuilder.length() - 1;
                spannableStringBuilder.append("  ");
                spannableStringBuilder.append(str + "\n");
                // tick icon drawn over the leading space of each line
                spannableStringBuilder.setSpan(new VerticalImageSpan(holder.itemView.getContext(), R.drawable.tick), pos, pos + 1, 0);
            }
            holder.vDescription.setVisibility(View.VISIBLE);
            holder.vDescription.setText(spannableStringBuilder);
        }

        // The divider appears only when both name and description are shown.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(description))
            holder.vDivider.setVisibility(View.VISIBLE);
        else holder.vDivider.setVisibility(View.GONE);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.row_service_search, parent, false);
        return new Holder(view);
    }

    /**
     * Implemented by the host to react to a tapped search result.
     */
    public interface Callback {
        void onClickService(SearchApiModel.Service service);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View vContainerRow;
        private final TextView vName;
        private final TextView vDescription;
        private final View vDivider;

        public Holder(View view) {
            super(view);
            vContainerRow = view.findViewById(R.id.container_row);
            vName = view.findViewById(R.id.name);
            vDescription = view.findViewById(R.id.description);
            vDivider = view.findViewById(R.id.divider);
            vContainerRow.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (v == vContainerRow) {
                // getAdapterPosition is NO_POSITION while the row has no current position, such as
                // during a pending data change, and the click is dropped then. A null callback
                // also drops the click.
                int position = getAdapterPosition();
                if (callback != null && position != RecyclerView.NO_POSITION)
                    callback.onClickService(services.get(position));
            }
        }

    }
}
