/*
 * Backs a list or grid of every frame in one category. Each row shows the frame's thumbnail and an
 * icon telling whether its full image is already saved in the frame storage folder.
 */
package com.valdaro.naturalphotoframe.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valdaro.naturalphotoframe.Class.Natural_Leonard_GlobalConstant;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Frame_MainCategoryList;
import com.valdaro.naturalphotoframe.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class Natural_Leonard_Frame_More_Adapter extends BaseAdapter {

    ArrayList<Natural_Leonard_Frame_MainCategoryList> more_img;
    Context context;
    LayoutInflater inflater;
    String category_nm;

    public Natural_Leonard_Frame_More_Adapter(Context context, ArrayList<Natural_Leonard_Frame_MainCategoryList> more_img, String category_nm) {
        this.context = context;
        this.more_img = more_img;
        this.category_nm=category_nm;
        inflater = LayoutInflater.from(context);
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflated with no parent and without reusing the passed view, so every call builds a new
        // row.
        view = inflater.inflate(R.layout.natural_leonard_more_category_list, null);

        ImageView sub_category_img = view.findViewById(R.id.sub_category_img);
        ImageView btn_download = view.findViewById(R.id.btn_download);

        File f = new File(Natural_Leonard_GlobalConstant.frame_storage_path);
        if(f.exists()) {
            // Takes the text after the last '/' of the banner address, so one ending in
            // /frames/rose.png gives rose.png. With no '/', the whole string is used.
            String name = more_img.get(i).getBanner_img().substring(more_img.get(i).getBanner_img().lastIndexOf('/') + 1);

            File file = new File(Natural_Leonard_GlobalConstant.frame_storage_path + name);
            // When the folder exists, only the downloaded icon is ever set here, and a missing
            // file leaves the icon as the layout defines it. When the folder is absent, the
            // not-downloaded icon is set.
            if (file.exists()) {
                btn_download.setImageResource(R.drawable.natural_leonard_ic_downloaded);
            }
        }
        else
        {
            btn_download.setImageResource(R.drawable.natural_leonard_ic_not_download);
        }

        Picasso.with(context).load(more_img.get(i).getThumb_img()).into(sub_category_img);

        return view;
    }
}
