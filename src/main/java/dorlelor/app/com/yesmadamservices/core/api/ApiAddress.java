/*
 * Adapts Api to a two-argument callback. get and post obtain an Api from Core with this object as
 * its callback and send the request. onApiResult forwards only the result and the relative path
 * and drops the error text and tag, so a failed call arrives as null data.
 */
package dorlelor.app.com.yesmadamservices.core.api;

import java.util.HashMap;

import dorlelor.app.com.yesmadamservices.core.Core;

public class ApiAddress implements Api.Callback {

    private Callback mCallback;

    public ApiAddress(Callback callback) {
        this.mCallback = callback;
    }

    public void get(String url, String subUrl){
        callApiByGet(url, subUrl);
    }

    public void post(String url, HashMap<String, ?> parameters){
        callApiByPost(url, parameters);
    }

    public void callApiByGet(String url, String param) {
        Core.getApi(url, this).get(param);
    }

    public void callApiByPost(String url, HashMap<String, ?> parameters) {
        Core.getApi(url, this).post(parameters);
    }

    @Override
    public void onApiResult(String url, String result, String errorMsg, Object obj) {
        if(mCallback !=null)
            mCallback.onApiResult(result, url);
    }

    public interface Callback {
        void onApiResult(String data, String tag);
    }
}
