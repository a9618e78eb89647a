/*
 * Shows one row per frame in a category, each with its thumbnail and an icon telling whether that
 * frame is already saved on the device, and opens the download screen when a thumbnail is tapped.
 * The constructor stores the list and the category name. onCreateViewHolder inflates a row and
 * dataholder caches its two image views. onBindViewHolder loads the thumbnail with Picasso,
 * derives the status from local files and attaches the click listener. The adapter holds the
 * caller's list itself, so later changes to that list show up only after the caller notifies the
 * adapter.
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
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Frame_MainCategoryList;
import com.valdaro.naturalphotoframe.Natural_Leonard_DownloadFrameActivity;
import com.valdaro.naturalphotoframe.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class Natural_Leonard_Frame_Sub_CategoryAdapter extends RecyclerView.Adapter<Natural_Leonard_Frame_Sub_CategoryAdapter.dataholder> {
    Activity activity;
    String Category_nm;
    /**
     * The empty initial list is replaced by the constructor argument, so getItemCount relies on
     * that argument being non-null.
     */
    ArrayList<Natural_Leonard_Frame_MainCategoryList> FrameMainCategoryLists =new ArrayList<>();
    LayoutInflater inflater;


    public Natural_Leonard_Frame_Sub_CategoryAdapter(Activity activity, ArrayList<Natural_Leonard_Frame_MainCategoryList> category_frame_image, String category_nm) {
        this.FrameMainCategoryLists = category_frame_image;
        this.activity = activity;
        this.Category_nm=category_nm;
        inflater = LayoutInflater.from(activity);
    }



    @NonNull
    @Override
    public dataholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = inflater.inflate(R.layout.natural_leonard_adapter_sub_category, parent, false);
        return new dataholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final dataholder holder, final int position) {

        Picasso.with(activity).load(FrameMainCategoryLists.get(position).getThumb_img()).into(holder.sub_category_img);


        // When the frame folder is missing, the row shows not-downloaded without looking for the
        // individual file.
        if(new File(Natural_Leonard_GlobalConstant.frame_storage_path).exists()){
            // The file name is the text after the last '/' of the banner URL, e.g.
            // "a/b/frame1.png" gives "frame1.png"; with no '/', lastIndexOf gives -1 and the whole
            // string is kept.
            String filename=FrameMainCategoryLists.get(position).getBanner_img().substring(FrameMainCategoryLists.get(position).getBanner_img().lastIndexOf('/')+1);
            // No separator is inserted between folder and name here, so the ending of
            // frame_storage_path decides the exact file path checked.
            if(new File(Natural_Leonard_GlobalConstant.frame_storage_path +filename).exists()){
                // Every branch sets an icon, so a recycled holder never keeps the previous row's
                // status.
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
                // The download screen receives the full banner URL, the category name and the
                // frame folder under the keys "image", "name" and "downloadpath".
                Intent i = new Intent(activity,Natural_Leonard_DownloadFrameActivity.class);
                i.putExtra("image",FrameMainCategoryLists.get(position).getBanner_img());
                i.putExtra("name",Category_nm);
                i.putExtra("downloadpath",Natural_Leonard_GlobalConstant.frame_storage_path);
                activity.startActivity(i);
            }
        });

    }

    public int getItemCount() {
        return FrameMainCategoryLists.size();
    }

    /**
     * Looks up the thumbnail and status views once per inflated row, so each bind reuses them
     * without calling findViewById again.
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
