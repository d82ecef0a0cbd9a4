/*
 * Shows the services of one sub-category as a vertical product list with a horizontal bar of
 * headings above it, loading them by POST to "/userapi/products", or to "/services/filter/data"
 * once filter data is set. Both replies go through onApiResult into handleResult, which parses
 * them with Gson into Products and refills the shared services and subHeadings lists. A scroll
 * listener selects the heading of the product at the top, and a heading tap scrolls the products
 * to that heading's index. Cart changes, selected-id lists and deep-link flags all live on the
 * host ServicesActivity, so the host must be that activity. onViewCreated builds the adapter and
 * heading list before the first fetch, because the fetch and its result handling use both.
 */
package dorlelor.app.com.yesmadamservices.module.service.services;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.analytics.TrackerDorleLor;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.api.VolleyResponse;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.ShareUtility;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.core.utitlity.recyclerview_helper.EndlessRecyclerOnScrollListener;
import dorlelor.app.com.yesmadamservices.module.home.HeaderObject;
import dorlelor.app.com.yesmadamservices.module.home.Products;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.CartHelper;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.views.activity.ImageGalleryActivity;
import dorlelor.app.com.yesmadamservices.views.activity.ServiceDetailsActivity;
import dorlelor.app.com.yesmadamservices.views.custom.LinearLayoutManagerWithSmoothScroller;
import dorlelor.app.com.yesmadamservices.views.custom.SimpleDividerItemDecoration;

public class ServicesFragment extends BaseFragment implements VolleyResponse, ServicesAdapter.Callback {
	private static final String ARG_COLUMN_COUNT = "column-count";
	private static final int REQUEST_STORAGE_PERMISSION = 1;
	private SubCategory subCategory;

	private List<Service> services = new ArrayList<>();
	private ServicesAdapter servicesAdapter;
	protected Boolean searchValid = true;
	private RecyclerView recyclerServices;
	private HashMap<String, Service> mselectedHashMap = new HashMap<String, Service>();

	private boolean isLoaded = false;
	private TextView noProduct;
	private RecyclerView vRecyclerHeadings;
	private List<HeaderObject> subHeadings;
	private HeadingsAdapter adapterHeadings;
	private RecyclerView.LayoutManager layoutManagerTitles;
	private LinearLayoutManagerWithSmoothScroller layoutManagerProducts;
	private int startValue = 0;
	private String searchKeyword, flag = "0";
	private LinearLayout ll_next, ll_pricelayout;
	private Bitmap mShareBitmap;
	private static final int STOCK_REQUEST_CODE = 13;
	private int themeColor;
	private String catId = "";
	private String[] filterData;
	private int colorID;
	private LinearSmoothScroller mSmoothScroller;
	private EndlessRecyclerOnScrollListener recyclerOnScrollListener;
	private ArrayList<String> wareHouseAddress;

	/**
	 * Builds the fragment with its sub-category and colors in the argument bundle. The
	 * sub-category goes under ARG_COLUMN_COUNT, the same key onCreate reads it back with.
	 */
	public static ServicesFragment newInstance(SubCategory subCategory,int colorId,int color) {
		final ServicesFragment fragment = new ServicesFragment();
		final Bundle args = new Bundle();
		args.putInt("colorid",colorId);
		args.putInt("themeColor",color);
		args.putParcelable(ARG_COLUMN_COUNT, subCategory);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Mandatory for Fragment
	 */
	public ServicesFragment() {
	}

	private void changeThemeColor(int color) {

	}

	/**
	 * The cast requires the host activity to be a ServicesActivity, and the result is null while
	 * the fragment is detached; callers wrap their use in try blocks or check for null.
	 */
	private ServicesActivity getServiceActivity() {
		return (ServicesActivity) getActivity();
	}

	/**
	 * Posts the stored filter values together with catId, both set earlier through setFilterData;
	 * the reply arrives in onApiResult under the same path.
	 */
	private void getFilterData() {
		final HashMap mMap = new HashMap<>();
		mMap.put("data", filterData);
		mMap.put("categoryid", catId);
		callApiByPost("/services/filter/data", mMap);
	}

	// Use to get services sub category wise


	public void getServices(final int startVal, final String query, final String messageIsNull) {
		// Once a filter is set, every fetch goes to the filter endpoint, and the paging and query
		// arguments are neither stored nor sent.
		if (filterData != null) {
			getFilterData();
			return;
		}
		this.startValue =startVal;
		this.searchKeyword = query;
		this.flag = messageIsNull;
		try {
			// A flag of "1" marks a search as in progress; handleResult sets searchValid back to
			// true when any reply is parsed.
			if (flag.equalsIgnoreCase("1")) {
				searchValid = false;
			}
			final HashMap<String, String> mMap = ApiRequestParams
					.getBasicReqParams(getActivity());
			mMap.put("categoryId", this.subCategory.getCatId());
			mMap.put("subCategoryId", this.subCategory.getId());
			// A start of 0 means a fresh load, so the old rows are dropped first. The empty catch
			// lets this run even before the adapter exists.
			if(startVal==0) {
				try	{
					if (services != null)
						services.clear();
					servicesAdapter.notifyDataSetChanged();
				}catch (Exception e){}
				this.eof = false;
			}
			showLoader(true);
			callApiByPost("/userapi/products", mMap);

		} catch (final Exception e) {
			Log.exception(e);
		}
	}

	/**
	 * releaseLoader is true for filter replies and false for product replies; only product replies
	 * tell the host that services were fetched and log the item-view analytics. A status other
	 * than "success", or any parse failure, shows the empty state.
	 */
	private void handleResult(String result, String apiName, boolean releaseLoader) {
		try {
			showLoader(false);
			final Gson mGson = new Gson();
			final Products productResult = mGson.fromJson(result,
					Products.class);
			searchValid = true;
			if (productResult.getStatus().equalsIgnoreCase("success")) {
				// This empties the old list instance, which any existing HeadingsAdapter still
				// holds.
				subHeadings.clear();
				// The heading list is replaced by the server's list, not refilled, so
				// HeadingsAdapter and the scroll listener always see the latest instance. A null
				// server list is replaced by an empty one.
				subHeadings = productResult.getObjectMain().getHeaderObject();
				if (subHeadings == null)
					subHeadings = new ArrayList<>();
				services.clear();
				services.addAll(productResult.getObjectMain().getObjectproduct());

				// A new adapter is built only for a non-empty list, because the HeadingsAdapter
				// constructor selects item 0. When the new list is empty, the old adapter still
				// shows its own list, emptied by the clear above, so refreshing it leaves the
				// heading bar blank.
				if (subHeadings != null && !subHeadings.isEmpty())	{
					adapterHeadings = new HeadingsAdapter(getContext(), subHeadings, themeColor);
					vRecyclerHeadings.setAdapter(adapterHeadings);
				} else if (adapterHeadings != null) {
					adapterHeadings.notifyDataSetChanged();
				}

				if (services != null && services.size() > 0) {
					servicesAdapter.update(services);
					// Rows are marked against the host's current selection after every load, so
					// items already in the cart show as added.
					validateAlreadySelectedProducts();
					isLoaded = true;
					noDataFound(false);
					if(!releaseLoader){
						try {
							getServiceActivity().onFetchServices();
							Analytics.trackItemsViews(PreferenceHandler.readString(getContext(), "selectedtab", ""),
									catId,subCategory.getId(),subCategory.getSubCat());
						} catch (Exception e) {
							Log.exception(e);
						}
					}
				} else {
					if (services != null)
						services.clear();
					servicesAdapter.notifyDataSetChanged();
					noDataFound(true);
				}
			}
			else
				noDataFound(true);
		} catch (final Exception e) {
			Log.exception(e);
			noDataFound(true);
		}
	}

	private boolean eof = false;

	/**
	 * The warehouse list starts empty on each view creation.
	 */
	private void initializeValues()	{
		this.wareHouseAddress	= new ArrayList<>();
	}

	private void logEvent(final String eventCat, final String item, final String value) {
		Analytics.trackEvent(eventCat, item, value);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			subCategory = getArguments().getParcelable(ARG_COLUMN_COUNT);
			colorID=getArguments().getInt("colorid");
			// The theme color comes from the colorPrimary resource.
			themeColor = getResources().getColor(R.color.colorPrimary);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	public void onRemoveService(Service service) {
		// After a removal the rows and the host cart are synced again.
		validateAlreadySelectedProducts();
	}

	/**
	 * Below Android M the storage permission is granted at install, so sharing goes ahead at once.
	 * Otherwise a missing permission is requested, and the answer arrives in
	 * onRequestPermissionsResult under REQUEST_STORAGE_PERMISSION.
	 */
	public void processStoragePermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
					== PackageManager.PERMISSION_GRANTED) {
				shareService();
			} else {
				requestPermissions(
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						REQUEST_STORAGE_PERMISSION);
			}
		} else {
			shareService();
		}
	}

	/**
	 * Builds the share text and shares the bitmap stored by onShare as an image URI. The
	 * refer-code sentence is added only when a refer code is stored. The bitmap reference is
	 * dropped afterwards, whether or not sharing threw.
	 */
	private void shareService() {
		try {
			String urlText = "To know more about the service or to download App ,Click here: " + getResources().getString(R.string.URL_SHARE_SERVICES_LINK);
			urlText += "\n\nYou can also directly book by Call or WhatsApp on: 5550123456";
			String refer_code = PreferenceHandler.readString(getContext(), "reference_id", "");
			String referMsg = "\n\nKindly use my refer code " + refer_code + " & get " + getString(R.string.Rs_symbol) + "100 Off on your first booking.";
			if (!TextUtils.isEmpty(refer_code))
				urlText += referMsg;
			Uri url = Utility.getImageUri(getContext(), mShareBitmap);
			ShareUtility.shareImage(getContext(), url, urlText);
		} catch (Exception e) {
			Log.exception(e);
		}
		mShareBitmap = null;
	}

	@Override
	public boolean canAddProduct(Service product) {
		List<String> parentids = product.getParentids();

		for (int j = 0; j < getServiceActivity().arrayList.size(); j++) {
			if (parentids.contains(getServiceActivity().arrayList.get(j)))
				return true;
		}
		return false;
	}

	/**
	 * Opens the details screen with the adapter's services without header rows, plus the tapped
	 * one. CATEGORY_ID is added only when the host's category id equals "15".
	 */
	private void getServiceDetails(Service item) {
		Intent serviceDetails = new Intent(getContext(), ServiceDetailsActivity.class);
		serviceDetails.putExtra("SERVICES",servicesAdapter.getServicesWithoutHeader());
		serviceDetails.putExtra("SERVICE", item);
		ServicesActivity servicesActivity = getServiceActivity();
		if (servicesActivity != null) {
			String category = servicesActivity.categoryId;
			if (category != null && category.equals("15"))
				serviceDetails.putExtra("CATEGORY_ID", servicesActivity.categoryId);
		}
		serviceDetails.putExtra("SOURCE", "Services");
		startActivity(serviceDetails);
	}

	@Override
	public void addService(Service service) {
		// An upgrade whose parent service is not selected is refused with a toast and never
		// reaches the cart.
		if (service.isUpgrade() && !canAddProduct(service)) {
			Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.add_on_can_not_be_added), Toast.LENGTH_LONG).show();
		} else {
			// The quantity is captured before the category check, because the check below may zero
			// it before the callback runs; a cleared cart restores it from this copy.
			final int quantity = service.getQuantity();
			CartHelper.processCategory(getActivity(), service.getCatId(), new CartHelper.Callback() {
				@Override
				public void onProcessCategory(boolean isSuccess, boolean listCleared) {
					// A failed category check ends the add with nothing changed.
					if (!isSuccess) {
						return;
					}
					// Continue on the prompt: the other category's services leave the cart first.
					if (listCleared) {
						for (Service added : Cart.getInstance().getAllServicesAsList()) {
							Cart.clear(added.getCatId());
						}
						service.setQuantity(quantity);
						servicesAdapter.notifyDataSetChanged();
					}
					// The host records the service and refreshes its checkout button, and only
					// then is the add-to-cart analytics sent.
					getServiceActivity().updateCheckoutButton(service.getId(), service);
					Analytics.TrackAddToCart(service);
				}
			});
			// While the prompt is open, the row shows ADD again.
			if (!Cart.getServices(service.getCatId()).containsKey(service.getId())) {
				service.setQuantity(0);
			}
		}
	}

	@Override
	public ArrayList<String> getSelectedServicesStrings() {
		return getServiceActivity().arrayList;
	}

	@Override
	public void removeService(Service service) {
		// The host drops the record first; the analytics event follows, and a JSON error there is
		// only logged.
		getServiceActivity().removeRecord(service);
		try{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("action", "Service removed from cart");
			jsonObject.put("screen", "services");
			jsonObject.put("productId", service.getId());
			jsonObject.put("productDescription", service.getShortDesc());
			jsonObject.put("productName", service.getName());
			TrackerDorleLor.getInstance(getActivity()).logEvent("Clicked", jsonObject);
		}
		catch (JSONException e) {
			Log.exception(e);
		};
	}

	@Override
	public void onApiResult(String result, String apiName) {
		// Errors the shared handler recognizes stop processing here, so handleResult sees only
		// replies that error handler did not take.
		if (getErrorHandler().handleErrorIfCan(apiName)) {
			return;
		}

		if (apiName.equalsIgnoreCase("/services/filter/data")) {
			Log.debug("submit filter: " + result);
			handleResult(result, apiName, true);
		} else if (apiName.equalsIgnoreCase("/userapi/products")) {
			handleResult(result, apiName, false);
			// Deep links are applied only after a product load, once services and subHeadings hold
			// the new data.
			handleDeepLink();
		}
	}

	/**
	 * Stores the filter used by the next getServices call. After this every fetch posts to the
	 * filter endpoint, because nothing here resets filterData to null.
	 */
	public void setFilterData(String[] filterData, String catId) {
		this.filterData = filterData;
		this.catId = catId;
	}

	@Override
	public void onClickService(Service item, int position) {
		getServiceDetails(item);
	}

	@Override
	public void onClickViewGallery(Service item) {
		// Opens the gallery screen without passing the service.
		Intent intent = new Intent(getContext(), ImageGalleryActivity.class);
		getContext().startActivity(intent);
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_STORAGE_PERMISSION) {
			// An empty result array, as when the request is cancelled, counts as a denial: a
			// dialog explains the need and the pending bitmap is dropped.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				shareService();
			} else {
				Utility.getAppDialog(getContext(), "You must grant storage permissions to proceed !").show();
				mShareBitmap = null;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful return from the STOCK_REQUEST_CODE screen wipes the list and the local
		// selection map, hides the next bar and reloads from offset 0.
		if (requestCode == STOCK_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				services.clear();
				mselectedHashMap.clear();
				servicesAdapter.update(services);
				ll_next.setVisibility(View.GONE);
				getServices(0, "", "0");
			}
		}
	}

	/**
	 * The adapter marks rows from the host's selection first, then the host rebuilds its cart
	 * view; any failure, such as no host attached, is logged and skipped.
	 */
	public void validateAlreadySelectedProducts() {
		try {
			servicesAdapter.validateAlreadySelected(getServiceActivity());
			getServiceActivity().setCart();
		} catch (Exception e) {
			Log.exception(e);
		}
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_stocktransfer;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Both lists must exist before getServices below, because handleResult clears subHeadings
		// and fills the adapter.
		this.subHeadings = new ArrayList<>();
		initializeValues();

		noProduct = (TextView) view.findViewById(R.id.noProduct);

		recyclerServices = (RecyclerView) view.findViewById(R.id.list);
		((SimpleItemAnimator) recyclerServices.getItemAnimator()).setSupportsChangeAnimations(false);
		layoutManagerProducts = new LinearLayoutManagerWithSmoothScroller(getContext(), LinearLayoutManager.VERTICAL);
		// Snaps the target item to the top of the list; the heading deep link uses it so the
		// heading's first product lands at the top.
		mSmoothScroller = new LinearSmoothScroller(getContext()) {
			@Override
			protected int getVerticalSnapPreference() {
				return LinearSmoothScroller.SNAP_TO_START;
			}
		};
		recyclerServices.setLayoutManager(layoutManagerProducts);
		recyclerServices.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
		servicesAdapter = new ServicesAdapter(themeColor,this);
		recyclerServices.setAdapter(servicesAdapter);

		// A fragment whose data is already loaded keeps it when its view is created again, and
		// does not fetch again.
		if (!isLoaded) {
			getServices(0, "", "0");
		}

		vRecyclerHeadings = (RecyclerView) view.findViewById(R.id.vHeadings);
		ll_pricelayout = (LinearLayout) view.findViewById(R.id.ll_pricelayout);
		vRecyclerHeadings.setHasFixedSize(true);
		layoutManagerTitles = new LinearLayoutManagerWithSmoothScroller(getContext(), LinearLayoutManager.HORIZONTAL);
		vRecyclerHeadings.setLayoutManager(layoutManagerTitles);
		changeThemeColor(themeColor);
		recyclerServices.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// When scrolling stops, the heading whose name matches the head value of the first
				// fully visible product is scrolled into view and selected. With no fully visible
				// item the position is -1, the get throws, and the outer catch logs it.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					try {
						int position = layoutManagerProducts.findFirstCompletelyVisibleItemPosition();
						Service product = services.get(position);
						for (int i = 0; i < subHeadings.size(); i++) {
							try {
								HeaderObject heading = subHeadings.get(i);
								if (product.getHeadValue().equalsIgnoreCase(heading.getName())) {
									vRecyclerHeadings.smoothScrollToPosition(i);
									adapterHeadings.selectAtPosition(i);
								}
							} catch (Exception e) {
								Log.exception(e);
							}
						}

						int totalItemCount = recyclerView.getAdapter().getItemCount();
						int last = layoutManagerProducts.findLastCompletelyVisibleItemPosition();
						// Reaching the last item selects the last heading even when the top
						// product belongs to an earlier one; with 5 headings this selects index 4.
						if (last == totalItemCount - 1) {
							vRecyclerHeadings.smoothScrollToPosition(subHeadings.size() - 1);
							adapterHeadings.selectAtPosition(subHeadings.size() - 1);
						}
						getServiceActivity().onScroll(false);
					} catch (Exception e) {
						Log.exception(e);
					}
				} else
					try	{
						// Any state other than idle tells the host that scrolling is under way.
						getServiceActivity().onScroll(true);
					}catch (Exception e){
						Log.exception(e);
					}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});

		try{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("Screen", "Services");
			jsonObject.put("categoryId", catId);
			jsonObject.put("subCategoryId", subCategory);
			TrackerDorleLor.getInstance(getContext()).logEvent("Screen View", jsonObject);
		}catch (JSONException e) {
			Log.exception(e);
		}
	}

	/**
	 * Shows the heading chips. Exactly one title is marked selected, and selectedPosition tracks
	 * its index so the next selection can clear it.
	 */
	public class HeadingsAdapter extends RecyclerView.Adapter<HeadingsAdapter.ViewHolder> {
		Context context;
		List<HeaderObject> titles;
		int themeColor;
		private int selectedPosition = 0;

		public HeadingsAdapter(Context context, List<HeaderObject> titles, int deviceColor) {
			this.context = context;
			this.titles = titles;
			this.themeColor = deviceColor;
			// The list must not be empty, since index 0 is selected at once; this matches the
			// starting selectedPosition of 0.
			titles.get(0).setSelected(true);
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_headerobj, parent, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(final ViewHolder holder, int position) {
			final HeaderObject headerObject = titles.get(position);
			holder.vTitle.setText(titles.get(position).getName());
			// The tag stores the bound position, and the click handler reads it back rather than
			// capturing the parameter.
			holder.ll_pricelayout.setTag(position);
			holder.ll_pricelayout.setBackgroundResource(R.drawable.all_rounded_border_bg_white);
			// The background is set again on every bind and cast to GradientDrawable, so the
			// drawable resource must be a shape for the cast to succeed.
			GradientDrawable drawable = (GradientDrawable) holder.ll_pricelayout.getBackground();
			drawable.setColor(themeColor);
			if (headerObject.isSelected()) {
				drawable.setColor(themeColor);
				holder.vTitle.setTextColor(getResources().getColor(R.color.white));

			} else {
				drawable.setColor(getResources().getColor(R.color.white));
				holder.vTitle.setTextColor(getResources().getColor(R.color.black));

			}
			holder.ll_pricelayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						int position = Integer.parseInt(String.valueOf(v.getTag()));
						// A heading's position is the index of its first product in the service
						// list, not its index in the heading bar.
						int pos = titles.get(position).getPosition();
						recyclerServices.smoothScrollToPosition(pos);
					} catch (Exception e) {
						Log.exception(e);
					}

				}
			});
		}

		/**
		 * Returns the number of items in the data set held by the adapter.
		 *
		 * @return The total number of items in this adapter.
		 */
		@Override
		public int getItemCount() {
			return titles.size();
		}


		/**
		 * Moves the selection mark: with 0 selected, selecting 3 unmarks 0, marks 3 and stores 3,
		 * then rebinds every chip.
		 */
		public void selectAtPosition(int position) {
			titles.get(selectedPosition).setSelected(false);
			titles.get(position).setSelected(true);
			selectedPosition = position;
			notifyDataSetChanged();
		}

		/**
		 * Provide a reference to the type of views you're using
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			public TextView vTitle;
			LinearLayout ll_pricelayout;

			public ViewHolder(View v) {
				super(v);
				vTitle = (TextView) v.findViewById(R.id.tv_label);
				ll_pricelayout = (LinearLayout) v.findViewById(R.id.ll_pricelayout);
			}
		}
	}


	private void handleDeepLink() {
		try {
			ServicesActivity servicesActivity = getServiceActivity();
			// Runs only for a pending deep link whose sub-category id matches this fragment and
			// only once headings exist; any failure is logged.
			if (
					servicesActivity.isDeepLinked &&
							!servicesActivity.deepLinkScrolled &&
							!subHeadings.isEmpty() &&
							(!TextUtils.isEmpty(servicesActivity.deepLinkedSubCategoryId) && subCategory.getId().equalsIgnoreCase(servicesActivity.deepLinkedSubCategoryId))
					) {
				// SmoothScroll to Item ID if Exists
				String deepLinkedItemId = servicesActivity.deepLinkedServiceId;
				// A service id takes priority: the matching service is put in the cart with
				// quantity 1 and a fresh product entry, then scrolled to. Without a match nothing
				// else is tried.
				if (!TextUtils.isEmpty(deepLinkedItemId)) {
					for (int i = 0; i < services.size(); i++) {
						Service service = services.get(i);
						if (deepLinkedItemId.equalsIgnoreCase(service.getId() )) {
							service.setQuantity(1);
							service.removeAllSelectedProductList();
							service.addDuplicateServiceProduct();
							Cart.getInstance().addService(getContext(), service);
							recyclerServices.smoothScrollToPosition(i);
							validateAlreadySelectedProducts();
							return;
						}
					}
					return;
				}
				// SmoothScroll to Heading
				String deepLinkedSubHeading = servicesActivity.deepLinkedSubHeading;
				if (!TextUtils.isEmpty(deepLinkedSubHeading)) {
					for (int i = 0; i < subHeadings.size(); i++) {
						if (deepLinkedSubHeading.equalsIgnoreCase(subHeadings.get(i).getName())) {
							// A matching heading scrolls the products so its first item snaps to
							// the top, and deepLinkScrolled stops later loads from scrolling
							// again.
							mSmoothScroller.setTargetPosition(subHeadings.get(i).getPosition());
							layoutManagerProducts.startSmoothScroll(mSmoothScroller);
							servicesActivity.deepLinkScrolled = true;
							return;
						}
					}
					return;
				}
			}
		} catch (Exception e) {
			Log.exception(e);
		}
	}

	@Override
	public boolean showServiceDetailsOnDeepLink(Service service) {
		ServicesActivity servicesActivity = (ServicesActivity) getServiceActivity();
		//Show Product Detail Dialog if Deep Linked
		if (servicesActivity.isDeepLinked &&
				!servicesActivity.deepLinkedServiceDialogShown &&
				(!"null".equals(servicesActivity.deepLinkedServiceId) && servicesActivity.deepLinkedServiceId != null) &&
				servicesActivity.deepLinkedServiceId.equalsIgnoreCase(service.getId())) {
			servicesActivity.deepLinkedServiceDialogShown = true;
			// If Category Deep Linked also open Home Page
			servicesActivity.isDeepLinked = false;
			servicesActivity.goHome = true;
			return true;
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to the foreground syncs the rows with the host's cart.
		validateAlreadySelectedProducts();
	}

	@Override
	public void onShare(Bitmap bitmap) {
		// The bitmap waits here until the permission flow reaches shareService, which drops it
		// afterwards.
		mShareBitmap = bitmap;
		processStoragePermission();
	}
}
