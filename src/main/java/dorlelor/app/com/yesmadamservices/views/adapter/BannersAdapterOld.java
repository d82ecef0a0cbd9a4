/*
 * Pages through promotional banners in a ViewPager, one inflated row_banner view per page, with
 * its image loaded by Glide. instantiateItem adds the page view to the container and returns that
 * view as the page key, which isViewFromObject compares by identity and destroyItem removes. A tap
 * logs a "Clicked" analytics event, then opens the refer, tie-up or vouchers screen by flag in
 * that order, or else deep-links into ServicesActivity. A deep link needs a stored hub_id and a
 * category match in the list given through setCategories; otherwise nothing opens.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.TrackerDorleLor;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.home.Banner;
import dorlelor.app.com.yesmadamservices.module.home.Category;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;
import dorlelor.app.com.yesmadamservices.views.activity.ReferActivity;
import dorlelor.app.com.yesmadamservices.views.activity.TieUpFormActivity;
import dorlelor.app.com.yesmadamservices.views.activity.VouchersActivity;

public class BannersAdapterOld extends PagerAdapter {

    /**
     * Replaced as a whole by update; getCount and instantiateItem read it.
     */
    List<Banner> banners = new ArrayList<>();
    /**
     * Owned list filled by setCategories; manageDeepLink matches banner category ids against it.
     */
    private List<Category> categories = new ArrayList<>();

    private final ViewPager mViewPager;
    com.nostra13.universalimageloader.core.DisplayImageOptions options;
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener;

    /**
     * Builds Universal Image Loader options that show the grey logo while loading, for an empty
     * URI and on failure, cached in memory and on disk, plus a fade-in listener.
     */
    public BannersAdapterOld(ViewPager viewPager) {
        mViewPager = viewPager;
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.logo_grey);
        builder.showImageForEmptyUri(R.drawable.logo_grey);
        builder.showImageOnFail(R.drawable.logo_grey);
        builder.cacheInMemory();
        builder.cacheOnDisc();
        options = builder.build();
        imageListener = new BannersAdapterOld.ImageDisplayListener();
    }

    /**
     * Sends the banner's ids and flags as a JSON body; any failure is logged and swallowed, so the
     * tap still goes on to navigate.
     */
    private void logEventBannerClicked(View view, Banner banner) {
        try {
            JSONObject body = new JSONObject();
            body.put("action", "Banner");
            body.put("id", banner.getId());
            body.put("serviceId", banner.getServiceId());
            body.put("categoryId", banner.getCatId());
            body.put("subCategoryId", banner.getSubCatId());
            body.put("heading", banner.getSubHeading());
            body.put("isReferToFriend", banner.isReferToFriend());
            body.put("isVoucher", banner.isVoucher());
            body.put("isThirdParty", banner.isThirdParty());

            TrackerDorleLor.getInstance(view.getContext()).logEvent("Clicked", body);

        } catch (Exception e) {
            Log.exception(e);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    /**
     * A null argument keeps the current categories; otherwise the contents are copied into the
     * owned list.
     */
    public void setCategories(List<Category> categories) {
        if (categories == null) return;
        this.categories.clear();
        this.categories.addAll(categories);
    }

    /**
     * Keeps the caller's list reference and makes the pager query getCount again.
     */
    public void update(List<Banner> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {

        mViewPager.requestLayout();

        final Banner banner = banners.get(position);

        // Not attached here; addView below attaches it exactly once.
        View postLayout = LayoutInflater.from(container.getContext()).inflate(R.layout.row_banner, container, false);

        ImageView imageView = (ImageView) postLayout.findViewById(R.id.image_display);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logEventBannerClicked(v, banner);
                // Flags are checked in order and the first true one wins, e.g. a banner marked
                // both voucher and refer opens ReferActivity.
                if (banner.isReferToFriend()) {
                    Intent intent = new Intent(v.getContext(), ReferActivity.class);
                    v.getContext().startActivity(intent);
                    return;
                }
                if (banner.isThirdParty()) {
                    Intent intent = new Intent(v.getContext(), TieUpFormActivity.class);
                    v.getContext().startActivity(intent);
                    return;
                }
                if (banner.isVoucher()) {
                    Intent intent = new Intent(v.getContext(), VouchersActivity.class);
                    v.getContext().startActivity(intent);
                    return;
                }
                // When no hub_id is stored, the tap ends after logging.
                if (PreferenceHandler.readString(v.getContext(), "hub_id", "").isEmpty()) return;
                processDeepLinking(v.getContext(), banner);
            }
        });

        setImage(banner.getImageUrl(), imageView);

        container.addView(postLayout);

        return postLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Fades each image URI in over 500 ms only the first time it loads; the list is static, so it
     * is shared by every adapter instance, and it is wrapped as synchronized.
     */
    private static class ImageDisplayListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * catId must parse to a positive int; subCatId and serviceId are kept only when they parse
     * above 0, otherwise ""; subHeading becomes "" when empty or the literal "null". A non-numeric
     * id throws NumberFormatException, which is logged, and nothing opens. For example catId "3",
     * subCatId "0", subHeading "Facials", serviceId "" gives ("3", "", "Facials", "").
     */
    private void processDeepLinking(Context context, Banner banner) {
        try {

            String catId;
            catId = banner.getCatId();
            if (catId != null && Integer.parseInt(catId) > 0) {
                String subCatId, subHeading, serviceId;
                subCatId = banner.getSubCatId();
                subHeading = banner.getSubHeading();
                serviceId = banner.getServiceId();

                manageDeepLink(context,
                        catId,
                        (!TextUtils.isEmpty(subCatId) && Integer.parseInt(subCatId) > 0 ? subCatId : ""),
                        !"null".equalsIgnoreCase(subHeading) && !TextUtils.isEmpty(subHeading) && subHeading != null ? subHeading : "",
                        (!TextUtils.isEmpty(serviceId) && Integer.parseInt(serviceId) > 0 ? serviceId : ""));
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Opens ServicesActivity only if catId matches a known category. The extras sent depend on the
     * first non-empty value among serviceId, subHeading and subCatId.
     */
    private void manageDeepLink(Context context, String catId, String subCatId, String subHeading, String serviceId) {

        if (TextUtils.isEmpty(catId)) return;

        String categoryId = catId;
        String subcategoryId = subCatId;
        String mSubHeading = subHeading;
        String mServiceId = serviceId;

        boolean categoryFound = false;

        // The first matching category's name is saved as "selectedtab" before any screen opens.
        for (Category category : categories) {
            if (categoryId.equals(category.getId())) {
                PreferenceHandler.writeString(context, "selectedtab", category.getCategory() + "");
                categoryFound = true;
                break;
            }
        }
        // With no matching category, the preference is left alone and the tap opens nothing.
        if (categoryFound) {
            // Branches pass fewer extras as fields drop out, e.g. ("3", "", "Facials", "") takes
            // the subHeading branch with catId "3", subCatId "" and subHeading "Facials".
            if (!TextUtils.isEmpty(mServiceId)) {
                Intent intent = new Intent(context, ServicesActivity.class);
                intent.putExtra("serviceId", mServiceId);
                intent.putExtra("catId", categoryId);
                intent.putExtra("subCatId", subcategoryId);
                intent.putExtra("subHeading", mSubHeading);
                intent.putExtra("KEY_IS_DEEP_LINKED", true);
                context.startActivity(intent);
            } else if (!TextUtils.isEmpty(mSubHeading)) {
                Intent intent = new Intent(context, ServicesActivity.class);
                intent.putExtra("catId", categoryId);
                intent.putExtra("subCatId", subcategoryId);
                intent.putExtra("subHeading", mSubHeading);
                intent.putExtra("KEY_IS_DEEP_LINKED", true);
                context.startActivity(intent);
            } else if (!TextUtils.isEmpty(subcategoryId)) {
                Intent intent = new Intent(context, ServicesActivity.class);
                intent.putExtra("catId", categoryId);
                intent.putExtra("subCatId", subcategoryId);
                intent.putExtra("KEY_IS_DEEP_LINKED", true);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, ServicesActivity.class);
                intent.putExtra("catId", categoryId);
                intent.putExtra("KEY_IS_DEEP_LINKED", true);
                context.startActivity(intent);
            }
        }
    }

    /**
     * An empty URL leaves the view's current drawable; Glide errors are logged instead of thrown.
     */
    private void setImage(String imageUrl, ImageView imageView) {
        if (TextUtils.isEmpty(imageUrl)) return;
        try {
            Glide.with(imageView.getContext()).load(imageUrl).into(imageView);
        } catch (Exception e) {
            Log.exception(e);
        }
    }
}
