/*
 * Lists sticker categories on the edit screen. Each row holds the category name and a horizontal
 * RecyclerView of that category's stickers, backed by the edit sticker sub-category adapter, and
 * the show-more control is hidden on every row.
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

import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Sticker_SubCategoryList;
import com.valdaro.naturalphotoframe.R;

import java.util.ArrayList;

public class Natural_Leonard_EditStickerCategoryAdapter extends BaseAdapter {


    /**
     * Static, so all instances share one list, and each constructor call replaces it with the list
     * passed in.
     */
    public static ArrayList<Natural_Leonard_Sticker_SubCategoryList> categoryArrList = new ArrayList<>();
    Activity activity;
    TextView category_name;
    LayoutInflater inflater;
    ImageView show_more;
    Natural_Leonard_EditStickerSubCategoryAdapter sticker_sub_categoryAdapter;
    RecyclerView sub_category_recycler;

    public Natural_Leonard_EditStickerCategoryAdapter(Activity activity, ArrayList<Natural_Leonard_Sticker_SubCategoryList> mainCategoryArrList){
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
        // A new row is inflated on each call and the passed view is never reused. Every call
        // therefore also builds a fresh sub-adapter and layout manager.
        view = inflater.inflate(R.layout.natural_leonard_adapter_category_list,parent,false);

        category_name = view.findViewById(R.id.category_name);
        show_more = view.findViewById(R.id.show_more);
        sub_category_recycler = view.findViewById(R.id.sub_category_recycler);

        category_name.setText(categoryArrList.get(position).getName());

        show_more.setVisibility(View.GONE);

        LinearLayoutManager listLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false);
        // The category's name is passed to the sub-adapter along with its sticker list.
        sticker_sub_categoryAdapter = new Natural_Leonard_EditStickerSubCategoryAdapter(activity,categoryArrList.get(position).getStickerMainCategoryLists(),categoryArrList.get(position).getName());
        sub_category_recycler.setLayoutManager(listLayoutManager);
        sub_category_recycler.setAdapter(sticker_sub_categoryAdapter);
        return view;
    }
}
