/*
 * Bottom sheet that lists three server base URLs through an adapter. Each show rebuilds the list.
 * Staging and localhost fall back to string resources when nothing is stored, and every entry
 * whose URL equals the app's current base URL is flagged as default before the adapter receives
 * the list. The callback is only handed to the adapter, so when onSelect fires is up to the
 * adapter.
 */
package dorlelor.app.com.yesmadamservices.views.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.BaseUrl;
import dorlelor.app.com.yesmadamservices.storage.App;
import dorlelor.app.com.yesmadamservices.views.adapter.BaseUrlsAdapter;

public class BaseUrlsDialog extends BottomSheetDialog {

  /**
   * These labels also serve as the keys for stored edited URLs, so changing STAGING or LOCALHOST
   * orphans values saved under the old text.
   */
  private static final String PRODUCTION = "Production";
  private static final String STAGING = "Staging";
  private static final String LOCALHOST = "Localhost";

  private final RecyclerView vRecyclerApi;
  private final BaseUrlsAdapter baseUrlsAdapter;
  private final Resources mResources;
  /**
   * Created on the first show and reused; it is cleared each time so repeated shows do not stack
   * duplicate entries.
   */
  private List<BaseUrl> mBaseUrls;


  public BaseUrlsDialog(Context context,
      @Nullable Callback callback) {
    super(context);

    setContentView(R.layout.dialog_base_url_selection);
    mResources = context.getResources();


    vRecyclerApi = (RecyclerView) findViewById(R.id.recycler_api);
    baseUrlsAdapter = new BaseUrlsAdapter(this, callback);
    vRecyclerApi.setAdapter(baseUrlsAdapter);
  }

  /**
   * Builds the list in the fixed order production, staging, localhost; production always comes
   * from resources, and only the two editable entries get true as the third argument.
   */
  private void initBaseUrl() {
    if (mBaseUrls == null) {
      mBaseUrls = new ArrayList<>();
    }
    mBaseUrls.clear();

    String editedStagingUrl = App.getInstance().getEditedBaseUrl(STAGING);
    String editedLocalhostUrl = App.getInstance().getEditedBaseUrl(LOCALHOST);

    // A null or empty stored value is replaced by the resource default and written back, so the
    // reads further down return a non-empty URL.
    if (TextUtils.isEmpty(editedStagingUrl)) {
      App.getInstance().setEditedBaseUrl(STAGING, mResources.getString(R.string.BASE_URL_STAGING));
    }

    if (TextUtils.isEmpty(editedLocalhostUrl)) {
      App.getInstance()
          .setEditedBaseUrl(LOCALHOST, mResources.getString(R.string.BASE_URL_LOCALHOST));
    }

    BaseUrl production = new BaseUrl(PRODUCTION,
        mResources.getString(R.string.BASE_URL_PRODUCTION), false);
    BaseUrl staging = new BaseUrl(STAGING, App.getInstance().getEditedBaseUrl(STAGING), true);
    BaseUrl localhost = new BaseUrl(LOCALHOST, App.getInstance().getEditedBaseUrl(LOCALHOST), true);

    mBaseUrls.add(production);
    mBaseUrls.add(staging);
    mBaseUrls.add(localhost);
  }

  /**
   * Sets the flag on each entry whose URL matches the current base URL and clears it on all
   * others, then pushes the same list instance to the adapter.
   */
  private void selectDefaultBaseUrl() {
    String defaultUrl = App.getInstance().getBaseUrl();
    if (baseUrlsAdapter != null && mBaseUrls != null) {
      for (BaseUrl baseUrl : mBaseUrls) {
        if (defaultUrl.equals(baseUrl.getUrl())) {
          baseUrl.setDefault(true);
        } else {
          baseUrl.setDefault(false);
        }
      }
      baseUrlsAdapter.update(mBaseUrls);
    }
  }

  /**
   * The list is rebuilt and flagged before super.show, so the sheet opens with values edited since
   * the last show.
   */
  @Override public void show() {
    initBaseUrl();
    selectDefaultBaseUrl();
    super.show();
  }

  public interface Callback {

    void onSelect(String url);
  }
}
