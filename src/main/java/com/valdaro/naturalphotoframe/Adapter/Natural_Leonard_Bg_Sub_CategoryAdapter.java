/*
 * RecyclerView adapter for the grid inside each background category row. Each cell loads its
 * thumbnail, sets a downloaded or not-downloaded icon by checking whether the banner's file name
 * exists in the background storage folder, and on tap opens
 * Natural_Leonard_DownloadBackgroundActivity. The tap passes the full banner URL, the category
 * name given to the constructor, and the storage path.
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
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Background_MainCategoryList;
import com.valdaro.naturalphotoframe.Natural_Leonard_DownloadBackgroundActivity;
import com.valdaro.naturalphotoframe.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class Natural_Leonard_Bg_Sub_CategoryAdapter extends RecyclerView.Adapter<Natural_Leonard_Bg_Sub_CategoryAdapter.dataholder> {
    /**
     * The initial empty list is replaced by the constructor argument, which must be non-null
     * because getItemCount reads its size.
     */
    ArrayList<Natural_Leonard_Background_MainCategoryList> BackgroundMainCategoryLists = new ArrayList<>();
    Activity activity;
    LayoutInflater inflater;
    /**
     * Sent as the "name" extra on tap; it is the parent row's category name.
     */
    String Category_nm;

    public Natural_Leonard_Bg_Sub_CategoryAdapter(Activity activity, ArrayList<Natural_Leonard_Background_MainCategoryList> sub_category_List, String nm) {
        this.BackgroundMainCategoryLists = sub_category_List;
        this.activity = activity;
        this.Category_nm = nm;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public dataholder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Inflating with the parent but attachToRoot false lets the cell take the grid's layout
        // params while RecyclerView does the attaching itself.
        View view = inflater.inflate(R.layout.natural_leonard_adapter_sub_category, parent, false);
        return new dataholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final dataholder holder, final int position) {
        Picasso.with(activity).load(BackgroundMainCategoryLists.get(position).getThumb_img()).into(holder.sub_category_img);
        // Every branch sets the icon because holders are recycled, and a reused cell would
        // otherwise keep the previous item's icon.
        File downloadpath = new File(Natural_Leonard_GlobalConstant.background_storage_path);
        if (downloadpath.exists()) {
            // The file name is the banner URL's text after its last '/', for example "bg/a1.png"
            // gives "a1.png"; this must match the name the download screen saves under for the
            // icon to show as downloaded.
            String filename = BackgroundMainCategoryLists.get(position).getBanner_img().substring(BackgroundMainCategoryLists.get(position).getBanner_img().lastIndexOf('/') + 1);
            // Plain concatenation, so the storage path must end with a separator.
            File download_path = new File(Natural_Leonard_GlobalConstant.background_storage_path + filename);
            if (download_path.exists()) {
                holder.btn_download.setImageResource(R.drawable.natural_leonard_ic_downloaded);
            } else {
                holder.btn_download.setImageResource(R.drawable.natural_leonard_ic_not_download);
            }
        } else {
            holder.btn_download.setImageResource(R.drawable.natural_leonard_ic_not_download);
        }
        // A new listener replaces the old one on each bind, so a recycled cell opens the item at
        // its current position.
        holder.sub_category_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, Natural_Leonard_DownloadBackgroundActivity.class);
                // The full-size banner URL is sent, not the thumbnail shown in the cell.
                intent.putExtra("image",BackgroundMainCategoryLists.get(position).getBanner_img());
                intent.putExtra("name",Category_nm);
                intent.putExtra("downloadpath",Natural_Leonard_GlobalConstant.background_storage_path);
                activity.startActivity(intent);
            }
        });
    }
    /**
     * Caches the thumbnail and download-icon views so binding does not repeat findViewById.
     */
    public class dataholder extends RecyclerView.ViewHolder {
        ImageView sub_category_img, btn_download;

        public dataholder(@NonNull View itemView) {
            super(itemView);
            sub_category_img = itemView.findViewById(R.id.sub_category_img);
            btn_download = itemView.findViewById(R.id.btn_download);
        }
    }

    @Override
    public int getItemCount() {
        return BackgroundMainCategoryLists.size();
    }


}
