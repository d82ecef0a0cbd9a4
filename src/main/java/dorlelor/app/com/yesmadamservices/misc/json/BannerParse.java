/*
 * Turns the "object" array of a JSON response into a list of Banner objects, kept in array order.
 * "id" and "image_url" are read with required getters, so if either is missing in any element, the
 * JSONException aborts the whole list. The other fields use opt* getters, which fall back to
 * defaults.
 */
package dorlelor.app.com.yesmadamservices.misc.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.module.home.Banner;

public class BannerParse {

    public static List<Banner> getHome(JSONObject jsonResponse) throws JSONException {
        List<Banner> bannerList = new ArrayList<>();
        JSONArray jsonArray = jsonResponse.getJSONArray("object");
        for (int i = 0; i < jsonArray.length(); i++) {
            Banner banner = new Banner();
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            banner.setId(jsonObject.getInt("id"));
            banner.setImageUrl(jsonObject.getString("image_url"));
            // optInt returns 0 when the key is missing or not numeric, so an absent catId becomes
            // the string "0". subCatId and serviceId behave the same way. optBoolean returns false
            // and optString returns "" when the key is absent.
            banner.setCatId(jsonObject.optInt("catId") + "");
            banner.setSubCatId(jsonObject.optInt("subCatId") + "");
            banner.setSubHeading(jsonObject.optString("subHeading"));
            banner.setServiceId(jsonObject.optInt("serviceId") + "");
            banner.setReferToFriend(jsonObject.optBoolean("isRefer"));
            banner.setThirdParty(jsonObject.optBoolean("isThirdParty"));
            banner.setVoucher(jsonObject.optBoolean("isVoucher"));

            bannerList.add(banner);
        }
        return bannerList;
    }
}
