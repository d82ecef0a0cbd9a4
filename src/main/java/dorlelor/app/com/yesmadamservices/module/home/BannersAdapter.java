/*
 * Shows banner images in a RecyclerView and routes a tap to the screen the banner points to.
 * update replaces the banner list and redraws it; setCategories supplies the categories that
 * manageDeepLink checks a banner's catId against. A tap logs a "Clicked" analytics event, then
 * chooses a target. A banner with an outbound URL opens WebActivity at a fixed franchise page.
 * Otherwise the refer, third-party and voucher flags are checked in that order. Otherwise, if a
 * hub_id preference is stored, processDeepLinking cleans up the ids and manageDeepLink opens
 * ServicesActivity.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.TrackerDorleLor;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;
import dorlelor.app.com.yesmadamservices.views.activity.ReferActivity;
import dorlelor.app.com.yesmadamservices.views.activity.TieUpFormActivity;
import dorlelor.app.com.yesmadamservices.views.activity.VouchersActivity;
import dorlelor.app.com.yesmadamservices.views.activity.WebActivity;

/**
 * Adapter showing the banner images.
 */

public class BannersAdapter extends RecyclerView.Adapter<BannersAdapter.Holder> {

    /**
     * Backs the item count and every position lookup; update replaces its contents as a whole.
     */
    private List<Banner> banners = new ArrayList<>();
    /**
     * Used only to match a banner's catId during deep linking; while it is empty, no deep link
     * opens.
     */
    private List<Category> categories = new ArrayList<>();

    @Override
    public int getItemCount() {
        return banners.size();
    }

    public void setCategories(List<Category> categoryList) {
        // A null list is ignored and the previous categories stay; an empty list clears them.
        if (categoryList == null) return;
        categories.clear();
        categories.addAll(categoryList);
    }

    // Update the view if there is change in data.
    synchronized public void update(List<Banner> banners) {
        // banners must not be null, because addAll would throw; the old list is cleared first, so
        // the new contents replace it rather than being appended.
        this.banners.clear();
        this.banners.addAll(banners);
        // Rebinds every row, because the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Banner banner = banners.get(position);
        // The banner's image is the only thing bound; the tap handler reads the rest of the banner
        // again from the list.
        setImage(banner.getImageUrl(), holder.vImage);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_banner, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView vImage;

        public Holder(View itemView) {
            super(itemView);
            vImage = (ImageView) itemView.findViewById(R.id.image_display);
            // Only the image view listens for taps, so the whole row acts as a single button.
            vImage.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            // The view is disabled, then re-enabled by the runnable posted for 1000 ms later, so
            // repeated taps within one second are ignored.
            Utility.disableDoubleClick(v);
            v.setEnabled(false);

            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setEnabled(true);
                }
            }, 1000);

            if (v == vImage) {
                try {
                    // During a list change getAdapterPosition can return -1, which makes get throw
                    // IndexOutOfBoundsException; the catch below logs it and nothing opens.
                    Banner banner = banners.get(getAdapterPosition());
                    // The click is logged before any routing, so it is recorded even when no
                    // screen opens.
                    logEventBannerClicked(v, banner);
                    // The literal text "null" from the server is treated the same as an empty URL.
                    if (TextUtils.isEmpty(banner.getOutboundUrl()) || "null".equalsIgnoreCase(banner.getOutboundUrl())) {
                        // The flags are checked in priority order: refer, then third-party, then
                        // voucher. A banner with both refer and voucher set opens ReferActivity.
                        if (banner.isReferToFriend()) {
                            Intent intent = new Intent(v.getContext(), ReferActivity.class);
                            v.getContext().startActivity(intent);
                        } else if (banner.isThirdParty()) {
                            Intent intent = new Intent(v.getContext(), TieUpFormActivity.class);
                            v.getContext().startActivity(intent);
                        } else if (banner.isVoucher()) {
                            Intent intent = new Intent(v.getContext(), VouchersActivity.class);
                            v.getContext().startActivity(intent);
                        } else {
                            String hubid = PreferenceHandler.readString(v.getContext(), "hub_id", "");
                            // When no hub_id is stored, the tap does nothing beyond the analytics
                            // event.
                            if (hubid.isEmpty()) {
                                return;
                            }
                            processDeepLinking(v.getContext(), banner);
                        }
                    } else {
                        // This branch opens a fixed address with an empty title; the banner's own
                        // outbound URL is not passed on.
                        Intent intent = new Intent(v.getContext(), WebActivity.class);
                        intent.putExtra("KEY_URL", "https://www.salon-app.example/franchise");
                        intent.putExtra("KEY_TITLE", "");
                        v.getContext().startActivity(intent);
                    }
                } catch (IndexOutOfBoundsException e) {
                    Log.exception(e);
                }
            }
        }

    }

    /**
     * Turns absent or non-positive sub-category and service ids into "" so that manageDeepLink can
     * choose a target by checking which values are empty.
     */
    private void processDeepLinking(Context context, Banner banner) {
        try {
            String catId = banner.getCatId();
            // catId, and subCatId and serviceId when present, must parse as integers. A non-numeric
            // value throws NumberFormatException, which the catch below logs, and no screen opens.
            // An empty or "null" subCatId or serviceId counts as absent. For example,
            // catId "0" or "-3" also opens nothing.
            if (catId != null && Integer.parseInt(catId) > 0) {
                String subCatId = banner.getSubCatId();
                String subHeading = banner.getSubHeading();
                String serviceId = banner.getServiceId();
                // The checks short-circuit, so parseInt runs only on a value that is neither empty
                // nor "null"; "0" or "-2" becomes "".
                if (TextUtils.isEmpty(subCatId) || "null".equalsIgnoreCase(subCatId) || Integer.parseInt(subCatId) <= 0) {
                    subCatId = "";
                }
                // subHeading is never parsed; only an empty value or "null" is replaced with "".
                if ("null".equalsIgnoreCase(subHeading) || TextUtils.isEmpty(subHeading) || subHeading == null) {
                    subHeading = "";
                }
                if (TextUtils.isEmpty(serviceId) || "null".equalsIgnoreCase(serviceId) || Integer.parseInt(serviceId) <= 0) {
                    serviceId = "";
                }
                manageDeepLink(context, catId, subCatId, subHeading, serviceId);
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Searches categories for an id that equals catId as a string, so "12" matches "12" but not
     * "012". The first match stores that category's name under the "selectedtab" preference. With
     * no match, nothing opens.
     */
    private void manageDeepLink(Context context, String catId, String subCatId, String subHeading, String serviceId) {
        if (TextUtils.isEmpty(catId)) {
            return;
        }
        boolean matchFound = false;
        for (Category cat : categories) {
            if (catId.equals(cat.getId())) {
                // Appending "" turns a null category name into the text "null" before it is
                // stored.
                PreferenceHandler.writeString(context, "selectedtab", cat.getCategory() + "");
                matchFound = true;
                break;
            }
        }
        if (matchFound) {
            // The most specific id wins. For catId "4", subCatId "", subHeading "Hair" and
            // serviceId "", the serviceId branch is skipped and the subHeading branch sends catId
            // "4", an empty subCatId and "Hair".
            if (!TextUtils.isEmpty(serviceId)) {
                Intent intent = new Intent(context, ServicesActivity.class);
                intent.putExtra("serviceId", serviceId);
                intent.putExtra("catId", catId);
                intent.putExtra("subCatId", subCatId);
                intent.putExtra("subHeading", subHeading);
                // Every branch sets KEY_IS_DEEP_LINKED to true, so ServicesActivity always
                // receives it on this path.
                intent.putExtra("KEY_IS_DEEP_LINKED", true);
                context.startActivity(intent);
            } else if (!TextUtils.isEmpty(subHeading)) {
                Intent intent = new Intent(context, ServicesActivity.class);
                intent.putExtra("catId", catId);
                intent.putExtra("subCatId", subCatId);
                intent.putExtra("subHeading", subHeading);
                intent.putExtra("KEY_IS_DEEP_LINKED", true);
                context.startActivity(intent);
            } else if (!TextUtils.isEmpty(subCatId)) {
                Intent intent = new Intent(context, ServicesActivity.class);
                intent.putExtra("catId", catId);
                intent.putExtra("subCatId", subCatId);
                intent.putExtra("KEY_IS_DEEP_LINKED", true);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, ServicesActivity.class);
                intent.putExtra("catId", catId);
                intent.putExtra("KEY_IS_DEEP_LINKED", true);
                context.startActivity(intent);
            }
        }
    }

    private void setImage(String url, ImageView imageView) {
        // A null or empty URL skips the image load entirely.
        if (!TextUtils.isEmpty(url)) {
            Utility.setImage(url, imageView);
        }
    }

    /**
     * Builds the analytics payload from the banner's ids and flags. Any exception is logged, so a
     * logging failure never blocks the navigation that follows.
     */
    private void logEventBannerClicked(View v, Banner banner) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "Banner");
            // JSONObject.put removes the key when the value is null, so null ids are left out of
            // the event.
            jsonObject.put("id", banner.getId());
            jsonObject.put("serviceId", banner.getServiceId());
            jsonObject.put("categoryId", banner.getCatId());
            jsonObject.put("subCategoryId", banner.getSubCatId());
            jsonObject.put("heading", banner.getSubHeading());
            jsonObject.put("isReferToFriend", banner.isReferToFriend());
            jsonObject.put("isVoucher", banner.isVoucher());
            jsonObject.put("isThirdParty", banner.isThirdParty());
            TrackerDorleLor.getInstance(v.getContext()).logEvent("Clicked", jsonObject);
        } catch (Exception e) {
            Log.exception(e);
        }
    }
}
