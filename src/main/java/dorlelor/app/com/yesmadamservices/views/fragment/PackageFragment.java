/*
 * Shows the service packages of one subcategory as a list, loaded from "/userapi/packages" and
 * turned into Service rows. onCreate reads the SubCategory and theme color from the arguments.
 * onViewCreated builds the list and either requests data or reuses packages loaded earlier. Each
 * response is read twice: the raw packageMappingList goes into the static Constants.jsonArray, and
 * a Gson model supplies the packages, whose first option per service is registered with the host
 * ServicesActivity. Adapter callbacks pass cart operations to that activity, and cart state is
 * re-synced on resume and after every packages response.
 */
package dorlelor.app.com.yesmadamservices.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EdgeEffect;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.api.VolleyResponse;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.core.utitlity.Constants;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.core.utitlity.recyclerview_helper.EndlessRecyclerOnScrollListener;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;
import dorlelor.app.com.yesmadamservices.module.service.services.SubCategory;
import dorlelor.app.com.yesmadamservices.service.model.Objectpackage;
import dorlelor.app.com.yesmadamservices.service.model.PackageList;
import dorlelor.app.com.yesmadamservices.service.model.PackageService;
import dorlelor.app.com.yesmadamservices.service.model.PackageServiceOption;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.views.activity.ServiceDetailsActivity;
import dorlelor.app.com.yesmadamservices.views.adapter.PackageAdapter;
import dorlelor.app.com.yesmadamservices.views.custom.SimpleDividerItemDecoration;

public class PackageFragment extends BaseFragment implements VolleyResponse, PackageAdapter.Callback{
    /**
     * Bundle key under which newInstance stores the SubCategory parcelable.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    RecyclerView recyclerView;
    private PackageAdapter packagesAdapter;
    private LinearLayoutManager layoutManager;
    private EndlessRecyclerOnScrollListener recyclerOnScrollListener;
    private LinearLayout ll_pricelayout;
    private int themeColor;
    private SubCategory objecttab;
    HashMap<String, Service> mselectedHashMap;
    TextView text_itemscount;
    LinearLayout ll_next;
    protected Boolean searchValid = true;
    /**
     * Set to true once a response yields at least one package. onViewCreated then rebinds the
     * cached list instead of requesting it again when the view is rebuilt.
     */
    private boolean isLoaded = false;
    /**
     * Reset to false whenever getPackages starts again from offset 0.
     */
    private boolean eof = false;

    private Context mcontext;
    /**
     * Survives view recreation, because initializeValues only allocates it when it is null.
     */
    private List<Service> packages;
    private String searchKeyword;
    private static final int STOCK_REQUEST_CODE = 13;
    private ArrayList<String> wareHouseAddress;
    private TextView noProduct;
    JSONArray jsonArray;


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public PackageFragment() {
    }

    /**
     * The themecolor argument is stored under "themeColor", but onCreate takes the color from the
     * SubCategory's getColor() instead.
     */
    public static PackageFragment newInstance(SubCategory objectCat, int themecolor) {
        PackageFragment fragment = new PackageFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_COLUMN_COUNT, objectCat);
        args.putInt("themeColor", themecolor);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_stocktransfer;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies cart selections every time the fragment returns to the foreground, so rows
        // match the host activity's cart.
        syncWithCart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            objecttab = getArguments().getParcelable(ARG_COLUMN_COUNT);
            // The SubCategory's color string must be in a form Color.parseColor accepts, such as
            // "#RRGGBB", or creating the fragment throws.
            themeColor = Color.parseColor(objecttab.getColor());
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any adapter update so that packages is non-null.
        initializeValues();
        jsonArray = new JSONArray();
        ll_pricelayout = (LinearLayout) view.findViewById(R.id.ll_pricelayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        noProduct = (TextView) view.findViewById(R.id.noProduct);
        layoutManager = new LinearLayoutManager(mcontext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        packagesAdapter = new PackageAdapter(themeColor, PackageFragment.this);
        recyclerView.setAdapter(packagesAdapter);
        // On first creation this fetches from offset 0. On a rebuilt view the cached packages go
        // straight into the new adapter without a network call.
        if (!isLoaded) {
            getPackages(0, "", "0");
        } else {
            packagesAdapter.update(packages);
        }
        changeThemeColor(themeColor);

    }

    /**
     * Creates the selection map and address list afresh on every view creation, but keeps an
     * existing packages list.
     */
    private void initializeValues(){
        if (packages == null) {
            packages = new ArrayList<>();
        }
        mselectedHashMap = new HashMap<>();
        wareHouseAddress = new ArrayList<>();

    }

    /**
     * Sets the price bar background to the theme color. On Lollipop and later it also tries to put
     * theme-colored EdgeEffect objects into private glow fields through reflection, and logs any
     * exception.
     */
    private void changeThemeColor(int themeColor) {
        ll_pricelayout.setBackgroundColor(themeColor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            EdgeEffect edgeEffectTop = new EdgeEffect(getActivity());
            edgeEffectTop.setColor(themeColor);
            EdgeEffect edgeEffectBottom = new EdgeEffect(getActivity());
            edgeEffectBottom.setColor(themeColor);
            try {
                Field edgeEffectTopField = AbsListView.class.getDeclaredField("mEdgeGlowTop");
                edgeEffectTopField.setAccessible(true);
                edgeEffectTopField.set(recyclerView, edgeEffectTop);

                Field edgeEffectBottomField = AbsListView.class.getDeclaredField("mEdgeGlowBottom");
                edgeEffectBottomField.setAccessible(true);
                edgeEffectBottomField.set(recyclerView, edgeEffectBottom);
            } catch (Exception e) {
                Log.exception(e);
            }
        }

    }


    /**
     * Requires the host to be a ServicesActivity and the adapter to exist, so it can only run
     * after onViewCreated.
     */
    public void syncWithCart() {
        packagesAdapter.validateAlreadySelected((ServicesActivity) getActivity());
    }

    /**
     * Only category_id and subCategoryId are added to the basic request parameters. The search
     * value is just remembered, and offset only decides whether earlier results are cleared. A
     * flag of "1" sets searchValid to false until the next packages response sets it back.
     */
    public void getPackages(int offset, final String search, String flag) {
        this.searchKeyword = search;

        try {
            if (flag.equalsIgnoreCase("1")) {
                searchValid = false;
            }
            HashMap<String, String> params = ApiRequestParams.getBasicReqParams(getActivity());
            params.put("category_id", objecttab.getCatId());
            params.put("subCategoryId", objecttab.getId());


            // onApiResult appends to packages, so a fresh load must empty the list first or old
            // rows would stay next to new ones.
            if (offset == 0) {
                try {
                    if (packages != null) {
                        packages.clear();
                    }
                    packagesAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }

                eof = false;

            }

            callApiByPost("/userapi/packages", params);

        } catch (Exception e) {
            Log.exception(e);
        }
    }

    @Override
    public void onApiResult(String result, String endPoint) {
        // Stops here when the shared error handler has already dealt with this endpoint.
        if (getErrorHandler().handleErrorIfCan(endPoint)) {
            return;
        }
        if (endPoint.equalsIgnoreCase("/userapi/packages")) {

            try {
                showLoader(false);
                JSONObject jsonObject = new JSONObject(result);
                String message = jsonObject.optString("message");
                String status = jsonObject.optString("status");
                // Set back to true on any parsed response, whether or not it succeeded.
                searchValid = true;
                if (status.equalsIgnoreCase("success")) {
                    String data = jsonObject.optString("object");

                    JSONObject jsonObject1 = new JSONObject(data);
                    jsonArray = new JSONArray();
                    // getJSONArray throws if packageMappingList is missing. The catch below then
                    // ends parsing before any package is added.
                    jsonArray = jsonObject1.getJSONArray("packageMappingList");
                    Constants.jsonArray = jsonArray;

                    Gson gson = new Gson();
                    Objectpackage VAModel = gson.fromJson(data, Objectpackage.class);

                    // The attached context must be a ServicesActivity, because the default options
                    // are registered with it.
                    ServicesActivity mcontext1 = (ServicesActivity) mcontext;

                    List<PackageList> packageList = VAModel.getPackageList();

                    if (packageList != null) {
                        for (int i = 0; i < packageList.size(); i++) {

                            Service packageObj = new Service();
                            packageObj.setId(packageList.get(i).getId());
                            packageObj.setCatId(packageList.get(i).getCatId());
                            packageObj.setName(packageList.get(i).getName());
                            packageObj.setFinalTotalCost(packageList.get(i).getFinalTotalCost());
                            packageObj.setApproxTime(packageList.get(i).getApproxTime());
                            packageObj.setShortDesc(packageList.get(i).getShortDesc());
                            packageObj.setStatus(packageList.get(i).getStatus());
                            packageObj.setPackageServices(packageList.get(i).getPackageServices());
                            packageObj.setIs_description(packageList.get(i).getIs_description());
                            packageObj.setShortDescList(packageList.get(i).getShortDescList());

                            // Maps each service ID to its first option's ID. It becomes the
                            // package's default radio selection.
                            HashMap<String, String> hashMap = new HashMap<>();
                            for (int j = 0; j < packageList.get(i).getPackageServices().size(); j++) {

                                String str_packageID = packageList.get(i).getId();
                                String str_serviceID = packageList.get(i).getPackageServices().get(j).getId();
                                // Every package service needs at least one option. An empty option
                                // list throws, and the catch stops the rest of the parse.
                                String str_options = packageList.get(i).getPackageServices().get(j).getPackageServiceOptions().get(0).getId();
                                String str_price = packageList.get(i).getPackageServices().get(j).getPackageServiceOptions().get(0).getCost();
                                hashMap.put(str_serviceID, str_options);

                                Service payload = new Service();
                                payload.setPackageID(str_packageID);
                                payload.setPackageServiceID(str_serviceID);
                                payload.setPackageserviceOptionID(str_options);
                                payload.setTotalPackagesPrice(str_price);

                                //Save Current Data

                                mcontext1.addPackageService(str_serviceID, payload);
                            }

                            // Computed only after every service of this package has been
                            // registered with the activity, so the total reflects the default
                            // options. String concatenation turns the int into text.
                            packageObj.setTotalNewPrice(mcontext1.getPackageTotalPrice(packageObj) + "");
                            packageObj.setRadioSelectedId(hashMap);
                            packages.add(packageObj);
                        }
                    }


                    // A non-empty list is shown and marks the data as loaded. Otherwise the list
                    // is cleared and the empty state is shown.
                    if (packages != null && packages.size() > 0) {
                        packagesAdapter.update(packages);
                        isLoaded = true;
                        noDataFound(false);
                    } else {
                        if (packages != null) {
                            packages.clear();
                        }
                        packagesAdapter.notifyDataSetChanged();
                        noDataFound(true);
                    }

                } else {

                    // A non-success status shows the server's message in a dialog, and the list is
                    // left unchanged.
                    if (message != null) {
                        Utility.getAppDialog(mcontext, message).show();
                    }
                }


            } catch (Exception e) {
                Log.exception(e);
            }

            // Runs after every packages response, even a failed one, so selections stay in step
            // with the cart.
            syncWithCart();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void onClickService(Service object) {
        getServiceDetails(object);
    }

    @Override
    public void addPackageService(Service payload) {
        getServiceActivity().addPackageService(payload.getPackageServiceID(), payload);
    }

    /**
     * Each package enters the cart with quantity 1, after addDuplicateServiceProduct, and is keyed
     * by its package id in the activity.
     */
    @Override
    public void addPackage(Service packageObj) {
        packageObj.setQuantity(1);
        packageObj.addDuplicateServiceProduct();
        getServiceActivity().addPackage(packageObj.getId(), packageObj);
    }


    /**
     * Both this and removePackage hand the payload to the activity's removePackage.
     */
    @Override
    public void removePackageService(Service payload) {
        getServiceActivity().removePackage(payload);
    }

    @Override
    public void removePackage(Service payload) {
        getServiceActivity().removePackage(payload);
    }

    @Override
    public boolean isPackageExists(Service packageObj) {
        return getServiceActivity().isPackageExists(packageObj.getId());

    }


    @Override
    public Service convertPackageToService(Service packageObj) {
        return getServiceActivity().convertPackageToService(packageObj);
    }

    @Override
    public int getPackageTotalPrice(Service servicePackage) {
        return getServiceActivity().getPackageTotalPrice(servicePackage);
    }

    @Override
    public void refreshAt(int position, Service source) {
        refreshList(position, source);
    }

    /**
     * Passing source as the change payload lets the adapter rebind just that row rather than the
     * whole list.
     */
    public void refreshList(int position, Service source) {
        packagesAdapter.notifyItemChanged(position, source);
    }


    private ServicesActivity getServiceActivity() {
        return (ServicesActivity) getActivity();
    }

    /**
     * Opens the details screen with every listed package converted to a Service, the tapped
     * package and the "Packages" source. CATEGORY_ID is only added when the activity's categoryId
     * is "15".
     */
    private void getServiceDetails(Service packageObj) {
        Intent intent = new Intent(getContext(), ServiceDetailsActivity.class);
        intent.putExtra("SERVICES", getValidatedPackages());
        intent.putExtra("SERVICE", packageObj);
        intent.putExtra("SOURCE", "Packages");
        ServicesActivity activity = getServiceActivity();
        if(activity!=null) {
            if(activity.categoryId!=null &&  activity.categoryId.equals("15")) {
                intent.putExtra("CATEGORY_ID", activity.categoryId);
            }
        }
        startActivity(intent);
    }

    /**
     * Converts each adapter package through the activity. A selected package keeps isSelected set
     * to true on its converted copy, and unselected ones stay as the conversion returns them.
     */
    private ArrayList<Service> getValidatedPackages() {
        ArrayList<Service> packages = new ArrayList<>();
        for (Service page : packagesAdapter.getPackages()) {
            Service servicePkg = convertPackageToService(page);
            if (page.isSelected) {
                servicePkg.isSelected = true;
            }
            packages.add(servicePkg);
        }
        return packages;
    }

    /**
     * Only a RESULT_OK for STOCK_REQUEST_CODE takes effect. The list and selection map are
     * replaced with empty ones, ll_next is hidden, the adapter is emptied and packages are fetched
     * again from offset 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == STOCK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            packages = new ArrayList<>();
            mselectedHashMap = new HashMap<>();
            ll_next.setVisibility(View.GONE);
            packagesAdapter.update(packages);
            getPackages(0, "", "0");
        }
    }

}
