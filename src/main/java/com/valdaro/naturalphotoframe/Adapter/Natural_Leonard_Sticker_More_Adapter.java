/*
 * Supplies one cell per sticker of a category, each showing the sticker thumbnail and a download
 * status icon. The status comes from taking the file name at the end of the banner URL and
 * checking for that file in the sticker storage folder. getView builds a new cell on every call
 * and sets no click handling.
 */
package com.valdaro.naturalphotoframe.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valdaro.naturalphotoframe.Class.Natural_Leonard_GlobalConstant;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Sticker_MainCategoryList;
import com.valdaro.naturalphotoframe.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class Natural_Leonard_Sticker_More_Adapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<Natural_Leonard_Sticker_MainCategoryList> more_img;
    String category_nm;
    public Natural_Leonard_Sticker_More_Adapter(Context applicationContext, ArrayList<Natural_Leonard_Sticker_MainCategoryList> more_stickers_images, String category_nm) {
        this.context=applicationContext;
        this.more_img=more_stickers_images;
        this.category_nm=category_nm;
        inflater = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return more_img.size();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Inflated with a null parent, so the layout root's own layout parameters are not applied,
        // and a new cell is made on every call.
        view = inflater.inflate(R.layout.natural_leonard_more_category_list, null);

        ImageView img = view.findViewById(R.id.sub_category_img);
        ImageView btn_download = view.findViewById(R.id.btn_download);

        if(new File(Natural_Leonard_GlobalConstant.sticker_storage_path).exists()) {
            // The name is the text after the last '/', e.g. "a/b/sticker1.png" gives
            // "sticker1.png", and it is appended to sticker_storage_path with no separator added.
            String filename = more_img.get(i).getBanner_img().substring(more_img.get(i).getBanner_img().lastIndexOf('/') + 1);
            if (new File(Natural_Leonard_GlobalConstant.sticker_storage_path + filename).exists()) {
                btn_download.setImageResource(R.drawable.natural_leonard_ic_downloaded);
            }
        }else{

            // With no sticker folder, the not-downloaded icon is shown without checking for the
            // file.
            btn_download.setImageResource(R.drawable.natural_leonard_ic_not_download);
        }

        // The thumbnail comes from getThumb_img, while the saved-file check above uses
        // getBanner_img.
        Picasso.with(context).load(more_img.get(i).getThumb_img()).into(img);
        return view;
    }

}
