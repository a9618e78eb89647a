/*
 * Category list for the editor's background picker. It reuses the browse screen's row layout but
 * hides its "show more" button, and it fills each row with a horizontal strip built by
 * Natural_Leonard_EditBgSubCategoryAdapter from the category's complete image list. The category
 * list is a static field shared by all instances and replaced by each constructor call.
 */
package com.valdaro.naturalphotoframe.Adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Background_SubCategoryList;
import com.valdaro.naturalphotoframe.R;

import java.util.ArrayList;

public class Natural_Leonard_EditBgCategoryAdapter extends BaseAdapter {
    /**
     * Static and shared across instances; it is separate from the identically named field in
     * Natural_Leonard_BackgroundCategoryAdapter.
     */
    public static ArrayList<Natural_Leonard_Background_SubCategoryList> categoryArrList = new ArrayList<>();
    TextView category_name;
    Natural_Leonard_EditBgSubCategoryAdapter edit_Bg_sub_categoryAdapter;
    Activity activity;
    ImageView show_more;
    LayoutInflater inflater;
    RecyclerView sub_category_recycler;


    /**
     * categoryList must be non-null because getCount calls size() on it.
     */
    public Natural_Leonard_EditBgCategoryAdapter(Activity activity, ArrayList<Natural_Leonard_Background_SubCategoryList> categoryList) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.categoryArrList = categoryList;
    }


    @Override
    public int getCount() {
        return categoryArrList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Same row layout as the browse screen, which is why its "show more" button has to be
        // hidden below.
        View rowview = inflater.inflate(R.layout.natural_leonard_adapter_category_list, viewGroup, false);
        this.category_name = rowview.findViewById(R.id.category_name);
        this.show_more = rowview.findViewById(R.id.show_more);
        this.sub_category_recycler = rowview.findViewById(R.id.sub_category_recycler);
        // The editor offers no "more" screen, so the button is hidden and takes no space.
        show_more.setVisibility(View.GONE);
        category_name.setText(categoryArrList.get(position).getName());
        // A horizontal, non-reversed strip, so each category occupies one scrolling row.
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        // Uses the full getBackgroundMainCategoryLists, not the specific subset the browse grid
        // uses, and builds a new nested adapter on every getView call.
        edit_Bg_sub_categoryAdapter = new Natural_Leonard_EditBgSubCategoryAdapter(activity, categoryArrList.get(position).getBackgroundMainCategoryLists(), categoryArrList.get(position).getName());
        sub_category_recycler.setLayoutManager(listLayoutManager);
        sub_category_recycler.setAdapter(edit_Bg_sub_categoryAdapter);

        return rowview;
    }
}
