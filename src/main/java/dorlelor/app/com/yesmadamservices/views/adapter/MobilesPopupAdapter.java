/*
 * Backs a popup list of saved mobile numbers, which are persisted as one comma-joined string under
 * the KEY_SAVED_MOBILES preference. getSavedNumbers parses that string into an ordered set, update
 * loads a list into the adapter, and each row's delete icon removes its number and writes the
 * remaining numbers back. Deleting the last number also hides the dropdown and popup owned by the
 * hosting LoginActivity.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.views.activity.LoginActivity;

public class MobilesPopupAdapter extends BaseAdapter {

    ArrayList<String> savedMobiles = new ArrayList<>();
    private boolean isTieUpTypes;

    /**
     * Splits the stored value on commas into an insertion-ordered set, so "111,222,111" gives
     * {111, 222}. A literal "null" entry is dropped, and any exception, such as split on a null
     * string, yields an empty set instead.
     */
    public static LinkedHashSet<String> getSavedNumbers(Context context) {
        LinkedHashSet<String> savedNumbers = null;
        try {
            savedNumbers = new LinkedHashSet<>();
            String savedNumberString = PreferenceHandler.readString(context, "KEY_SAVED_MOBILES", null);
            String[] split = savedNumberString.split(",");
            savedNumbers.addAll(Arrays.asList(split));
            savedNumbers.remove("null");
            return savedNumbers;
        } catch (Exception e) {
            savedNumbers = new LinkedHashSet<>();
        }
        return savedNumbers;
    }

    @Override
    public int getCount() {
        return savedMobiles.size();
    }

    @Override
    public String getItem(int position) {
        return savedMobiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        final MobileHolder mobileHolder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_popup_saved_mobiles, parent, false);
            mobileHolder = new MobileHolder();
            mobileHolder.vMobile = (TextView) view.findViewById(R.id.mobile);
            mobileHolder.vIcon = (ImageView) view.findViewById(R.id.delete);
            view.setTag(mobileHolder);
        } else {
            mobileHolder = (MobileHolder) view.getTag();
        }
        mobileHolder.vMobile.setText(getItem(position));
        mobileHolder.vIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = getItem(position);
                savedMobiles.remove(mobile);
                // Rejoins the remaining numbers with commas, then strips the trailing one:
                // ["222","333"] becomes "222,333," and then "222,333".
                StringBuilder sb = new StringBuilder();
                for (String item : savedMobiles) {
                    sb.append(item + ",");
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.lastIndexOf(","));
                    PreferenceHandler.writeString(view.getContext(), "KEY_SAVED_MOBILES", sb.toString());
                } else {
                    LoginActivity activity = (LoginActivity) parent.getContext();
                    activity.vDropdownMobiles.setVisibility(View.GONE);
                    activity.listPopupWindow.dismiss();
                    PreferenceHandler.writeString(view.getContext(), "KEY_SAVED_MOBILES", null);
                }
                notifyDataSetChanged();
            }
        });
        if (isTieUpTypes) {
            mobileHolder.vIcon.setVisibility(View.GONE);
        }
        return view;
    }

    public void setIsTieUpTypes(boolean isTieUpTypes) {
        this.isTieUpTypes = isTieUpTypes;
    }

    /**
     * Copies the given entries into the adapter's own list before refreshing, so later changes to
     * the caller's list do not show until update is called again.
     */
    public void update(ArrayList<String> savedMobiles) {
        this.savedMobiles.clear();
        this.savedMobiles.addAll(savedMobiles);
        notifyDataSetChanged();
    }

    public class MobileHolder {
        TextView vMobile;
        ImageView vIcon;
    }
}
