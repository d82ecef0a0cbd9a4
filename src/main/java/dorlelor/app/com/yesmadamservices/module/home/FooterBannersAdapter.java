/*
 * Shows footer banners from FooterBannersApi.ObjectBean in a RecyclerView, each stretched to the
 * full screen width and loaded with Glide. update replaces the list; setCategories supplies the
 * categories that a banner's catId must match before a deep link opens. A tap logs a "Clicked"
 * event, then opens the banner's outbound URL in a Chrome custom tab when one is set. Otherwise it
 * checks the refer, third-party and voucher flags in that order. Otherwise, when a hub_id
 * preference is stored, it deep links into ServicesActivity through processDeepLinking and
 * manageDeepLink.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.TrackerDorleLor;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.ChromeCustomTabs;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;
import dorlelor.app.com.yesmadamservices.views.activity.ReferActivity;
import dorlelor.app.com.yesmadamservices.views.activity.TieUpFormActivity;
import dorlelor.app.com.yesmadamservices.views.activity.VouchersActivity;

/**
 * Adapter showing the footer banner images.
 */

public class FooterBannersAdapter extends RecyclerView.Adapter<FooterBannersAdapter.Holder> {

    /**
     * The source for the item count and for every position lookup in binding and tap handling.
     */
    private List<FooterBannersApi.ObjectBean> bottomBanners = new ArrayList<>();
    /**
     * Checked only in manageDeepLink; while it is empty, no deep link opens.
     */
    private List<Category> categories = new ArrayList<>();

    @Override
    public int getItemCount() {
        return bottomBanners.size();
    }

    public void setCategories(List<Category> categoryList) {
        // A null list keeps the previous categories; an empty list clears them.
        if (categoryList == null) return;
        categories.clear();
        categories.addAll(categoryList);
    }

    // Update the view if there is change in data.
    public void update(List<FooterBannersApi.ObjectBean> banners) {
        // banners must not be null, since addAll would throw; clearing first means the new list
        // replaces the old one.
        this.bottomBanners.clear();
        this.bottomBanners.addAll(banners);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FooterBannersApi.ObjectBean banner = bottomBanners.get(position);
        // getHttppath supplies the image URL for the row.
        setImage(banner.getHttppath(), holder.vImage);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_banner_bottom, parent, false);
        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AppCompatImageView vImage;

        public Holder(View itemView) {
            super(itemView);
            vImage = (AppCompatImageView) itemView.findViewById(R.id.image);

            // The row width comes from the current screen width in pixels, read once when the
            // holder is created.
            DisplayMetrics displayMetrics = vImage.getContext().getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            Utility.pxToDp(width);

            // Stretch the banner to the full screen width.
            vImage.getLayoutParams().width = width;
            // FIT_XY scales each axis on its own to fill the view, so the image's aspect ratio is
            // not kept.
            vImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // Requests a new layout so that the changed width takes effect.
            vImage.requestLayout();

            vImage.setOnClickListener(this);
            vImage.requestLayout();
        }

        @Override
        public void onClick(final View v) {
            // The view stays disabled until the runnable posted for 1000 ms later re-enables it,
            // which drops rapid repeated taps.
            v.setEnabled(false);

            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setEnabled(true);
                }
            }, 1000);

            if (v == vImage && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // A tap while the list changes (position -1) is ignored.
                FooterBannersApi.ObjectBean banner = bottomBanners.get(getAdapterPosition());
                // The click is logged before routing, so it is recorded even if nothing opens.
                logEventBannerClicked(v, banner);
                // An outbound URL that is empty or the literal text "null" counts as absent.
                if (TextUtils.isEmpty(banner.getOutboundUrl()) || "null".equalsIgnoreCase(banner.getOutboundUrl())) {
                    // The flags take priority in order: refer, then third-party, then voucher.
                    if (banner.isRefer()) {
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
                        // Without a stored hub_id, the tap stops after the analytics event.
                        if (hubid.isEmpty()) {
                            return;
                        }
                        processDeepLinking(v.getContext(), banner);
                    }
                } else {
                    // The banner's own outbound URL is opened in a custom tab.
                    ChromeCustomTabs.openTab(v.getContext(), banner.getOutboundUrl());
                }
            }
        }

    }

    /**
     * catId must parse to a positive integer, or nothing opens; a non-numeric id throws
     * NumberFormatException, which the catch below logs. Sub-category and service ids that are
     * empty, "null" or not positive become "", so manageDeepLink can treat them as absent.
     */
    private void processDeepLinking(Context context, FooterBannersApi.ObjectBean banner) {
        try {
            String catId = banner.getCatId();
            if (catId != null && Integer.parseInt(catId) > 0) {
                String subCatId = banner.getSubCatId();
                String subHeading = banner.getSubHeading();
                String serviceId = banner.getServiceId();
                // The checks short-circuit, so parseInt runs only on a value that is neither empty
                // nor "null"; for example "0" becomes "".
                if (TextUtils.isEmpty(subCatId) || "null".equalsIgnoreCase(subCatId) || Integer.parseInt(subCatId) <= 0) {
                    subCatId = "";
                }
                // subHeading is not parsed; only an empty value or "null" is cleared to "".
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
     * Compares catId with each category id as strings and stops at the first match, storing that
     * category's name as "selectedtab". Without a match, no screen opens even when the ids are
     * valid.
     */
    private void manageDeepLink(Context context, String catId, String subCatId, String subHeading, String serviceId) {
        if (TextUtils.isEmpty(catId)) {
            return;
        }
        boolean matchFound = false;
        for (Category cat : categories) {
            if (catId.equals(cat.getId())) {
                // Appending "" stores a null category name as the text "null".
                PreferenceHandler.writeString(context, "selectedtab", cat.getCategory() + "");
                matchFound = true;
                break;
            }
        }
        if (matchFound) {
            // The most specific id present decides which extras are sent. A non-empty serviceId
            // sends all four ids. Otherwise subHeading sends catId, subCatId (possibly "") and
            // subHeading. Otherwise subCatId sends catId and subCatId. Otherwise only catId is
            // sent.
            if (!TextUtils.isEmpty(serviceId)) {
                Intent intent = new Intent(context, ServicesActivity.class);
                intent.putExtra("serviceId", serviceId);
                intent.putExtra("catId", catId);
                intent.putExtra("subCatId", subCatId);
                intent.putExtra("subHeading", subHeading);
                // KEY_IS_DEEP_LINKED is true in every branch.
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
        // A null or empty URL skips loading, so no Glide request is made.
        if (!TextUtils.isEmpty(url)) {
            try {
                // Any exception from starting the Glide request is logged, and binding carries on.
                Glide.with(imageView.getContext()).load(url).into((ImageView) imageView);
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    /**
     * Sends the same keys as the header banner event; isRefer is reported under "isReferToFriend".
     * Any failure is logged, so navigation still happens.
     */
    private void logEventBannerClicked(View v, FooterBannersApi.ObjectBean banner) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "Banner");
            jsonObject.put("id", banner.getId());
            jsonObject.put("serviceId", banner.getServiceId());
            jsonObject.put("categoryId", banner.getCatId());
            jsonObject.put("subCategoryId", banner.getSubCatId());
            jsonObject.put("heading", banner.getSubHeading());
            jsonObject.put("isReferToFriend", banner.isRefer());
            jsonObject.put("isVoucher", banner.isVoucher());
            jsonObject.put("isThirdParty", banner.isThirdParty());
            TrackerDorleLor.getInstance(v.getContext()).logEvent("Clicked", jsonObject);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

}
