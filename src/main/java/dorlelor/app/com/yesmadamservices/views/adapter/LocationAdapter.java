/*
 * Shows a list of strings in a RecyclerView, one row per entry, using the item_location layout and
 * writing each string into its locationText view. The adapter keeps a reference to the list it was
 * given, not a copy, so a caller that edits that list must notify the adapter itself for rows to
 * update.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {

    private ArrayList<String> mValues;

    /**
     * The context argument is neither stored nor used; only the list is kept.
     */
    public LocationAdapter(Context context, ArrayList<String> home_search_modals) {
        mValues = home_search_modals;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_location, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.locationText.setText(mValues.get(position));

    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView locationText;


        public ViewHolder(View view) {
            super(view);


            locationText = view.findViewById(R.id.locationText);

        }

        @Override
        public String toString() {
            return super.toString();
        }


    }


}
