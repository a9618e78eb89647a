/*
 * Horizontal strip of backgrounds inside the editor's picker. Each cell shows a thumbnail and a
 * download icon chosen by whether the banner's file exists in the background storage folder. A tap
 * shows a spinner, loads the full banner through a Picasso Target, writes it as a PNG into that
 * folder, then updates the editor through static fields of Natural_Leonard_EditActivity: it closes
 * the builder dialog, hides bg_offline_layout and tr_img, and loads the banner into bg_img. Any
 * exception while saving or updating is routed to onBitmapFailed, which dismisses the spinner and
 * shows a toast.
 */
package com.valdaro.naturalphotoframe.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.valdaro.naturalphotoframe.Class.Natural_Leonard_GlobalConstant;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Background_MainCategoryList;
import com.valdaro.naturalphotoframe.Natural_Leonard_EditActivity;
import com.valdaro.naturalphotoframe.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Natural_Leonard_EditBgSubCategoryAdapter extends RecyclerView.Adapter<Natural_Leonard_EditBgSubCategoryAdapter.dataholder> {

    ArrayList<Natural_Leonard_Background_MainCategoryList> BackgroundMainCategoryLists = new ArrayList<>();
    Activity activity;
    LayoutInflater inflater;
    String Category_nm;
    /**
     * A new dialog is created on each tap and dismissed by the load callbacks.
     */
    private ProgressDialog progressDialog;
    // Picasso holds its target weakly, so the one loading is kept here until it is called back.
    private Target target;

    /**
     * sub_category_List must be non-null because getItemCount reads its size.
     */
    public Natural_Leonard_EditBgSubCategoryAdapter(Activity activity, ArrayList<Natural_Leonard_Background_MainCategoryList> sub_category_List, String nm) {
        this.BackgroundMainCategoryLists = sub_category_List;
        this.activity = activity;
        this.Category_nm = nm;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public dataholder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.natural_leonard_adapter_sub_category, parent, false);
        return new dataholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final dataholder holder, final int position) {
        Picasso.with(activity).load(BackgroundMainCategoryLists.get(position).getThumb_img()).into(holder.sub_category_img);
        final File downloadpath = new File(Natural_Leonard_GlobalConstant.background_storage_path);
        // Computed once per bind and final so the click callback can use it; the same name drives
        // both the existence check here and the save file name, so "bg/a1.png" is checked and
        // saved as "a1.png".
        final String name = BackgroundMainCategoryLists.get(position).getBanner_img().substring(BackgroundMainCategoryLists.get(position).getBanner_img().lastIndexOf('/') + 1);
        // Each branch sets the icon because holders are recycled.
        if (downloadpath.exists()) {
            // Plain concatenation, so the storage path must end with a separator.
            File download_path = new File(Natural_Leonard_GlobalConstant.background_storage_path + name);
            if (download_path.exists()) {
                holder.btn_download.setImageResource(R.drawable.natural_leonard_ic_downloaded);
            } else {
                holder.btn_download.setImageResource(R.drawable.natural_leonard_ic_not_download);
            }
        } else {
            holder.btn_download.setImageResource(R.drawable.natural_leonard_ic_not_download);
        }

        holder.sub_category_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown before the load starts so both callbacks have a dialog to dismiss.
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Loading...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
                // Assigning the new Target to the field in the same expression keeps a strong
                // reference until Picasso calls back.
                Picasso.with(activity).load(BackgroundMainCategoryLists.get(position).getBanner_img()).into(target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Save the banner locally, then show it as the editor background
                        try {
                            String savePath = Natural_Leonard_GlobalConstant.background_storage_path;
                            // mkdir creates only the last folder and fails if a parent is missing;
                            // the exists check then falls back to mkdirs, which creates the whole
                            // chain.
                            new File(savePath).mkdir();
                            File dir = new File(savePath);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            // Saving under the name used in the existence check means later binds
                            // of this item show the downloaded icon.
                            File file = new File(dir, name);
                            FileOutputStream fOut = new FileOutputStream(file);
                            try {
                                // PNG is lossless, so the quality argument 90 does not change the
                                // output.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                                fOut.flush();
                            } finally {
                                fOut.close();
                            }
                            // The editor updates run only after the file is written, so a failed
                            // save leaves the editor unchanged apart from the toast.
                            progressDialog.dismiss();
                            // These static fields of Natural_Leonard_EditActivity must be set
                            // before any tap, or the resulting exception is reported as "Image not
                            // saved".
                            Natural_Leonard_EditActivity.builder.dismiss();
                            Natural_Leonard_EditActivity.bg_offline_layout.setVisibility(View.GONE);
                            // Loads the banner by URL again rather than from the saved file.
                            Picasso.with(activity).load(BackgroundMainCategoryLists.get(position).getBanner_img()).into(Natural_Leonard_EditActivity.bg_img);
                            Natural_Leonard_EditActivity.tr_img.setVisibility(View.GONE);
                        } catch (Exception e) {
                            // Shares Picasso's failure path so I/O errors and load errors end the
                            // same way.
                            onBitmapFailed(null);
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        // Reached both from Picasso on a failed load and from the catch above.
                        progressDialog.dismiss();
                        Toast.makeText(activity, "Image not saved", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });
            }
        });
    }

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
