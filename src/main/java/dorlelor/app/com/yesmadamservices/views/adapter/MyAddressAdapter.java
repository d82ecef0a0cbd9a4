/*
 * Lists saved addresses in a RecyclerView, one item_my_address row per MyAddress. Each bind fills
 * the address text, shows either a default label or a set-as-default control based on the default
 * flag, and wires the row actions. Choosing set-as-default hands the bound address to the host
 * activity, which the adapter casts to MyAddressActivity. The edit action opens
 * AddNewAddressActivity with the address passed as a Parcelable extra.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.MyAddress;
import dorlelor.app.com.yesmadamservices.views.activity.AddNewAddressActivity;
import dorlelor.app.com.yesmadamservices.views.activity.MyAddressActivity;

public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.ViewHolder> {

    private Activity fragment;
    private Context mContext;
    private ArrayList<MyAddress> mValues;


    /**
     * fragment is the host activity used for the set-as-default callback; context is the one used
     * to start the edit screen.
     */
    public MyAddressAdapter(Activity fragment, Context context, ArrayList<MyAddress> items) {
        this.fragment = fragment;
        mValues = items;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.mItem = mValues.get(position);


        // These three fields are cleared when the value is null, so a recycled row does not keep
        // text from an earlier address.
        if (holder.mItem.getDistrict() != null) {
            holder.textViewdistrict.setText(holder.mItem.getDistrict());
        } else {
            holder.textViewdistrict.setText("");
        }
        if (holder.mItem.getLandmark() != null) {
            holder.textViewvillage.setText(holder.mItem.getLandmark());
        } else {
            holder.textViewvillage.setText("");
        }
        if (holder.mItem.getContactPerson() != null) {
            holder.contactName.setText(holder.mItem.getContactPerson());
        } else {
            holder.contactName.setText("");
        }

        // State, first address line, city and pincode are copied from the model without the null
        // fallback used for the three fields above.
        holder.textViewState.setText(holder.mItem.getWhState());
      holder.textViewAddressLine1.setText(holder.mItem.getWhAddress1());
      holder.textViewCity.setText(holder.mItem.getWhCity());
        holder.textViewState.setText(holder.mItem.getWhState());
      holder.textViewPincode.setText(holder.mItem.getZip());
        // Exactly one of the two views shows per row: the default label for the default address,
        // and the set-as-default control for every other one.
        if (holder.mItem.getIs_default()) {
            holder.textViewDefaultAddress.setVisibility(View.VISIBLE);
            holder.setAsDefaultLayout.setVisibility(View.GONE);
        } else {
            holder.textViewDefaultAddress.setVisibility(View.GONE);
            holder.setAsDefaultLayout.setVisibility(View.VISIBLE);
        }


        // The edit layout is hidden on every bind, so its click listener below fires only if
        // something else makes it visible.
        holder.layoutEdit.setVisibility(View.GONE);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // The position is stored as the view's tag and read back on click to pick the address from
        // mValues.
        holder.layoutEdit.setTag(position);
        holder.layoutEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = Integer.parseInt(String.valueOf(v.getTag()));
                Intent i = new Intent(mContext, AddNewAddressActivity.class);
                // The cast requires MyAddress to implement Parcelable, or the click throws
                // ClassCastException; SCREEN_TYPE "address" and ADDRESS_TYPE "1" go along for the
                // edit screen to read.
                i.putExtra("ADDRESS_DATA", (Parcelable) mValues.get(pos));
                i.putExtra("SCREEN_TYPE", "address");
                i.putExtra("ADDRESS_TYPE", "1");
                mContext.startActivity(i);
            }
        });


        holder.buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

       // Uses the holder's item, not a position, so the bound address is sent; the cast needs the
       // Activity to be MyAddressActivity.
       holder.setAsDefaultLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               ((MyAddressActivity) fragment).setAddressAsDefault(holder.mItem);
           }
       });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }



    /**
     * Holds the row's views, found once per inflated row, plus mItem, the address last bound to
     * it, which the set-as-default listener reads at click time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView contactName, buttonEdit, buttonDelete, textViewPincode, textViewCity, textViewAddressLine1, textViewState, textViewdistrict, textViewvillage;
        public TextView textViewDefaultAddress;

        public TextView setAsDefault;
        public View mView;
        public MyAddress mItem;
        public LinearLayout layoutEdit;
        private final LinearLayout setAsDefaultLayout;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            contactName = (TextView) view.findViewById(R.id.contactName);
            textViewdistrict = (TextView) view.findViewById(R.id.textViewdistrict);
            textViewvillage = (TextView) view.findViewById(R.id.textViewvillage);
            textViewAddressLine1 = (TextView) view.findViewById(R.id.textViewAddressLine1);
            textViewCity = (TextView) view.findViewById(R.id.textViewCity);
            textViewState = (TextView) view.findViewById(R.id.textViewState);
            textViewPincode = (TextView) view.findViewById(R.id.textViewPincode);
            buttonEdit = (TextView) view.findViewById(R.id.buttonEdit);
            buttonDelete = (TextView) view.findViewById(R.id.buttonDelete);
            textViewDefaultAddress = (TextView) view.findViewById(R.id.textViewDefaultAddress);
            layoutEdit = (LinearLayout) view.findViewById(R.id.layoutEdit);
            setAsDefault = (TextView) view.findViewById(R.id.setAsDefault);
            // setAsDefaultLayout, not the setAsDefault text, is the view whose visibility and
            // click listener the adapter controls.
            setAsDefaultLayout= view.findViewById(R.id.setAsDefaultLayout);


        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
