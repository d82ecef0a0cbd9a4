/*
 * Downloads a file through the system DownloadManager. A caller builds an intent with
 * getDownloadService and starts the service. onHandleIntent then reads the two extras back on the
 * service's worker thread, and startDownload enqueues a request. After that the system carries out
 * the transfer and shows a notification when it finishes.
 */
package dorlelor.app.com.yesmadamservices.service;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class FileDownloadService extends IntentService {

    private static final String DOWNLOAD_PATH = "Download_path";
    private static final String DESTINATION_PATH = "Destination_path";


    public FileDownloadService() {
        super("FileDownloadService");
    }

    /**
     * The extras go under the same private keys that onHandleIntent reads, so a key changed in one
     * place must change in the other.
     */
    public static Intent getDownloadService(Context context, String downLoadPath, String destinationPath){
        return new Intent(context, FileDownloadService.class).putExtra(DOWNLOAD_PATH, downLoadPath).putExtra(DESTINATION_PATH, destinationPath);
    }

    private void startDownload(String downLoadPath, String destinationPath) {
        Uri uri = Uri.parse(downLoadPath);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("Franchise Brochure");
        request.setDescription("Franchise Brochure");
        // destinationPath names a directory under public external storage, and the file takes the
        // URL's last path segment, so a link ending in /docs/brochure.pdf is saved as
        // brochure.pdf.
        request.setDestinationInExternalPublicDir(destinationPath, uri.getLastPathSegment());  // Name of file
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedOverMetered(true);
        request.setAllowedOverRoaming(true);
        request.setVisibleInDownloadsUi(true);
        // Both mobile and Wi-Fi are allowed, and the metered and roaming flags above are set to
        // true, so the download is not held back on a mobile connection.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        DownloadManager mgr = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // The id returned by enqueue is not kept, so this service cannot query or cancel the
        // download later.
        mgr.enqueue(request);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String downLoadPath = intent.getStringExtra(DOWNLOAD_PATH);
        String destinationPath = intent.getStringExtra(DESTINATION_PATH);
        startDownload(downLoadPath, destinationPath);
    }
}
