/*
 * Runs the download service once on its intent. It checks that exactly one request reaches the
 * system DownloadManager, with the URL unchanged and a title taken from the file name.
 */
package dorlelor.app.com.yesmadamservices.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import dorlelor.app.com.yesmadamservices.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadServiceTest {

    @Test
    public void startedWithAUrlAndAFolderItEnqueuesTheDownload() {
        String url = "http://127.0.0.1:8765/userapi/download/franchise-brochure.pdf";
        // handleIntent runs the service's work directly on the test thread, so the request is
        // already queued when the asserts read the shadow.
        Robolectric.buildIntentService(FileDownloadService.class,
                FileDownloadService.getDownloadService(AppDriver.app(), url, "Download")).create().handleIntent();

        DownloadManager manager = (DownloadManager) AppDriver.app().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(0));
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(url, request.getUri().toString());
        // The title is the file name without ".pdf", with the hyphen turned into a space and each
        // word capitalised.
        assertEquals("Franchise Brochure", request.getTitle());
    }
}
