/*
 * Builds one row per sticker category, each showing the category name, a show-more control and a
 * nested three-column RecyclerView of that category's stickers. getView inflates a fresh row and
 * points the fields category_name, show_more and sub_category_recycler at that row's views. It
 * then gives the nested list a new Natural_Leonard_Sticker_Sub_CategoryAdapter built from
 * getStickerMainCategoryListsSpecific. Show-more opens the full category list with the stickers
 * from getStickerMainCategoryLists. The category list sits in a static field that each constructor
 * overwrites.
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
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Sticker_SubCategoryList;
import com.valdaro.naturalphotoframe.Natural_Leonard_Sticker_MoreCategoryListActivity;
import com.valdaro.naturalphotoframe.R;

import java.util.ArrayList;

public class Natural_Leonard_StickerCategoryAdapter extends BaseAdapter {


    Activity activity;
    LayoutInflater inflater;

    /**
     * Static and reassigned by each constructor, so every instance reads the list passed most
     * recently.
     */
    public static ArrayList<Natural_Leonard_Sticker_SubCategoryList> categoryArrList = new ArrayList<>();

    /**
     * These fields hold only the views of the row built by the latest getView call; each call
     * reassigns them and reads them within that call.
     */
    TextView category_name;
    ImageView show_more;
    Natural_Leonard_Sticker_Sub_CategoryAdapter naturalLeonardSticker_sub_categoryAdapter;
    RecyclerView sub_category_recycler;



    public Natural_Leonard_StickerCategoryAdapter(Activity activity, ArrayList<Natural_Leonard_Sticker_SubCategoryList> categoryArrList) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        Natural_Leonard_StickerCategoryAdapter.categoryArrList = categoryArrList;
    }


    public int getCount() {
        return categoryArrList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated every call while convertView is ignored, so each row gets its own
        // nested RecyclerView and adapter.
        convertView = inflater.inflate(R.layout.natural_leonard_adapter_category_list, parent, false);
        category_name = convertView.findViewById(R.id.category_name);
        show_more = convertView.findViewById(R.id.show_more);
        sub_category_recycler = convertView.findViewById(R.id.sub_category_recycler);
        category_name.setText(categoryArrList.get(position).getName());


        show_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Natural_Leonard_Sticker_MoreCategoryListActivity.class);
                // Show-more sends the list from getStickerMainCategoryLists, while the nested grid
                // below is built from getStickerMainCategoryListsSpecific.
                intent.putExtra("Seemore", categoryArrList.get(position).getStickerMainCategoryLists());
                intent.putExtra("categoryName", categoryArrList.get(position).getName());
                intent.putExtra("downloadpath", Natural_Leonard_GlobalConstant.sticker_storage_path);
                activity.startActivity(intent);
            }
        });

        // The nested grid lays its stickers out three per line.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        // The category name goes to the nested adapter so its taps can pass it on to the sticker
        // download screen.
        naturalLeonardSticker_sub_categoryAdapter = new Natural_Leonard_Sticker_Sub_CategoryAdapter(activity, categoryArrList.get(position).getStickerMainCategoryListsSpecific(), categoryArrList.get(position).getName());
        sub_category_recycler.setLayoutManager(gridLayoutManager);
        sub_category_recycler.setAdapter(naturalLeonardSticker_sub_categoryAdapter);


        return convertView;
    }


}
