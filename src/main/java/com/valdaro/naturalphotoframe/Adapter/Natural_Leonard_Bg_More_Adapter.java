/*
 * Grid adapter for the "more" screen: for each background item it loads the thumbnail with Picasso
 * and picks a download icon by checking the background storage folder for a file named after the
 * last path segment of the item's banner URL.
 */
package com.valdaro.naturalphotoframe.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valdaro.naturalphotoframe.Class.Natural_Leonard_GlobalConstant;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Background_MainCategoryList;
import com.valdaro.naturalphotoframe.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class Natural_Leonard_Bg_More_Adapter extends BaseAdapter {

    Context context;
    ArrayList<Natural_Leonard_Background_MainCategoryList> more_img;
    LayoutInflater inflater;
    String category_nm;
    /**
     * sub_category_List must be non-null because getCount reads its size; nm is stored but not
     * read by the methods here.
     */
    public Natural_Leonard_Bg_More_Adapter(Context applicationContext, ArrayList<Natural_Leonard_Background_MainCategoryList> sub_category_List, String nm) {
        this.context = applicationContext;
        this.more_img = sub_category_List;
        this.category_nm=nm;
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
    public View getView(int i, View view, ViewGroup viewgroup) {
        // Inflated fresh on every call with no parent, so the passed-in view is not reused.
        view = inflater.inflate(R.layout.natural_leonard_more_category_list, null);
        ImageView more_category_img = view.findViewById(R.id.sub_category_img);
        ImageView download_Img = view.findViewById(R.id.btn_download);
        // If the folder is missing, no item can be downloaded, so the not-downloaded icon is set
        // without looking for the file.
        File downloadpath=new File(Natural_Leonard_GlobalConstant.background_storage_path);
        if(downloadpath.exists())
        {
            // The file name is everything after the last '/': "bg/summer/a1.png" gives "a1.png";
            // with no '/', lastIndexOf returns -1, +1 gives 0 and the whole string is used.
            String filename=more_img.get(i).getBanner_img().substring(more_img.get(i).getBanner_img().lastIndexOf('/') +1);
            // The folder path and file name are joined by plain concatenation, so
            // background_storage_path must end with a separator for the file to land inside the
            // folder.
            File download_path=new File(Natural_Leonard_GlobalConstant.background_storage_path+filename);
            if(download_path.exists())
            {
                download_Img.setImageResource(R.drawable.natural_leonard_ic_downloaded);
            }
        }
        else
        {
            download_Img.setImageResource(R.drawable.natural_leonard_ic_not_download);
        }
        // Picasso loads the thumbnail asynchronously, so the view is returned before the image
        // appears.
        Picasso.with(context).load(more_img.get(i).getThumb_img()).into(more_category_img);

        return view;
    }
}
