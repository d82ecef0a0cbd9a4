/*
 * Runs the product shop screen as a chain of loads: categories load on create, the first category
 * is selected, its sub-categories load, the first sub-category (or 0 when there are none) is
 * selected, then its products load. Every load goes through Repository, whose callbacks feed the
 * set methods, and each set method starts the next step. The three lists are owned here and shared
 * with the adapters through their Callback interfaces. Quantities live on the product objects and
 * in the Cart singleton, which the summary screen also changes, so rows are re-synced with it on
 * resume and after each product load.
 */
package dorlelor.app.com.yesmadamservices.module.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.product.summary.ProductSummaryActivity;
import dorlelor.app.com.yesmadamservices.views.custom.ItemDecoration;

/**
 * The product shop: categories, the chosen category's sub-categories and their products, which
 * go into the product Cart; the cart bar opens the summary.
 */
public class ProductsActivity extends BaseActivity implements View.OnClickListener, CategoriesAdapter.Callback,
        SubCategoriesAdapter.Callback, ProductsAdapter.Callback {
    /**
     * Final and only ever mutated in place, because the adapters read these same list objects
     * through their callbacks; reassigning one would leave its adapter drawing an old list.
     */
    private final List<CategoriesApi.Category> categories = new ArrayList<>();
    private final List<SubCategoryApi.SubCategory> subCategories = new ArrayList<>();
    private final List<ProductsApi.Product> products = new ArrayList<>();
    private Repository repository;
    private CategoriesAdapter categoriesAdapter;
    private SubCategoriesAdapter subCategoriesAdapter;
    private ProductsAdapter productsAdapter;
    private RecyclerView vSubCategories;
    private View vCartContainer;
    private TextView vCartItemCount;
    private TextView vCartTotal;
    /**
     * Both ids are read by the adapters to highlight tabs and are sent with each products request.
     */
    private int selectedCategoryId;
    /**
     * 0 stands for no sub-category, both right after a category change and when the category has
     * none.
     */
    private int selectedSubCategoryId;

    /**
     * The loader stays up until a Repository callback reaches a set method or onError.
     */
    private void fetchCategories() {
        showLoader(true);
        noDataFound(false);
        repository.getCategories();
    }

    private void fetchProducts() {
        showLoader(true);
        noDataFound(false);
        repository.getProducts(selectedCategoryId, selectedSubCategoryId);
    }

    @Override
    public List<CategoriesApi.Category> getCategories() {
        return categories;
    }

    @Override
    public List<ProductsApi.Product> getProducts() {
        return products;
    }

    @Override
    public int getSelectedCategoryId() {
        return selectedCategoryId;
    }

    @Override
    public int getSelectedSubCategoryId() {
        return selectedSubCategoryId;
    }

    @Override
    public List<SubCategoryApi.SubCategory> getSubCategories() {
        return subCategories;
    }

    @Override
    public void onClick(View view) {
        Utility.disableDoubleClick(view);
        if (view == vCartContainer) {
            Analytics.trackEvent("Products", "On Click", "View Cart");
            Intent intent = new Intent(getContext(), ProductSummaryActivity.class);
            // The summary screen receives the category id as a string extra under "CATID".
            intent.putExtra("CATID", String.valueOf(selectedCategoryId));
            startActivity(intent);
        }
    }

    @Override
    public void onClickAddProduct(ProductsApi.Product product) {
        // At or above the maximum nothing changes; only a toast is shown.
        if (product.getQuantity() >= product.getMaxOrderProductLimit()) {
            Dialogs.showToast(getContext(), "Max order limit reached!");
            return;
        }
        // The first add puts in the minimum order quantity
        do {
            // Example: min 3, max 10, quantity 0 steps to 1, 2, 3 and stops; with min 0 or 1 it
            // stops at 1; with min 5 and max 2 it stops at the cap of 2. Being a do-while, it
            // always adds at least one.
            product.increaseQuantity();
        } while (product.getQuantity() < product.getMinOrderProductLimit()
                && product.getQuantity() < product.getMaxOrderProductLimit());
        // Added to the Cart only after the loop, so the cart receives the product with its full
        // starting quantity.
        Cart.getInstance().add(product);
        Analytics.trackEvent("Products", "On Click", "Add Product");
        onRefreshCart();
    }

    @Override
    public void onClickCategory(CategoriesApi.Category category) {
        Analytics.trackEvent("Products", "Category clicked", category.getName());
        selectedCategoryId = category.getId();
        // Reset so the old category's sub-category id is not sent; setSubCategories picks the new
        // one.
        selectedSubCategoryId = 0;
        categoriesAdapter.notifyDataSetChanged();
        // Old sub-categories and products are cleared and redrawn at once so they do not stay on
        // screen during the load.
        subCategories.clear();
        subCategoriesAdapter.notifyDataSetChanged();
        products.clear();
        productsAdapter.notifyDataSetChanged();
        showLoader(true);
        noDataFound(false);
        // The reply reaches setSubCategories, which continues the chain to products.
        repository.getSubCategories(selectedCategoryId);
    }

    @Override
    public void onClickDecreaseProduct(ProductsApi.Product product) {
        // Going below the minimum order quantity takes the product out of the cart
        if (product.getQuantity() <= Math.max(1, product.getMinOrderProductLimit())) {
            // Example: min 3 and quantity 3, or min 0 and quantity 1 (the floor of 1 applies),
            // clear the quantity and remove the product; quantity 4 with min 3 just drops to 3.
            product.clearQuantity();
            Cart.getInstance().remove(product);
        } else {
            product.decreaseQuantity();
            // The product is still in the cart, so its entry is updated rather than added again.
            Cart.getInstance().update(product);
        }
        onRefreshCart();
    }

    @Override
    public void onClickIncreaseProduct(ProductsApi.Product product) {
        // Same cap as the add path, which already stops at the maximum.
        if (product.getQuantity() >= product.getMaxOrderProductLimit()) {
            Dialogs.showToast(getContext(), "Max order limit reached!");
            return;
        }
        product.increaseQuantity();
        Cart.getInstance().update(product);
        onRefreshCart();
    }

    @Override
    public void onClickSubCategory(SubCategoryApi.SubCategory subCategory) {
        Analytics.trackEvent("Products", "Sub Category clicked", subCategory.getName());
        // The new id is set before the notify so the tab highlight moves to it.
        selectedSubCategoryId = subCategory.getId();
        subCategoriesAdapter.notifyDataSetChanged();
        // Cleared first so the previous sub-category's rows disappear while the new ones load.
        products.clear();
        productsAdapter.notifyDataSetChanged();
        fetchProducts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        setUpActionBar();
        setToolbarTitle(getString(R.string.products_title));

        RecyclerView vCategories = findViewById(R.id.vCategories);
        categoriesAdapter = new CategoriesAdapter(this);
        vCategories.setAdapter(categoriesAdapter);

        vSubCategories = findViewById(R.id.vSubCategories);
        subCategoriesAdapter = new SubCategoriesAdapter(this);
        vSubCategories.setAdapter(subCategoriesAdapter);

        RecyclerView vProducts = findViewById(R.id.vProducts);
        productsAdapter = new ProductsAdapter(this);
        vProducts.addItemDecoration(new ItemDecoration());
        vProducts.setAdapter(productsAdapter);

        vCartContainer = findViewById(R.id.vCartContainer);
        vCartContainer.setOnClickListener(this);
        vCartItemCount = findViewById(R.id.vCartItemCount);
        vCartTotal = findViewById(R.id.vCartTotal);

        // Each callback feeds one set method; onError hides the loader and shows the message but
        // leaves the lists as they were, so the previous rows stay visible.
        repository = new Repository(new Repository.Callback() {
            @Override
            public void onFetchCategories(List<CategoriesApi.Category> categories) {
                setCategories(categories);
            }

            @Override
            public void onFetchSubCategories(List<SubCategoryApi.SubCategory> subCategories) {
                setSubCategories(subCategories);
            }

            @Override
            public void onFetchProducts(List<ProductsApi.Product> products) {
                setProducts(products);
            }

            @Override
            public void onError(String msg) {
                showLoader(false);
                showAppDialog(msg);
            }
        });
        // Started only after every adapter, view and the repository exist, because the callbacks
        // touch all of them.
        fetchCategories();
        Analytics.trackScreen("Products");
    }

    /**
     * Redraws the rows and the cart bar after a quantity changed here or on the summary screen.
     */
    private void onRefreshCart() {
        // Redrawn first, even when the cart is empty, so every row drops back to ADD or shows its
        // new quantity.
        productsAdapter.notifyDataSetChanged();
        int count = Cart.getInstance().getSize();
        // An empty cart hides the bar entirely instead of showing zero items.
        if (count == 0) {
            vCartContainer.setVisibility(View.GONE);
            return;
        }
        vCartContainer.setVisibility(View.VISIBLE);
        // count is passed twice, once to pick the plural form and once as the format argument, so
        // 3 gives the form for 3 items.
        vCartItemCount.setText(getResources().getQuantityString(R.plurals.products_cart_items, count, count));
        // The total is whatever Cart computes, appended to the currency symbol without formatting.
        vCartTotal.setText(getString(R.string.Rs_symbol) + Cart.getInstance().getTotalPrice());
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate, when the products list is still empty and the sync does
        // nothing.
        super.onResume();
        // The summary screen may have changed, swapped or removed products meanwhile
        syncWithCart();
        onRefreshCart();
    }

    private void setCategories(List<CategoriesApi.Category> list) {
        // Hidden here, but onClickCategory below shows it again for the sub-category load.
        showLoader(false);
        categories.clear();
        categories.addAll(list);
        categoriesAdapter.notifyDataSetChanged();
        // With no categories the chain stops here and the empty state is shown.
        if (categories.isEmpty()) {
            noDataFound(true);
            return;
        }
        // The first category is selected automatically, which starts the sub-category load.
        onClickCategory(categories.get(0));
    }

    private void setProducts(List<ProductsApi.Product> list) {
        showLoader(false);
        products.clear();
        products.addAll(list);
        // Synced before onRefreshCart so each row's quantity matches the Cart before it is drawn.
        syncWithCart();
        onRefreshCart();
        // The empty state is set after the redraw and depends only on the products list.
        noDataFound(products.isEmpty());
    }

    /**
     * A category without sub-categories lists its products under sub-category 0.
     */
    private void setSubCategories(List<SubCategoryApi.SubCategory> list) {
        // The loader is left up here because a products load follows on both branches.
        subCategories.clear();
        subCategories.addAll(list);
        subCategoriesAdapter.notifyDataSetChanged();
        if (subCategories.isEmpty()) {
            // The strip is hidden, not just emptied, when the category has no sub-categories.
            vSubCategories.setVisibility(View.GONE);
            selectedSubCategoryId = 0;
            fetchProducts();
        } else {
            vSubCategories.setVisibility(View.VISIBLE);
            // Selecting the first sub-category both highlights it and loads its products.
            onClickSubCategory(subCategories.get(0));
        }
    }

    /**
     * A product already in the cart is shown as the cart's own object, so its quantity is the one
     * the cart holds.
     */
    private void syncWithCart() {
        for (int i = 0; i < products.size(); i++) {
            // The Cart is looked up by the product id converted to a string.
            ProductsApi.Product inCart = Cart.getInstance().getProducts().get(String.valueOf(products.get(i).getId()));
            if (inCart != null) {
                products.set(i, inCart);
            } else {
                // Not in the cart, so the quantity goes back to 0; this also resets a cart object
                // left in this list after the product was removed on another screen.
                products.get(i).clearQuantity();
            }
        }
    }
}
