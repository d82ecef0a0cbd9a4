/*
 * Contract for classes that start GET or POST calls, optionally with a progress-dialog flag, and
 * receive results as an Api.Callback.
 */
package dorlelor.app.com.yesmadamservices.core.api;

import java.util.HashMap;

public interface BaseApi extends Api.Callback{
    void callApiByGet(String url, String subUrl, boolean showProgressDialog);

    void callApiByPost(String url, HashMap<String, ?> parameters, boolean showProgressDialog);

    void callApiByGet(String url, String subUrl);

    void callApiByPost(String url, HashMap<String, ?> parameters);
}
