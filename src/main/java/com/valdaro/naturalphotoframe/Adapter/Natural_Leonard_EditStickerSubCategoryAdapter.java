/*
 * Shows one sticker category as a row of thumbnails. A tap downloads the full sticker image, saves
 * it as a PNG in the sticker storage folder and adds it to the editor as a sticker. Each bound row
 * gets a downloaded or not-downloaded icon, depending on whether that folder already holds a file
 * named after the banner address's last path segment. On success the tap's Picasso load writes the
 * file, closes the spinner and the edit activity's dialog, hides its sticker offline layout and
 * decodes the saved file into a new sticker. Any error closes the spinner and shows a toast.
 */
package com.valdaro.naturalphotoframe.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.valdaro.naturalphotoframe.Class.Natural_Leonard_GlobalConstant;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Sticker_MainCategoryList;
import com.valdaro.naturalphotoframe.Natural_Leonard_EditActivity;
import com.valdaro.naturalphotoframe.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Natural_Leonard_EditStickerSubCategoryAdapter extends RecyclerView.Adapter<Natural_Leonard_EditStickerSubCategoryAdapter.dataholder>{

    ArrayList<Natural_Leonard_Sticker_MainCategoryList> StickerMainCategoryLists;
    Activity activity;
    LayoutInflater inflater;
    String Category_nm;
    /**
     * Replaced on every tap, and the load callbacks dismiss whichever dialog it holds when they
     * run, which is the one from the latest tap.
     */
    private ProgressDialog progressDialog;
    // Picasso holds its target weakly, so the one loading is kept here until it is called back.
    private Target target;

    public Natural_Leonard_EditStickerSubCategoryAdapter(Activity activity, ArrayList<Natural_Leonard_Sticker_MainCategoryList> StickerMainCategoryLists, String Category_nm){
        this.StickerMainCategoryLists = StickerMainCategoryLists;
        this.activity = activity;
        this.Category_nm = Category_nm;
        inflater = LayoutInflater.from(activity);

    }
    @NonNull
    @Override
    public dataholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.natural_leonard_adapter_sub_category,viewGroup,false);
        return new dataholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final dataholder dataholder, final int i) {
        Picasso.with(activity).load(StickerMainCategoryLists.get(i).getThumb_img()).into(dataholder.sub_category_img);

        File f = new File(Natural_Leonard_GlobalConstant.sticker_storage_path);
        // Takes the text after the last '/', so a banner address ending in /stickers/star.png
        // gives star.png. With no '/' at all, lastIndexOf returns -1 and the whole string is used.
        // The same name is used for the check and for the saved file.
        final String name = StickerMainCategoryLists.get(i).getBanner_img().substring(StickerMainCategoryLists.get(i).getBanner_img().lastIndexOf('/') + 1);
        // The downloaded icon shows only when both the folder and the file exist. Otherwise the
        // not-downloaded icon is set, so recycled rows never carry an old icon.
        if (f.exists()) {
            File file = new File(Natural_Leonard_GlobalConstant.sticker_storage_path + name);
            if (file.exists()) {
                dataholder.btn_download.setImageResource(R.drawable.natural_leonard_ic_downloaded);
            } else {
                dataholder.btn_download.setImageResource(R.drawable.natural_leonard_ic_not_download);
            }
        } else {
            dataholder.btn_download.setImageResource(R.drawable.natural_leonard_ic_not_download);
        }

        dataholder.sub_category_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDialog = new ProgressDialog(activity);

                progressDialog.setMessage("Loading...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();

                Picasso.with(activity).load(StickerMainCategoryLists.get(i).getBanner_img()).into(target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                        try {
                            String folderPath = Natural_Leonard_GlobalConstant.sticker_storage_path;
                            // mkdir creates only the last level of the path, so mkdirs below
                            // covers missing parent folders.
                            new File(folderPath).mkdir();

                            File folder = new File(folderPath);
                            if (!folder.exists())
                                folder.mkdirs();
                            File file = new File(folder, name);
                            FileOutputStream fos = new FileOutputStream(file);
                            try {
                                // PNG is lossless, so Android ignores the quality value of 90.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                                fos.flush();
                            } finally {
                                // Runs even when compress or flush throws, so the stream is closed
                                // before the exception reaches the outer catch.
                                fos.close();
                            }

                            progressDialog.dismiss();
                            Natural_Leonard_EditActivity.builder.dismiss();

                            Natural_Leonard_EditActivity.sticker_offline_layout.setVisibility(View.GONE);
                            // Reads the file just written back from disk, joining folder and name
                            // with '/'. decodeFile returns null when the file cannot be decoded.
                            // The cast below needs the adapter to have been built with the edit
                            // activity, or the ClassCastException ends in the catch.
                            Bitmap bb = BitmapFactory.decodeFile(folderPath + "/" + name);
                            ((Natural_Leonard_EditActivity)activity).addStickerView(bb);

                        } catch (Exception e) {
                            // Save and display errors take the same path as a failed download: the
                            // spinner closes and a toast appears.
                            onBitmapFailed(null);
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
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

    @Override
    public int getItemCount() {
        return StickerMainCategoryLists.size();
    }

    public class dataholder extends RecyclerView.ViewHolder{

        ImageView sub_category_img,btn_download;

        public dataholder(@NonNull View itemView) {
            super(itemView);
            sub_category_img = itemView.findViewById(R.id.sub_category_img);
            btn_download = itemView.findViewById(R.id.btn_download);
        }
    }
}
