/*
 * Lists wellness subcategories in a RecyclerView and opens WellnessSubCategoryActivity for the one
 * the user picks. The list is built locally as six entries, each created with a null argument, and
 * handed to the adapter when the view is created. The adapter calls back into onSelectSubCategory,
 * which sends the chosen entry as the "DATA" extra. A category id is read from the arguments in
 * onCreate.
 */
package dorlelor.app.com.yesmadamservices.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.service.model.WellnessSubcategory;
import dorlelor.app.com.yesmadamservices.views.activity.WellnessSubCategoryActivity;
import dorlelor.app.com.yesmadamservices.views.adapter.WellnessSubCategoriesAdapter;

public class WellnessFragment extends BaseFragment implements WellnessSubCategoriesAdapter.Callback {

    private RecyclerView vRecyclerView;
    private WellnessSubCategoriesAdapter mWellnessSubCategoriesAdapter;

    private String mCategoryId;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_wellness;
    }


    /**
     * Builds a new list on each call, always six entries in fixed order, none taking data from the
     * server or the category id.
     */
    private List<WellnessSubcategory> getSubCategories() {

        List<WellnessSubcategory> list = new ArrayList<>();

        WellnessSubcategory massage = new WellnessSubcategory(null);
        WellnessSubcategory facial = new WellnessSubcategory(null);
        WellnessSubcategory parlour = new WellnessSubcategory(null);
        WellnessSubcategory makeup = new WellnessSubcategory(null);
        WellnessSubcategory maniPedi = new WellnessSubcategory(null);
        WellnessSubcategory hairSpa = new WellnessSubcategory(null);

        list.add(massage);
        list.add(facial);
        list.add(parlour);
        list.add(makeup);
        list.add(maniPedi);
        list.add(hairSpa);

        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            // Stays null when there are no arguments, and is empty when the key is absent.
            mCategoryId = getArguments().getString("CATEGORY_ID", "");
        }
    }

    /**
     * Stores the category id under the same key that onCreate reads.
     */
    public static WellnessFragment newInstance(String catId) {

        WellnessFragment fragment = new WellnessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CATEGORY_ID", catId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        vRecyclerView = view.findViewById(R.id.recyclerView);
        mWellnessSubCategoriesAdapter = new WellnessSubCategoriesAdapter(this);
        vRecyclerView.setAdapter(mWellnessSubCategoriesAdapter);
        // Filled once per view creation from the fixed list.
        mWellnessSubCategoriesAdapter.update(getSubCategories());

    }

    @Override
    public void onSelectSubCategory(WellnessSubcategory subcatogery) {

        Intent intent = new Intent(getContext(), WellnessSubCategoryActivity.class);
        intent.putExtra("DATA", subcatogery);
        startActivity(intent);
    }
}
