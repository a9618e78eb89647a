/*
 * Builds one row per background category for a list: each row shows the category name, a "show
 * more" button that opens Natural_Leonard_Bg_MoreCategoryListActivity, and a nested three-column
 * grid filled by Natural_Leonard_Bg_Sub_CategoryAdapter. The grid shows each category's specific
 * subset of images, while the button hands the next screen the category's complete image list
 * together with the background storage folder path. The category list lives in a static field, so
 * every instance reads whichever list the most recent constructor call stored.
 */
package com.valdaro.naturalphotoframe.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdaro.naturalphotoframe.Class.Natural_Leonard_GlobalConstant;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Background_SubCategoryList;
import com.valdaro.naturalphotoframe.Natural_Leonard_Bg_MoreCategoryListActivity;
import com.valdaro.naturalphotoframe.R;

import java.util.ArrayList;

public class Natural_Leonard_BackgroundCategoryAdapter extends BaseAdapter {
    /**
     * Static, so it is shared by all instances of this adapter, and each constructor call replaces
     * it for all of them.
     */
    public static ArrayList<Natural_Leonard_Background_SubCategoryList> categoryArrList = new ArrayList<>();
    TextView category_name;
    ImageView show_more;
    RecyclerView sub_category_recycler;
    Natural_Leonard_Bg_Sub_CategoryAdapter NaturalLeonardBg_sub_categoryAdapter;
    Activity activity;
    LayoutInflater inflater;

    /**
     * categoryList must be non-null, because getCount calls size() on it directly.
     */
    public Natural_Leonard_BackgroundCategoryAdapter(FragmentActivity activity, ArrayList<Natural_Leonard_Background_SubCategoryList> categoryList) {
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
        // Rows are addressed only by position into categoryArrList, so no item object or stable id
        // is exposed to the list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is ignored, so each row also
        // builds its own grid adapter.
        View rowview = inflater.inflate(R.layout.natural_leonard_adapter_category_list, viewGroup, false);
        this.category_name = rowview.findViewById(R.id.category_name);
        this.show_more = rowview.findViewById(R.id.show_more);
        this.sub_category_recycler = rowview.findViewById(R.id.sub_category_recycler);
        category_name.setText(categoryArrList.get(position).getName());
        // position is final so the listener reads the category this row was built for when it is
        // tapped.
        show_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Natural_Leonard_Bg_MoreCategoryListActivity.class);
                // "Seemore" carries getBackgroundMainCategoryLists, the full list, while the grid
                // below shows getBackgroundMainCategoryListsSpecific, so the next screen can list
                // more images than the row does.
                intent.putExtra("Seemore", categoryArrList.get(position).getBackgroundMainCategoryLists());
                intent.putExtra("categoryName", categoryArrList.get(position).getName());
                // Passing the storage path lets the next screen check downloads in the same folder
                // the cell icons here are checked against.
                intent.putExtra("downloadpath",Natural_Leonard_GlobalConstant.background_storage_path);
                activity.startActivity(intent);
            }
        });
        // Three columns per row, so a category with 7 specific items renders as 3 grid rows (3 + 3
        // + 1).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,3);
        NaturalLeonardBg_sub_categoryAdapter = new Natural_Leonard_Bg_Sub_CategoryAdapter(activity, categoryArrList.get(position).getBackgroundMainCategoryListsSpecific(), categoryArrList.get(position).getName());
        sub_category_recycler.setLayoutManager(gridLayoutManager);
        sub_category_recycler.setAdapter(NaturalLeonardBg_sub_categoryAdapter);

        return rowview;
    }
}
