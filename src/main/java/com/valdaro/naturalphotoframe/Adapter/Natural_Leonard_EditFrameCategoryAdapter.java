/*
 * Category list for the editor's frame picker. It builds one row per frame category with the "show
 * more" button hidden, and fills each row with a horizontal strip built by
 * Natural_Leonard_EditFrame_Sub_CategoryAdapter from the category's full frame list. The category
 * list is a static field that every instance shares and each constructor call replaces.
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

import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Frame_SubCategoryList;
import com.valdaro.naturalphotoframe.R;

import java.util.ArrayList;

public class Natural_Leonard_EditFrameCategoryAdapter extends BaseAdapter {
    /**
     * Static and shared across instances of this adapter only; other adapters keep their own
     * static lists.
     */
    public static ArrayList<Natural_Leonard_Frame_SubCategoryList> categoryArrList = new ArrayList<>();
    TextView category_name;
    ImageView show_more;
    RecyclerView sub_category_recycler;
    Natural_Leonard_EditFrame_Sub_CategoryAdapter frame_sub_categoryAdapter;
    Activity activity;
    LayoutInflater inflater;

    /**
     * categoryList must be non-null because getCount calls size() on it.
     */
    public Natural_Leonard_EditFrameCategoryAdapter(Activity activity, ArrayList<Natural_Leonard_Frame_SubCategoryList> categoryList) {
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
        // A fresh row is inflated each time, so the passed-in view is not reused and every row
        // builds its own nested adapter.
        View rowview = inflater.inflate(R.layout.natural_leonard_adapter_category_list, viewGroup, false);
        this.category_name = rowview.findViewById(R.id.category_name);
        this.show_more = rowview.findViewById(R.id.show_more);
        this.sub_category_recycler = rowview.findViewById(R.id.sub_category_recycler);
        // The shared row layout includes a "show more" button, which this picker hides.
        show_more.setVisibility(View.GONE);
        category_name.setText(categoryArrList.get(position).getName());
        // Horizontal, non-reversed, so each frame category occupies one scrolling row.
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        // The frame strip receives the category's full list and its name, mirroring how the
        // background picker builds its strip.
        frame_sub_categoryAdapter = new Natural_Leonard_EditFrame_Sub_CategoryAdapter(activity, categoryArrList.get(position).getframeMainCategoryLists(), categoryArrList.get(position).getName());
        sub_category_recycler.setLayoutManager(listLayoutManager);
        sub_category_recycler.setAdapter(frame_sub_categoryAdapter);

        return rowview;
    }
}
