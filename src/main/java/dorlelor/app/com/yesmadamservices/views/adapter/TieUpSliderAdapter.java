/*
 * Pager adapter that shows one image page per URL string, loading each image with Picasso. The
 * created row view is both added to the container and returned as the page key. That is why
 * isViewFromObject compares by identity and destroyItem casts the key back to a View to remove it.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;

public class TieUpSliderAdapter extends PagerAdapter {

    private List<String> sliders;

    public TieUpSliderAdapter() {
        sliders = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return sliders.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String item = sliders.get(position);
        View row = LayoutInflater.from(container.getContext()).inflate(R.layout.row_banner, container, false);
        ImageView image = row.findViewById(R.id.image_display);
        try {
            // Exceptions thrown while starting the load are logged, and the page is still added to
            // the container.
            Picasso.get().load(item).into(image);
        } catch (Exception e) {
            Log.exception(e);
        }
        container.addView(row);
        return row;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void update(List<String> data){
        // A null list leaves the pages unchanged; otherwise the URLs are copied into the adapter's
        // own list before notifying.
        if(data == null) return;
        this.sliders.clear();
        this.sliders.addAll(data);
        notifyDataSetChanged();
    }
}
