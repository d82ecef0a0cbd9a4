/*
 * Gives the app's fragments layout inflation, cached progress and no-data views, and API call
 * wrappers. onCreateView inflates the subclass's layout, and onViewCreated finds the progress and
 * no-data views, which showLoader and noDataFound later toggle. API requests can open a shared
 * loading dialog. onApiResult closes it and passes the url to the ErrorHandler through the
 * two-argument overload.
 */
package dorlelor.app.com.yesmadamservices.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.BaseApi;
import dorlelor.app.com.yesmadamservices.core.api.ErrorHandler;
import dorlelor.app.com.yesmadamservices.core.api.VolleyResponse;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;

public abstract class BaseFragment extends Fragment implements VolleyResponse, BaseApi {

    private RelativeLayout layoutProgressBar;
    private LinearLayout layoutNoData;
    private AppCompatImageView progressBar;
    private Dialog loader;


    public ErrorHandler getErrorHandler()
    {
        // Builds a new handler per call from the fragment's current context.
        return new ErrorHandler(getContext(), null);
    }

    @Override
    public void onApiResult(String response, String url) {
        if(getErrorHandler().handleErrorIfCan(url))
        {
            return;
        }
    }

    @Override
    public void callApiByGet(String url, String params)
    {
        Core.getApi(url, this).setContext(getContext()).get(params);
    }

    /**
     * Lazily creates one dialog and shows it only if hidden, so concurrent requests share it. The
     * first reply closes it.
     */
    @Override
    public void callApiByGet(String url, String params, boolean showLoader) {
        if(showLoader)
        {
            if(loader == null)
            {
                loader = Dialogs.getLoader(getContext(), false);
            }
            
            if(!loader.isShowing())
            {
                loader.show();
            }
        }

        Core.getApi(url, this).setContext(getContext()).get(params);
    }

    @Override
    public void callApiByPost(String url, HashMap<String, ?> params)
    {
        Core.getApi(url, this).setContext(getContext()).post(params);
    }

    @Override
    public void callApiByPost(String url, HashMap<String, ?> params, boolean showLoader) {
        if(showLoader)
        {
            if(loader == null)
            {
                loader = Dialogs.getLoader(getContext(), false);
            }

            if(!loader.isShowing())
            {
                loader.show();
            }
        }

        Core.getApi(url, this).setContext(getContext()).post(params);
    }

    /**
     * Dismisses the loader first and then delegates, so overriding the two-argument overload keeps
     * the loader handling intact.
     */
    @Override
    public void onApiResult(String url, String response, String method, Object tag)
    {
        if(loader != null && loader.isShowing())
        {
            loader.dismiss();
        }

        onApiResult(response, url);
    }

    /**
     * Does nothing before onViewCreated has run, or if the layout has no progress view. The loader
     * image is reloaded with Glide on every show, and any exception is ignored.
     */
    public void showLoader(boolean show)
    {
        try
        {
            if (layoutProgressBar != null)
            {
                if (show)
                {
                    Glide.with(getContext()).load(getContext().getResources().getDrawable(R.drawable.loader)).into(progressBar);
                    layoutProgressBar.setVisibility(View.VISIBLE);
                }
                else
                {
                    layoutProgressBar.setVisibility(View.GONE);
                }
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Relies on the view cached in onViewCreated. If that view is missing, the call has no effect.
     */
    public void noDataFound(boolean noDataFound) {
        try {
            if (layoutNoData != null) {
                if (noDataFound) {
                    layoutNoData.setVisibility(View.VISIBLE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    protected abstract int getFragmentLayout();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(getFragmentLayout(), container, false);
        return v;
    }

    /**
     * Subclasses that override this must call super. Otherwise the cached views stay null, and
     * showLoader and noDataFound silently do nothing.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        progressBar = (AppCompatImageView) view.findViewById(R.id.vLoader);
        layoutProgressBar = (RelativeLayout) view.findViewById(R.id.layoutProgressBar);
        layoutNoData = (LinearLayout) view.findViewById(R.id.layoutNoData);
    }
}
