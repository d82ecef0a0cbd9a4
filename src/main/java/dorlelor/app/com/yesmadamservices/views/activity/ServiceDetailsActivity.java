/*
 * Shows a swipeable pager of service details, one fragment for each service passed in the intent,
 * starting at the clicked one, with a cart counter and a checkout button. Fragments report add and
 * remove through the Callback methods. setSelected finds the service by id, updates its selection
 * and the shared Cart, then refreshAtPosition updates the counter and tells that page's fragment.
 * The cart button checks that the category's cart is non-empty and valid, asks a logged-out user
 * to log in, then opens SummaryActivity and closes this screen. Every cart lookup goes through
 * getCategoryId.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.summary.SummaryActivity;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.storage.User;
import dorlelor.app.com.yesmadamservices.views.custom.ServiceDetailsPageTransformer;
import dorlelor.app.com.yesmadamservices.views.dialog.LoginDialog;
import dorlelor.app.com.yesmadamservices.views.fragment.ServiceDetailsFragment;

public class ServiceDetailsActivity extends BaseActivity implements ServiceDetailsFragment.Callback, View.OnClickListener,
        ViewPager.OnPageChangeListener {

    /**
     * Intent extra keys: the clicked Service, an optional category id, the ArrayList of services
     * to page through, and a title used when a service has no heading.
     */
    public static final String SERVICE = "SERVICE";
    public static final String CATEGORY_ID = "CATEGORY_ID";
    public static final String SERVICES = "SERVICES";
    public static final String SOURCE = "SOURCE";

    private Service mClickedService;
    private ArrayList<Service> mServices;
    private String mCategoryId, title;

    private View vClose, vContainerCart;
    private ViewPager mViewPager;
    private ServiceDetailsAdapter servicesAdapter;
    private Animation mCartItemAnim;

    private TextView vCartItemCount, vTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details);

        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        mClickedService = (Service) getIntent().getSerializableExtra(SERVICE);
        mCategoryId = getIntent().getStringExtra(CATEGORY_ID);
        mServices = (ArrayList<Service>) getIntent().getSerializableExtra(SERVICES);
        title = getIntent().getStringExtra(SOURCE);

        // With no services there is nothing to page through, and the early return skips view setup
        // that later methods rely on.
        if (mServices == null || mServices.isEmpty()) {
            finish();
            return;
        }

        mViewPager = findViewById(R.id.view_pager);
        vClose = findViewById(R.id.close);
        vContainerCart = findViewById(R.id.container_cart);
        vCartItemCount = findViewById(R.id.cart_item_count);
        vTitle = findViewById(R.id.title);

        mCartItemAnim = AnimationUtils.loadAnimation(this, R.anim.cart_item);

        servicesAdapter = new ServiceDetailsAdapter(getSupportFragmentManager());

        vClose.setOnClickListener(this);
        vContainerCart.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(this);
        vTitle.setText("");
        vCartItemCount.setTextColor(getResources().getColor(R.color.black));
        vCartItemCount.setBackground(getResources().getDrawable(R.drawable.bg_round_solid_white));

        mViewPager.setAdapter(servicesAdapter);
        // The false argument keeps the normal page drawing order while the custom transformer
        // animates pages during swipes.
        mViewPager.setPageTransformer(false,
                new ServiceDetailsPageTransformer(mViewPager));
        // Must follow setAdapter, because ViewPager ignores setCurrentItem while it has no adapter
        // or pages.
        moveToClickedPosition();
        setCart(getCategoryId());

    }

    /**
     * Matches by id rather than by reference. Example: ids A, B, C with B clicked moves to page 1
     * and shows B's heading. If nothing matches, the pager stays on page 0 and the title stays
     * empty.
     */
    private void moveToClickedPosition() {
        if (mClickedService != null && mServices != null) {
            for (int index = 0; index < mServices.size(); index++) {
                if (mServices.get(index).getId().equals(mClickedService.getId())) {
                    mViewPager.setCurrentItem(index);
                    setTitle(mServices.get(index).getHeadValue());
                    break;
                }
            }
        }
    }

    @Override
    public void onClickAddToCart(Service service) {
        setSelected(service, true);
    }

    @Override
    public void onClickRemoveFromCart(Service service) {
        setSelected(service, false);
    }

    /**
     * Scans mServices for the first element with the same id and stops there. An id that is not in
     * the list changes nothing. Adding works on the passed object, while removing updates the
     * list's own element.
     */
    private void setSelected(Service service, boolean selected) {
        for (int index = 0; index < mServices.size(); index++) {
            Service _tempService = mServices.get(index);
            if (_tempService.getId().equals(service.getId())) {
                if (selected) {
                    addToCart(service, index);
                } else {
                    _tempService.setSelected(false);
                    Cart.getInstance().removeService(service);
                    refreshAtPosition(index, _tempService);
                }
                break;
            }
        }
    }

    /**
     * Each add resets quantity to 1 and rebuilds the product selection before the service goes
     * into the Cart. Any exception is logged, and the page is then not refreshed.
     */
    private void addToCart(Service service, int index) {
        try {
            service.setSelected(true);
            service.setQuantity(1);
            service.removeAllSelectedProductList();
            service.addDuplicateServiceProduct();
            Cart.getInstance().addService(this, service);
            refreshAtPosition(index, service);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Updates the counter before the fragment, so the count already reflects the change when the
     * page redraws.
     */
    private void refreshAtPosition(int index, Service service) {
        setCart(getCategoryId());
        // The adapter keeps the instance the pager shows, including restored ones, so getItem
        // returns that instance.
        ServiceDetailsFragment serviceDetailsFragment = (ServiceDetailsFragment) servicesAdapter.getItem(index);
        serviceDetailsFragment.processSelection(service);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the header in step with the visible page. An empty heading falls back through
        // setTitle.
        setTitle(mServices.get(i).getHeadValue());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Writes to vTitle, not the action bar. A non-empty argument wins, otherwise the SOURCE extra,
     * otherwise empty text. Example: heading "" with SOURCE "Facial" shows "Facial".
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(this.title)) {
                vTitle.setText(this.title);
            } else {
                vTitle.setText("");
            }
        } else {
            vTitle.setText(title);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == vClose) {
            finish();
        } else if (view == vContainerCart) {
            if (Cart.getServices(getCategoryId()).isEmpty()) {
                Utility.getAppDialog(this, "Cart is empty. Add services in cart to proceed").show();
            } else {
                Cart cart = Cart.getInstance();
                if (cart.isValidCheckout(getCategoryId())) {
                    if (!User.getInstance().isLoggedIn()) {
                        // Only a verified OTP continues to the summary. Closing the dialog leaves
                        // the user on this screen with the cart unchanged.
                        new LoginDialog(getContext(), new LoginDialog.Callback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onOtpVerified() {
                               goToSummaryScreen();
                            }

                            @Override
                            public void onClose() {

                            }
                        }).show();
                    } else {
                        goToSummaryScreen();
                    }
                } else {
                    // When checkout is not valid, a message appears only if the total is under 60
                    // minutes. Example: 45 minutes gives a dialog quoting 45. Other invalid carts
                    // show nothing.
                    int totalMinutes = cart.getServiceMinutes(getCategoryId());
                    if (totalMinutes < 60) {
                        Utility.getAppDialog(this, "Total service minutes in your cart is " + totalMinutes + ", which is less than the required 60 minutes. Please add more services to proceed.").show();
                    }
                }
            }

        }
    }

    /**
     * finish removes this screen from the back stack, so going back from the summary skips it.
     */
    private void goToSummaryScreen() {
        Intent intent = new Intent(this, SummaryActivity.class);
        intent.putExtra("CATID", getCategoryId());
        intent.putExtra("CART_HOME", true);
        startActivity(intent);
        finish();
    }

    /**
     * Prefers the CATEGORY_ID extra. Without it, the SERVICE extra must be present to supply the
     * category.
     */
    private String getCategoryId() {
        if (mCategoryId != null) {
            return mCategoryId;
        } else {
            return mClickedService.getCatId();
        }
    }

    /**
     * Counts only this category's services in the Cart, and replays the bounce animation on every
     * call, including the first one from onCreate.
     */
    public void setCart(String catId) {
        vCartItemCount.setText(String.valueOf(Cart.getServices(catId).size()));
        vCartItemCount.startAnimation(mCartItemAnim);
    }

    /**
     * Builds one fragment per service up front and keeps the list index-aligned with mServices.
     * getCount uses the same list size.
     */
    private class ServiceDetailsAdapter extends FragmentPagerAdapter {

        private ArrayList<ServiceDetailsFragment> detailsFragments;

        ServiceDetailsAdapter(FragmentManager fm) {
            super(fm);
            // Runs during onCreate after mServices has been read and checked as non-empty.
            detailsFragments = new ArrayList<>(mServices.size());
            for (int index = 0; index < mServices.size(); index++) {
                ServiceDetailsFragment serviceDetailsFragment = ServiceDetailsFragment.newInstance(mServices.get(index));
                detailsFragments.add(serviceDetailsFragment);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return detailsFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment the FragmentManager already holds for this
            // position and calls getItem only when none exists. Storing the returned fragment
            // keeps the list pointing at the one actually attached.
            ServiceDetailsFragment fragment = (ServiceDetailsFragment) super.instantiateItem(container, position);
            detailsFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mServices.size();
        }
    }
}
