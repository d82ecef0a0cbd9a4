/*
 * Shows a row of banner images loaded by URL with Glide, each sized to the full screen width, and
 * reports taps on a banner to the Callback. update copies the banners into the adapter's own list.
 * Binding loads the image of the banner at that position. A tap looks the banner up again by the
 * holder's current adapter position.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.ThankYouBannersApi;

public class ThankYouBannersAdapter extends RecyclerView.Adapter<ThankYouBannersAdapter.Holder> {

    private List<ThankYouBannersApi.Banner> bottomBanners = new ArrayList<>();
    private final Callback callback;

    public interface Callback {
        void onClickBanner(ThankYouBannersApi.Banner banner);
    }

    public ThankYouBannersAdapter(Callback callback) {
        this.callback = callback;
    }

    /**
     * An empty or null URL loads nothing and leaves the view as it is. Exceptions thrown while
     * starting the Glide request are logged instead of crashing the bind.
     */
    private void setImage(String url, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Context context = view.getContext();
                Glide.with(context).load(url).into(view);
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    @Override
    public int getItemCount() {
        return bottomBanners.size();
    }

    public void update(List<ThankYouBannersApi.Banner> banners) {
        this.bottomBanners.clear();
        this.bottomBanners.addAll(banners);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        setImage(bottomBanners.get(position).getHttppath(), holder.vImage);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView vImage;

        public Holder(View itemView) {
            super(itemView);
            this.vImage = (ImageView) itemView.findViewById(R.id.image);

            // widthPixels is the screen width in pixels, written straight into the layout params
            // so each banner fills the screen horizontally; on a 1080 px wide screen each row is
            // 1080 px wide.
            int deviceWidth = vImage.getContext().getResources().getDisplayMetrics().widthPixels;
            Utility.pxToDp(deviceWidth);
            ViewGroup.LayoutParams params = vImage.getLayoutParams();
            params.width = deviceWidth;
            // CENTER applies no scaling, so an image larger than the view is cut at its edges and
            // a smaller one sits centred.
            vImage.setScaleType(ImageView.ScaleType.CENTER);
            vImage.requestLayout();
            vImage.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            // The tapped view is disabled for 1000 ms, so repeated taps within that second are
            // dropped; the re-enable is posted on the view itself.
            v.setEnabled(false);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setEnabled(true);
                }
            }, 1000);
            if (v == vImage && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // A tap while the list changes (position -1) is ignored.
                ThankYouBannersApi.Banner banner = bottomBanners.get(getAdapterPosition());
                if (callback != null) {
                    callback.onClickBanner(banner);
                }
            }
        }


    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_thank_you_banners, parent, false));
    }


}
