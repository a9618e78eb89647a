/*
 * Lists background categories, one banner image per row, each with a view-more control that opens
 * the full background list of that category. The constructor writes the caller's list into a
 * static field, so all instances, and any code reading categoryArrList, share the list given to
 * the most recent constructor. onBindViewHolder loads the banner with Picasso and sets up the
 * click that passes the category's backgrounds, name and storage folder to the next screen.
 */
package com.valdaro.naturalphotoframe.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valdaro.naturalphotoframe.Class.Natural_Leonard_GlobalConstant;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Background_SubCategoryList;
import com.valdaro.naturalphotoframe.Natural_Leonard_Bg_MoreCategoryListActivity;
import com.valdaro.naturalphotoframe.Natural_Leonard_MainActivity;
import com.valdaro.naturalphotoframe.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Natural_Leonard_StartBgBackgroundAdapter extends RecyclerView.Adapter<Natural_Leonard_StartBgBackgroundAdapter.ViewHolder> {

    Activity activity;
    LayoutInflater inflater;

    /**
     * Static, so the assignment through this in the constructor replaces the list for the whole
     * class, not for one instance.
     */
    public static ArrayList<Natural_Leonard_Background_SubCategoryList> categoryArrList=new ArrayList<>();

    /**
     * Takes the main activity specifically but stores it as a plain Activity, which is used for
     * the inflater, Picasso and starting the next screen.
     */
    public Natural_Leonard_StartBgBackgroundAdapter(Natural_Leonard_MainActivity natural_leonard_mainActivity, ArrayList<Natural_Leonard_Background_SubCategoryList> category_arrList) {
        this.activity=natural_leonard_mainActivity;
        this.categoryArrList=category_arrList;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the row itself.
        View view = inflater.inflate(R.layout.natural_leonard_start_backgroundlist_adpter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {
        // Bound through the holder, so a recycled row shows and opens its own category.
        Picasso.with(activity).load(categoryArrList.get(i).getImg_main_banner()).into(holder.homeimage);
        holder.view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Natural_Leonard_Bg_MoreCategoryListActivity.class);
                // The next screen reads the category's backgrounds, its name and the background
                // folder back under the keys "Seemore", "categoryName" and "downloadpath".
                intent.putExtra("Seemore",categoryArrList.get(i).getBackgroundMainCategoryLists());
                intent.putExtra("categoryName",categoryArrList.get(i).getName());
                intent.putExtra("downloadpath", Natural_Leonard_GlobalConstant.background_storage_path);
                activity.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared static list, so replacing that list elsewhere changes the
        // count once the adapter is notified.
        return categoryArrList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView view_more;
        private ImageView homeimage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            homeimage = itemView.findViewById(R.id.homeimage);
            view_more = itemView.findViewById(R.id.view_more);
        }
    }
}
