/*
 * Shows one static page whose layout resource id newInstance stores in the arguments bundle under
 * LAYOUT_ID, and onCreateView inflates that layout.
 */
package dorlelor.app.com.yesmadamservices.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class IntroFragment extends Fragment {
    static final String LAYOUT_ID = "layoutid";

    private Context mContext;

    public static IntroFragment newInstance(int layoutResId) {
        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Depends on arguments set by newInstance. A fragment built any other way has no arguments
        // to read the layout id from.
        ViewGroup rootView = (ViewGroup) inflater.inflate(getArguments().getInt(LAYOUT_ID), container, false);
        return rootView;
    }
}
