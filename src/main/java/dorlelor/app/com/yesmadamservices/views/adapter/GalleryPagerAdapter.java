/*
 * Supplies pages to a ViewPager. instantiateItem inflates a row_image_gallery_horizontal view on
 * demand, adds it to the container and returns the view itself as the page key. That is why
 * isViewFromObject compares by identity and destroyItem removes that same view. update stores the
 * given link list by reference and tells the pager to refresh.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

public class GalleryPagerAdapter extends PagerAdapter {
    private List<String> imageLinks = new ArrayList<>();
    private final ViewPager mViewPager;

    public GalleryPagerAdapter(ViewPager viewPager) {
        this.mViewPager = viewPager;
    }

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view, so identity is the match.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void update(List<String> imageLinks) {
        // The list is kept by reference, not copied, so later edits to the caller's list show
        // through.
        this.imageLinks = imageLinks;
        notifyDataSetChanged();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        mViewPager.requestLayout();
        View view =
                LayoutInflater.from(container.getContext()).inflate(R.layout.row_image_gallery_horizontal,
                        container, false);
        container.addView(view);
        return view;
    }
}
