/*
 * Beauty-coin products tab. It holds a RecyclerView with a products adapter and a pull-to-refresh.
 * Both the refresh and view creation call fetchProducts.
 */
package dorlelor.app.com.yesmadamservices.views.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.views.adapter.BeautyCoinsProductsAdapter;

public class BeautyCoinsProductsFragment extends BaseFragment {
    private BeautyCoinsProductsAdapter productsAdapter;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_beauty_coins_product;
    }

    public static BeautyCoinsProductsFragment newInstance() {
        return new BeautyCoinsProductsFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // The adapter is created without a callback or data from this fragment.
        recyclerView.setAdapter(productsAdapter = new BeautyCoinsProductsAdapter());
        SwipeRefreshLayout vSwipeRefresh = view.findViewById(R.id.swipeRefresh);
        vSwipeRefresh.setOnRefreshListener(() -> {
            // The spinner is cleared before fetchProducts runs, so it never waits for the fetch.
            vSwipeRefresh.setRefreshing(false);
            fetchProducts();
        });
        fetchProducts();
    }

    private void fetchProducts() {
    }
}
