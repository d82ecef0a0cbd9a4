/*
 * Contract between ApiVolley, which builds and queues requests, and Api, which supplies the
 * method, URL, headers, parameters and files and receives onSuccess or onError.
 */
package dorlelor.app.com.yesmadamservices.core.api;

import java.util.ArrayList;
import java.util.Map;

public interface ApiListener {

    int getMethod();

    Map<String, String> getCustomHeaders(Map<String, String> headers);

    Map<String, ?> getParameters();

    void onSuccess(Object result);

    void onError(Object result);

    String getUrl();

    ArrayList<MultipartFile> getFiles();

    void execute();

    void showLog(Object result);

    boolean isAsync();

}
