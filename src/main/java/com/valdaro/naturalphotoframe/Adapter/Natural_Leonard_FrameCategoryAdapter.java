/*
 * Lists frame categories. Each row shows the category name, a three-column grid of a subset of its
 * frames, and a show-more control. The grid is backed by the frame sub-category adapter, using the
 * list from getframeMainCategoryListsSpecific. Show-more starts the more-category activity with
 * the list from getframeMainCategoryLists, the category name and the frame storage path as extras.
 */
package com.valdaro.naturalphotoframe.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdaro.naturalphotoframe.Class.Natural_Leonard_GlobalConstant;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Frame_SubCategoryList;
import com.valdaro.naturalphotoframe.Natural_Leonard_Frame_MoreCategoryListActivity;
import com.valdaro.naturalphotoframe.R;

import java.util.ArrayList;

public class Natural_Leonard_FrameCategoryAdapter extends BaseAdapter{

    /**
     * Static, so all instances share one list, and each constructor call replaces it with the list
     * passed in.
     */
    public static ArrayList<Natural_Leonard_Frame_SubCategoryList> categoryArrList = new ArrayList<>();
    Activity activity;
    TextView category_name;
    LayoutInflater inflater;
    ImageView show_more;
    Natural_Leonard_Frame_Sub_CategoryAdapter naturalLeonardFrame_sub_categoryAdapter;
    RecyclerView sub_category_recycler;

    public Natural_Leonard_FrameCategoryAdapter(Activity activity, ArrayList<Natural_Leonard_Frame_SubCategoryList> mainCategoryArrList){
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.categoryArrList = mainCategoryArrList;
    }

    @Override
    public int getCount() {
        return categoryArrList.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is given, so callers get null and 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated on each call and the passed view is never reused. Each call
        // therefore also builds a new grid manager and sub-adapter.
        view = inflater.inflate(R.layout.natural_leonard_adapter_category_list,parent,false);

        category_name = view.findViewById(R.id.category_name);
        show_more = view.findViewById(R.id.show_more);
        sub_category_recycler = view.findViewById(R.id.sub_category_recycler);

        category_name.setText(categoryArrList.get(position).getName());

        show_more.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(activity, Natural_Leonard_Frame_MoreCategoryListActivity.class);
                // The keys Seemore, categoryName and downloadpath are what the started activity
                // has to read to get the full list, the title and the folder.
                i.putExtra("Seemore", categoryArrList.get(position).getframeMainCategoryLists());
                i.putExtra("categoryName",categoryArrList.get(position).getName());
                i.putExtra("downloadpath", Natural_Leonard_GlobalConstant.frame_storage_path);
                activity.startActivity(i);
            }
        });

        GridLayoutManager listLayoutManager = new GridLayoutManager(activity,3);
        naturalLeonardFrame_sub_categoryAdapter = new Natural_Leonard_Frame_Sub_CategoryAdapter(activity,categoryArrList.get(position).getframeMainCategoryListsSpecific(),categoryArrList.get(position).getName());
        sub_category_recycler.setLayoutManager(listLayoutManager);
        sub_category_recycler.setAdapter(naturalLeonardFrame_sub_categoryAdapter);
        return view;
    }
}
