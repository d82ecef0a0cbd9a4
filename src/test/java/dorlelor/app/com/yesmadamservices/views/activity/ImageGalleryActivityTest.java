/*
 * Checks the image gallery opened from a service row. The gallery lists the service's images in a
 * grid and keeps a full-screen pager hidden until an image is tapped. Back first closes the pager
 * and only then closes the screen.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivityTest;

@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityTest {

    @Before
    public void setUp() {
        // Only the backend is needed, since the services list is opened without logging in.
        AppDriver.startServer();
    }

    @Test
    public void viewGalleryOpensTheGalleryAndATapShowsThatImageFullScreenUntilBack() {
        ServicesActivity services = ServicesActivityTest.open();
        ServicesActivityTest.row(ServicesActivityTest.list(services, 0), "Fruit Facial")
                .findViewById(R.id.view_gallery).performClick();
        // The gallery is the activity the services screen started when its view-gallery button was
        // tapped.
        Activity gallery = AppDriver.follow(services);

        assertTrue(gallery instanceof ImageGalleryActivity);
        RecyclerView images = gallery.findViewById(R.id.vImages);
        // The service has six images, so adapter positions 0 to 5 are valid.
        assertEquals(6, images.getAdapter().getItemCount());
        ViewPager pager = gallery.findViewById(R.id.vGalleryPager);
        assertEquals(View.GONE, pager.getVisibility());

        // Tapping the image at adapter position 3 opens the pager on page 3, so grid position and
        // pager page match.
        images.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.container_image_gallery).performClick();
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(3, pager.getCurrentItem());

        // The first back only hides the pager, so the activity must not be finishing yet.
        gallery.onBackPressed();
        assertEquals(View.GONE, pager.getVisibility());
        assertFalse(gallery.isFinishing());
        gallery.onBackPressed();
        // A second back, with the pager hidden, finishes the gallery.
        assertTrue(gallery.isFinishing());
    }
}
