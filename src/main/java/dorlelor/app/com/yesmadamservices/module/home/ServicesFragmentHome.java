/*
 * Loads a "best services" category, turns its subcategories into tabs, and on each tab selection
 * fetches that subcategory's headings and services into two linked lists. onViewCreated wires
 * views and adapters, registers the tab listener and calls getCategory. Its callback calls
 * getSubCategories, whose added tabs fire onTabSelected, which calls getServices. Tapping a
 * heading scrolls the services list, and scrolling the services list selects the matching heading.
 * Add and remove actions update the Cart singleton and send analytics. Successful loads are pushed
 * to the host, which must be a HomeActivity implementing Callback because both getters cast
 * getActivity().
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.analytics.TrackerDorleLor;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.recyclerview_helper.LeftSnapHelper;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.services.SubCategory;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.views.activity.ServiceDetailsActivity;
import dorlelor.app.com.yesmadamservices.views.adapter.HeadingsAdapterHome;
import dorlelor.app.com.yesmadamservices.views.adapter.ServicesAdapterHome;

public class ServicesFragmentHome extends BaseFragment implements HeadingsAdapterHome.Callback,
        TabLayout.OnTabSelectedListener, ServicesAdapterHome.Callback {


    private RecyclerView vRecyclerHeadings;
    private RecyclerView vRecyclerServices;
    private TabLayout vTabLayout;
    private ServicesAdapterHome mServicesAdapter;
    private HeadingsAdapterHome mHeadingAdapter;
    /**
     * Counts tab selections up to 1. It is 0 only before the first onTabSelected, so it marks
     * whether a selection is the first one.
     */
    private int flagShowProgress = 0;
    private View vNoData;
    /**
     * Name from the category fetch, saved under "selectedtab" when a service is added or opened;
     * it is still null if that happens before the fetch returns.
     */
    private String mCategoryName;

    private Callback getCallback() {
        return (Callback) getActivity();
    }

    /**
     * First step of the load chain: the category id found here is passed straight to
     * getSubCategories. An error only shows a toast, so no tabs are created and nothing further
     * loads.
     */
    private void getCategory() {
        Repository repository = new Repository(new Repository.Callback() {
            @Override
            public void onFetchBestServicesCategory(String id, String name) {
                mCategoryName = name;
                getSubCategories(id);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                Dialogs.showToast(getContext(), message);
            }
        });
        repository.getBestServicesCategory();
    }

    private HomeActivity getParentActivity() {
        return (HomeActivity) getActivity();
    }


    /**
     * Headings and services are handled separately: an empty header list hides only the headings
     * list, while an empty service list switches to the no-data view. The host's container is made
     * visible only on success.
     */
    private void getServices(String catId, String subcatId, boolean showProgress) {
        showLoader(showProgress);

        Repository repository = new Repository(
                new Repository.Callback() {

                    @Override
                    public void onFetchBestServices(List<HeaderObject> headerList, List<Service> serviceList) {
                        super.onFetchBestServices(headerList, serviceList);
                        if (headerList != null && !headerList.isEmpty()) {
                            vRecyclerHeadings.setVisibility(View.VISIBLE);
                            mHeadingAdapter.update(headerList);
                        } else {
                            vRecyclerHeadings.setVisibility(View.GONE);
                        }

                        if (serviceList != null && !serviceList.isEmpty()) {
                            // Heading rows are dropped, so with [heading A, s1, s2] the adapter
                            // and the host both get [s1, s2], and positions in the services list
                            // count services only.
                            List<Service> list = new ArrayList<>();
                            for (Service service : serviceList) {
                                if (!service.getIsHeading()) {
                                    list.add(service);
                                }
                            }
                            mServicesAdapter.update(list);
                            if (getCallback() != null) {
                                getCallback().onSetBestServices(list);
                            }
                            vNoData.setVisibility(View.GONE);
                            vRecyclerServices.setVisibility(View.VISIBLE);

                            // A new tab starts both lists at their first item instead of keeping
                            // the previous tab's scroll offset.
                            vRecyclerHeadings.scrollToPosition(0);
                            vRecyclerServices.scrollToPosition(0);

                        } else {
                            setNoDataFound();
                        }
                        setContainerVisibility(View.VISIBLE);
                        Analytics.trackScreen("Best Services");
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        // On failure the previous tab's lists are hidden too, leaving only the
                        // no-data view.
                        setNoDataFound();
                        Dialogs.showToast(getContext(), message);
                    }
                });
        repository.getBestServices(catId, subcatId);
    }

    /**
     * Each subcategory becomes a tab whose tag is the SubCategory itself, and onTabSelected reads
     * catId and id back from that tag. Because the listener is already registered, TabLayout
     * selects the first added tab, which triggers the first services load.
     */
    private void getSubCategories(String catId) {
        Repository repository = new Repository(new Repository.Callback() {
            @Override
            public void onFetchBestServicesSubCategories(List<SubCategory> list) {
                super.onFetchBestServicesSubCategories(list);
                for (SubCategory sc : list) {
                    TabLayout.Tab tab = vTabLayout.newTab();
                    tab.setText(sc.getSubCat());
                    tab.setTag(sc);
                    vTabLayout.addTab(tab);
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                Dialogs.showToast(getContext(), message);

            }
        });
        repository.getBestServicesSubCategories(catId);
    }

    private void logEvent(String category, String action, String label) {
        Analytics.trackEvent(category, action, label);
    }

    /**
     * The container belongs to HomeActivity; when the fragment is detached getActivity() is null
     * and the call is skipped.
     */
    private void setContainerVisibility(int visibility) {
        if (getParentActivity() != null)
            getParentActivity().vContainerBestServicesHome.setVisibility(visibility);

    }

    private void setNoDataFound() {
        vRecyclerHeadings.setVisibility(View.GONE);
        vRecyclerServices.setVisibility(View.GONE);
        vNoData.setVisibility(View.VISIBLE);
    }

    public ServicesAdapterHome getServicesAdapter() {
        return mServicesAdapter;
    }

    @Override
    public void onClickAddToCart(Service service) {
        // Quantity is reset to 1 and earlier product selections are cleared before the service
        // goes into the cart, so an add from this list starts from a single plain item.
        PreferenceHandler.writeString(getContext(),
                "selectedtab", mCategoryName);
        service.setQuantity(1);
        service.removeAllSelectedProductList();
        service.addDuplicateServiceProduct();
        Cart.getInstance().addService(getContext(), service);

        // The cart change above is already done when logging starts; a JSONException only skips
        // both analytics calls and is logged.
        try {
            JSONObject logData = new JSONObject();
            logData.put("action", "Best service added to cart");
            logData.put("serviceId", service.getId());
            logData.put("serviceName", service.getName());
            logData.put("categoryId", service.getCatId());
            TrackerDorleLor.getInstance(getContext()).logEvent("Clicked", logData);
            logEvent("Best Services", "Best service added to cart", logData.toString());
        } catch (JSONException e) {
            Log.exception(e);
        }
    }

    @Override
    public void onClickHeading(HeaderObject heading) {
        // Scrolls to the first service whose head value equals the heading name exactly, which is
        // case-sensitive, unlike the scroll listener. With no match the list stays where it is.
        List<Service> list = mServicesAdapter.getServices();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getHeadValue().equals(heading.getName())) {
                vRecyclerServices.smoothScrollToPosition(i);
                break;
            }
        }

    }

    @Override
    public void onClickRemoveFromCart(Service service) {
        Cart.getInstance().removeService(service);

        // Same analytics as adding, with a different action text; a JSONException is only logged.
        try {
            JSONObject logData = new JSONObject();
            logData.put("action", "Best service removed from cart");
            logData.put("serviceId", service.getId());
            logData.put("serviceName", service.getName());
            logData.put("categoryId", service.getCatId());
            TrackerDorleLor.getInstance(getContext()).logEvent("Clicked", logData);
            logEvent("Best Services", "Best service removed from cart", logData.toString());
        } catch (JSONException e) {
            Log.exception(e);
        }
    }

    @Override
    public void onClickService(Service service) {
        PreferenceHandler.writeString(getContext(),
                "selectedtab", mCategoryName);
        Intent intent = new Intent(getContext(), ServiceDetailsActivity.class);
        // The details screen receives the whole current list plus the tapped service, with "Best
        // Services" as its source.
        intent.putExtra("SERVICES", mServicesAdapter.getServices());
        intent.putExtra("SERVICE", service);
        intent.putExtra("SOURCE", "Best Services");
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the adapter from the Cart each time the fragment resumes, so cart changes made
        // while it was in the background show up.
        mServicesAdapter.syncWithCart();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        vNoData.setVisibility(View.GONE);
        SubCategory sc = (SubCategory) tab.getTag();
        // The first selection loads without a progress loader.
        boolean flag = true;
        // Trace: the first call sees 0, raises it to 1 and passes false; every later call sees 1,
        // skips the inner branch and passes true.
        if (flagShowProgress >= 0) {
            if (flagShowProgress < 1) {
                flagShowProgress = flagShowProgress + 1;
                flag = false;
            }
        }

        getServices(sc.getCatId(), sc.getId(), flag);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vTabLayout = view.findViewById(R.id.tabs);
        vRecyclerHeadings = view.findViewById(R.id.recycler_view_headings);
        vRecyclerServices = view.findViewById(R.id.recycler_view_services);
        vNoData = view.findViewById(R.id.layoutNoData);
        vNoData.setVisibility(View.GONE);

        // Snaps the services list so that a scroll settles on an item.
        new LinearSnapHelper().attachToRecyclerView(vRecyclerServices);
        new LeftSnapHelper();


        mHeadingAdapter = new HeadingsAdapterHome(this);
        mServicesAdapter = new ServicesAdapterHome(this);

        vRecyclerHeadings.setAdapter(mHeadingAdapter);
        vRecyclerServices.setAdapter(mServicesAdapter);

        // Registered before getCategory runs, so the tabs added later fire onTabSelected.
        vTabLayout.addOnTabSelectedListener(this);

            vRecyclerServices.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) vRecyclerServices.getLayoutManager();
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                Service s = mServicesAdapter.getItemAt(position);

                List<HeaderObject> data = mHeadingAdapter.getHeadings();
                for (int i = 0; i < data.size(); i++) {
                    try {
                        if (data.get(i).getName().equalsIgnoreCase(s.getHeadValue())) {

                            vRecyclerHeadings.smoothScrollToPosition(i);
                            mHeadingAdapter.selectAtPosition(i);
                            break;
                        }
                    } catch (Exception e) {
                        Log.exception(e);
                    }

                }
                // With 10 services, the forced selection applies when the last completely visible
                // position is 9.
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                // Once the last service is fully visible, the last heading is forced, even if that
                // service belongs to an earlier heading. With no headings nothing is selected.
                if (!data.isEmpty()
                        && layoutManager.findLastCompletelyVisibleItemPosition() == totalItemCount - 1) {
                    vRecyclerHeadings.smoothScrollToPosition(data.size() - 1);
                    mHeadingAdapter.selectAtPosition(data.size() - 1);
                }
            }

        });
        // Started only after every view and adapter above exists, since the callbacks write to
        // them.
        getCategory();
    }


    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_service_home;
    }

    /**
     * Implemented by the host activity; after each successful load it receives the service list
     * with heading rows removed.
     */
    public interface Callback {
        void onSetBestServices(List<Service> services);
    }


}
