/*
 * Shows one row per sticker in a category, with its thumbnail and an icon telling whether the
 * sticker file is already saved locally. Tapping a thumbnail opens the sticker download screen.
 * onCreateViewHolder inflates the shared sub-category row layout and dataholder caches its views.
 * onBindViewHolder loads the thumbnail with Picasso, checks the sticker folder for the file named
 * at the end of the banner URL, and wires the click with the banner URL, category name and sticker
 * folder. It is also used as the nested grid adapter inside each sticker category row.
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
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Sticker_MainCategoryList;
import com.valdaro.naturalphotoframe.Natural_Leonard_DownloadStickerActivity;
import com.valdaro.naturalphotoframe.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class Natural_Leonard_Sticker_Sub_CategoryAdapter extends RecyclerView.Adapter<Natural_Leonard_Sticker_Sub_CategoryAdapter.dataholder> {
    Activity activity;
    String Category_nm;
    /**
     * There is no default list, so the constructor argument must be non-null before getItemCount
     * is called.
     */
    ArrayList<Natural_Leonard_Sticker_MainCategoryList> StickerMainCategoryLists;
    LayoutInflater inflater;


    public Natural_Leonard_Sticker_Sub_CategoryAdapter(Activity activity, ArrayList<Natural_Leonard_Sticker_MainCategoryList> category_sticker_image, String category_nm) {
        this.StickerMainCategoryLists = category_sticker_image;
        this.activity = activity;
        this.Category_nm=category_nm;
        inflater = LayoutInflater.from(activity);
    }



    @NonNull
    @Override
    public dataholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the frame sub-category adapter, with the same two view ids.
        View view = inflater.inflate(R.layout.natural_leonard_adapter_sub_category, parent, false);
        return new dataholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final dataholder holder, final int position) {

        Picasso.with(activity).load(StickerMainCategoryLists.get(position).getThumb_img()).into(holder.sub_category_img);

        // If the sticker folder is missing, the not-downloaded icon is chosen without checking for
        // the individual file.
        if(new File(Natural_Leonard_GlobalConstant.sticker_storage_path).exists()){
            // The text after the last '/' is the file name, e.g. "x/y/sticker2.png" gives
            // "sticker2.png"; a URL without '/' keeps the whole string because -1 + 1 is 0.
            String filename= StickerMainCategoryLists.get(position).getBanner_img().substring(StickerMainCategoryLists.get(position).getBanner_img().lastIndexOf('/')+1);
            if(new File(Natural_Leonard_GlobalConstant.sticker_storage_path +filename).exists()){
                // Both outcomes set an icon, so a recycled row cannot show the status of a
                // different sticker.
                holder.btn_download.setImageResource(R.drawable.natural_leonard_ic_downloaded);
            }else{
                holder.btn_download.setImageResource(R.drawable.natural_leonard_ic_not_download);
            }
        }else{
            holder.btn_download.setImageResource(R.drawable.natural_leonard_ic_not_download);

        }

        holder.sub_category_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download screen reads "image", "name" and "downloadpath" to know what to
                // fetch, its category and the sticker folder to save into.
                Intent i = new Intent(activity, Natural_Leonard_DownloadStickerActivity.class);
                i.putExtra("image",StickerMainCategoryLists.get(position).getBanner_img());
                i.putExtra("name",Category_nm);
                i.putExtra("downloadpath",Natural_Leonard_GlobalConstant.sticker_storage_path);
               activity.startActivity(i);
            }
        });

    }

    public int getItemCount() {
        return StickerMainCategoryLists.size();
    }

    /**
     * Caches the thumbnail and status views once per inflated row so binds reuse them.
     */
    public class dataholder extends RecyclerView.ViewHolder {

        ImageView btn_download;
        ImageView sub_category_img;

        public dataholder(@NonNull View itemView) {
            super(itemView);
            sub_category_img = itemView.findViewById(R.id.sub_category_img);
            btn_download = itemView.findViewById(R.id.btn_download);

        }
    }
}
