/*
 * Gives dialogs a transparent, centred, untitled window filled with the subclass's layout, which
 * back presses and outside taps cannot dismiss. API calls go through the same wrappers as the base
 * activity: one lazily created loader shows during the request and closes when any reply arrives.
 */
package dorlelor.app.com.yesmadamservices.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;

import java.util.HashMap;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.BaseApi;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;

public abstract class BaseDialog extends Dialog implements BaseApi {

	private Dialog loader;
	
	public BaseDialog(Context context)
	{
		super(context);
		// Runs from the constructor, so a subclass's getLayout executes before that subclass's own
		// fields and constructor body are initialised.
		init(context);
	}

	private void init(Context context)
	{
		getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
		getWindow().setGravity(Gravity.CENTER);
		
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(getLayout());
		
		setCancelable(false);
	}
	
	public abstract int getLayout();
	
	@Override
    public void callApiByGet(String url, String params)
    {
        Core.getApi(url, this).setContext(getContext()).get(params);
    }

	@Override
    public void callApiByGet(String url, String params, boolean showLoader)
    {
        if(showLoader)
        {
            if (loader == null)
            {
                loader = Dialogs.getLoader(getContext(), false);
            }

            if (!loader.isShowing())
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
    public void callApiByPost(String url, HashMap<String, ?> params, boolean showLoader)
    {
        if(showLoader)
        {
            if (loader == null)
            {
                loader = Dialogs.getLoader(getContext(), false);
            }

            if (!loader.isShowing())
            {
                loader.show();
            }
        }

        Core.getApi(url, this).setContext(getContext()).post(params);
    }

    /**
     * Only closes the loader. Subclasses override this method to handle the response and should
     * call super so the loader still closes.
     */
    @Override
    public void onApiResult(String url, String response, String method, Object tag)
    {
        if(loader != null && loader.isShowing())
        {
            loader.dismiss();
        }
    }
}
