/*
 * Receives each API result as text plus the request's response code.
 */
package dorlelor.app.com.yesmadamservices.core.api;

public interface VolleyResponse {
    void onApiResult(String result,String responseCode);
}
