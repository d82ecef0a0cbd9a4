/*
 * Shows gallery images in a two-column grid, with a full-screen pager laid over it. The grid
 * adapter calls back with a row's image links and the tapped position. The pager is loaded with
 * those links and opened at that page. Back closes the pager first and leaves the screen only when
 * the pager is hidden.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.views.adapter.GalleryPagerAdapter;
import dorlelor.app.com.yesmadamservices.views.adapter.ImageGalleryAdapter;

/**
 * Work gallery opened from the services list. The grid shows the gallery rows; tapping one opens
 * the full-screen pager at that position, and back closes the pager before the screen.
 */
public class ImageGalleryActivity extends BaseActivity implements ImageGalleryAdapter.Callback {

    /**
     * Number of grid columns.
     */
    private static final int SPAN_COUNT = 2;

    private RecyclerView vImages;
    private ViewPager vGalleryPager;
    private GalleryPagerAdapter galleryPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        setUpActionBar();
        setToolbarTitle(getString(R.string.image_gallery_title));

        vImages = findViewById(R.id.vImages);
        vImages.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        // The adapter gets this activity as its callback, which is how taps reach onClickImage.
        vImages.setAdapter(new ImageGalleryAdapter(this));

        vGalleryPager = findViewById(R.id.vGalleryPager);
        // The pager adapter is given the pager itself, and the same instance is reused for every
        // tap.
        galleryPagerAdapter = new GalleryPagerAdapter(vGalleryPager);
        vGalleryPager.setAdapter(galleryPagerAdapter);
        // Hidden until an image is tapped.
        vGalleryPager.setVisibility(View.GONE);

        Analytics.trackScreen("Image Gallery Screen");
    }

    @Override
    public void onClickImage(List<String> imageLinks, int position) {
        // Links are replaced on each tap, so the pager shows only the tapped row's images.
        galleryPagerAdapter.update(imageLinks);
        // The pager has a fixed page count, so any grid position is a valid page.
        vGalleryPager.setCurrentItem(Math.min(position, galleryPagerAdapter.getCount() - 1), false);
        vGalleryPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // While the pager is open, back only hides it, returning to the grid.
        if (vGalleryPager.getVisibility() == View.VISIBLE) {
            vGalleryPager.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }
}
