/*
 * Shows one salon service passed in through the fragment arguments, with its heading, description,
 * price, duration and add or remove cart buttons, then fetches a fuller description from
 * "/userapi/description" and fills in bullet points, banner and product images when the reply
 * arrives in onApiResult. Cart changes are not made here: clicks go to the host activity through
 * the Callback interface, and processSelection must be called to refresh which cart button shows.
 * Scroll listeners keep a small app-bar header in step with the bullet point being read, and a
 * menu offers search and a screenshot-based share.
 */
package dorlelor.app.com.yesmadamservices.views.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.analytics.TrackerDorleLor;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.ShareUtility;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.service.model.BulletPoint;
import dorlelor.app.com.yesmadamservices.service.model.Description;
import dorlelor.app.com.yesmadamservices.service.model.Objectdes;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.views.activity.SearchServiceActivity;
import dorlelor.app.com.yesmadamservices.views.adapter.ServiceDetailsAdapter;

public class ServiceDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code sent with the storage permission request so the permission result can be
     * matched to it.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 1;

    /**
     * The host activity, cast in onViewCreated; cart clicks are forwarded to it.
     */
    private Callback callback;
    private Service service;
    private View vRemoveFromCart, vContainerAddToCart;
    private TextView vHeaderAppBar;
    private RecyclerView vRecyclerBulletPoints;
    private ImageView vServiceImage, vProductImage;
    private ServiceDetailsAdapter detailsAdapter;
    private LinearLayout vContainerProductImage;
    /**
     * Bundle key written by newInstance and read back in onViewCreated.
     */
    private static final String KEY_SERVICE = "KEY_SERVICE";


    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_service_details;
    }

    /**
     * Starts the GET for the full description, keyed by the service id, whose reply is handled in
     * onApiResult, then logs a screen view to both trackers; a JSON error while building the event
     * is logged and skipped.
     */
    private void getServiceDetails() {

        callApiByGet("/userapi/description", "?service_id=" + service.getId(), false);

        try {
            JSONObject params = new JSONObject();
            params.put("screen", "service Details");
            params.put("serviceId", service.getId());
            params.put("serviceName", service.getName());
            params.put("categoryId", service.getCatId());
            TrackerDorleLor.getInstance(getContext()).logEvent("Screen View", params);
            logEvent("SERVICE_DETAILS", "service viewed", params.toString());
        } catch (JSONException e) {
            Log.exception(e);
        }
    }

    private void logAnalytics(Objectdes objectdes) {

        Analytics.trackServiceDetails(objectdes);

    }

    private void logEvent(String label, String action, String desc) {

        Analytics.trackEvent(label, action, desc);
    }

    /**
     * Use this factory rather than the constructor: onViewCreated reads the service from these
     * arguments and would fail without them.
     */
    public static ServiceDetailsFragment newInstance(Service service) {

        ServiceDetailsFragment fragment = new ServiceDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_SERVICE, service);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);
        // Requires the arguments set by newInstance; the service read here is used by every later
        // handler.
        service = (Service) getArguments().getSerializable(KEY_SERVICE);

        TextView vDescription;
        TextView vPrice;
        TextView vName;
        TextView vHeading;
        TextView vMinutes;

        vRemoveFromCart = view.findViewById(R.id.remove_from_cart);
        vContainerAddToCart = view.findViewById(R.id.container_add_to_cart);
        vServiceImage = view.findViewById(R.id.service_image);
        vContainerProductImage = view.findViewById(R.id.container_product_image);

        vProductImage = view.findViewById(R.id.product_image);
        vMinutes = view.findViewById(R.id.minutes);
        vDescription = view.findViewById(R.id.description);
        vPrice = view.findViewById(R.id.price);
        vName = view.findViewById(R.id.name);
        vHeading = view.findViewById(R.id.heading);
        AppBarLayout appBarLayout = view.findViewById(R.id.app_bar);
        NestedScrollView vNestedScroll = view.findViewById(R.id.service_details_nested_scroll);
        vHeaderAppBar = view.findViewById(R.id.header_app_bar);
        vRecyclerBulletPoints = view.findViewById(R.id.recycler_view);
        detailsAdapter = new ServiceDetailsAdapter();
        vRecyclerBulletPoints.setAdapter(detailsAdapter);
        // The header is shown with text taken from the bullet list.
        vRecyclerBulletPoints.hasFixedSize();

        Utility.initImageWithPlaceHolder(vServiceImage);
        Utility.initImageWithPlaceHolder(vProductImage);
        // The host activity must implement Callback, or this cast throws a ClassCastException.
        callback = (Callback) getActivity();

        // The app-bar header starts hidden and empty until scrolling passes the description.
        vHeaderAppBar.setText("");
        vHeaderAppBar.setVisibility(View.GONE);
        vContainerProductImage.setVisibility(View.GONE);

        vContainerAddToCart.setOnClickListener(this);
        vRemoveFromCart.setOnClickListener(this);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

                State state;

                // Offset 0 means fully open; with a scroll range of 300, an offset of -300 or
                // beyond counts as collapsed and -150 as idle.
                if (offset == 0) {

                    state = State.EXPANDED;
                } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {

                    state = State.COLLAPSED;

                } else {

                    state = State.IDLE;
                }

                // Only the collapsed state changes anything: the product image is hidden then and
                // shown in both other states.
                if (state == State.COLLAPSED) {

                    vProductImage.setVisibility(View.GONE);

                } else {

                    vProductImage.setVisibility(View.VISIBLE);

                }
            }
        });

        vNestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Once Utility.isViewOverlapping reports that the description no longer overlaps
                // the scroll view, the header is shown and given the current bullet heading;
                // otherwise it is hidden and cleared.
                if (!Utility.isViewOverlapping(vNestedScroll, vDescription)) {

                    if (vHeaderAppBar.getVisibility() != View.VISIBLE) {
                        vHeaderAppBar.setVisibility(View.VISIBLE);
                    }
                    setHeading();
                } else {

                    if (vHeaderAppBar.getVisibility() != View.GONE) {
                        vHeaderAppBar.setVisibility(View.GONE);
                    }
                    vHeaderAppBar.setText("");
                }
            }
        });

        String heading = service.getHeadValue();

        // Heading, description and duration each hide their view when the value is null or empty.
        if (heading != null && heading.length() > 0) {

            vHeading.setVisibility(View.VISIBLE);
            vHeading.setText(heading);
        } else {

            vHeading.setVisibility(View.GONE);
        }

        String description = service.getShortDesc();

        if (description != null && description.length() > 0) {

            vDescription.setVisibility(View.VISIBLE);
            vDescription.setText(description);

        } else {

            vDescription.setVisibility(View.GONE);
        }

        // Price text is the currency symbol, a space, and the final cost, such as symbol then "
        // 499".
        vPrice.setText(getString(R.string.Rs_symbol) + " " + service.getFinalTotalCost());
        vName.setText(service.getName());

        String minutes = service.getApproxTime();

        if (minutes != null && minutes.length() > 0) {

            vMinutes.setVisibility(View.VISIBLE);
            // A duration of "45" is shown as "45 minutes".
            vMinutes.setText(service.getApproxTime() + " minutes");
        } else {

            vMinutes.setVisibility(View.GONE);
        }

        // Sets the cart button state from the service's selected flag before the network call
        // starts.
        processSelection(service);

        getServiceDetails();

    }

    /**
     * Shows exactly one of the two cart buttons: remove when the service is selected, add
     * otherwise.
     */
    public void processSelection(Service service) {

        try {

            if (service.getSelected()) {

                vRemoveFromCart.setVisibility(View.VISIBLE);
                vContainerAddToCart.setVisibility(View.GONE);
            } else {

                vRemoveFromCart.setVisibility(View.GONE);
                vContainerAddToCart.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            Log.exception(e);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.service_details, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.share:

                processStoragePermission();
                break;
            case R.id.search:

                try {
                    JSONObject params = new JSONObject();
                    params.put("action", "Search");
                    TrackerDorleLor.getInstance(getContext()).logEvent("Clicked", params);
                } catch (Exception e) {
                    Log.exception(e);
                }

                startActivity(new Intent(getContext(), SearchServiceActivity.class));
                break;
        }


        return super.onOptionsItemSelected(item);
    }

    public void processStoragePermission() {
        // Below API 23 storage permission is granted at install, so sharing starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                shareService();
            } else {
                // Sharing is not started on this path; the permission result is delivered to the
                // activity's permission callback.
                androidx.core.app.ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_STORAGE_PERMISSION);

            }
        } else {
            shareService();
        }
    }

    private void shareService() {
        try {
            // The add/remove bar is hidden only while the screenshot is taken, so the shared image
            // has no cart buttons, then shown again.
            getView().findViewById(R.id.container_add_remove).setVisibility(View.GONE);
            Bitmap bitmap = Utility.takeScreenshot(getView().findViewById(R.id.container_service_details));
            getView().findViewById(R.id.container_add_remove).setVisibility(View.VISIBLE);
            StringBuilder message = new StringBuilder("To know more about the service or to download App ,Click here: " + getResources().getString(R.string.URL_SHARE_SERVICES_LINK) + "\n\n" + "You can also directly book by Call or WhatsApp on: " + "5550100000");

            String referenceId = PreferenceHandler.readString(getContext(), "reference_id", "");
            String referCode = "\n\nKindly use my refer code " + referenceId + " & get " + getString(R.string.Rs_symbol) + "100 Off on your first booking.";

            // The referral line is added only when a stored reference id exists; the empty default
            // skips it.
            if (!TextUtils.isEmpty(referenceId)) {
                message.append(referCode);
            }

            ShareUtility.shareImage(getContext(), Utility.getImageUri(getContext(), bitmap), message.toString());
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    @Override
    public void onClick(View view) {

        if (view == vContainerAddToCart) {

            // Upgrade services must pass the cart's check first; a refused upgrade only shows a
            // toast and the callback is not called.
            if (service.isUpgrade()) {
                if (!Cart.getInstance().canAddUpgrade(service)) {
                    Toast.makeText(view.getContext(), view.getContext().getResources().getString(R.string.add_on_can_not_be_added), Toast.LENGTH_LONG).show();
                    return;
                }
            }

            if (callback != null) {
                callback.onClickAddToCart(service);
            }
        } else if (view == vRemoveFromCart) {
            if (callback != null) {
                callback.onClickRemoveFromCart(service);
            }
        }
    }

    @Override
    public void onApiResult(String result, String url) {

        // A null reply is logged and ignored, leaving the screen as built from the arguments.
        if (result == null) {

            Log.exception(new Exception("API result is null"));
            return;
        }

        // Only the description endpoint is handled, compared without regard to case.
        if (url.equalsIgnoreCase("/userapi/description")) {

            Description description = new Gson().fromJson(result, Description.class);

            // Any status other than "success" shows the server message in a dialog and leaves
            // bullets and images unchanged.
            if (description.getStatus().equals("success")) {

                Objectdes objectdes = description.getObjectdes();
                logAnalytics(objectdes);

                setBulletPoints(objectdes);

            } else {

                Utility.getAppDialog(getContext(), description.getMessage()).show();
            }
        }
    }

    private void setBulletPoints(Objectdes objectdes) {

        List<BulletPoint> bulletPointList = objectdes.getBulletPoints();

        // A null or empty list leaves the adapter as it was.
        if (bulletPointList != null && bulletPointList.size() > 0) {

            detailsAdapter.update(bulletPointList);
        }

        // Banner and product blocks each have their own try, so a failure loading the banner still
        // lets the product image be set.
        try {
            // A null banner flag counts as false and the banner view is left untouched.
            if (objectdes.getIsBanner() != null && objectdes.getIsBanner()) {

                vServiceImage.setVisibility(View.VISIBLE);
                Utility.setImage(objectdes.getBannerUrl(), vServiceImage, ImageView.ScaleType.CENTER_CROP);
            }
        } catch (Exception e) {
            Log.exception(e);
        }

        try {
            // The product container shows only when the flag is true; false and null both hide it,
            // and a true flag with an empty URL shows the container without loading an image.
            if (objectdes.getIsProduct() != null) {

                if (objectdes.getIsProduct()) {

                    vContainerProductImage.setVisibility(View.VISIBLE);

                    if (objectdes.getProductUrl() != null && objectdes.getProductUrl().length() > 0) {
                        Utility.setImage(objectdes.getProductUrl(), vProductImage, ImageView.ScaleType.CENTER_CROP);
                    }

                } else {

                    vContainerProductImage.setVisibility(View.GONE);
                }

            } else {

                vContainerProductImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Finds the first bullet item that Utility.isViewOverlapping reports as overlapping the list
     * and copies its header text into the app bar; if none matches, the header is set to empty.
     */
    private void setHeading() {

        try {
            String text = "";

            for (int index = 0; index < detailsAdapter.getItemCount(); index++) {

                // A position with no laid-out holder gives null here, so the next line throws and
                // the catch logs it, leaving the header text as it was.
                ServiceDetailsAdapter.Holder holder = (ServiceDetailsAdapter.Holder) vRecyclerBulletPoints.findViewHolderForLayoutPosition(index);
                boolean isOverlapping = Utility.isViewOverlapping(vRecyclerBulletPoints, holder.itemView);

                if (isOverlapping) {
                    text = holder.vHeader.getText().toString();
                    break;
                }
            }

            vHeaderAppBar.setText(text);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Stage of the app-bar collapse worked out from its offset; only COLLAPSED changes the product
     * image.
     */
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Implemented by the host activity, which performs the actual cart change for the service.
     */
    public interface Callback {

        void onClickAddToCart(Service service);

        void onClickRemoveFromCart(Service service);

    }
}
