/*
 * Shows one image per file name, decoding each from folderPath plus "/" plus the name at reduced
 * size. The adapter keeps the caller's list itself, not a copy, so getCount and getItem always
 * read the list as it is now.
 */
package com.valdaro.naturalphotoframe.Adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valdaro.naturalphotoframe.R;

import java.util.ArrayList;

/**
 * One cell per file of the creation folder, showing the image decoded from it.
 */
public class Natural_Leonard_CreationAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<String> fileNames;
    String folderPath;
    LayoutInflater inflater;

    public Natural_Leonard_CreationAdapter(Activity activity, ArrayList<String> fileNames, String folderPath) {
        this.activity = activity;
        this.fileNames = fileNames;
        this.folderPath = folderPath;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return fileNames.size();
    }

    @Override
    public Object getItem(int i) {
        return fileNames.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a file only while the list keeps its
        // order.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new cell is inflated on every call; it is given viewGroup so its layout params apply,
        // but it is not attached, since the list view adds it.
        ImageView creation_img = (ImageView) inflater.inflate(R.layout.natural_leonard_adapter_offline_img, viewGroup, false);
        // A cell is small, so a quarter of each side is decoded.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A 4000 by 3000 photo decodes to 1000 by 750, a sixteenth of the pixels.
        options.inSampleSize = 4;
        // A file that cannot be decoded gives a null bitmap, which leaves the cell empty.
        creation_img.setImageBitmap(BitmapFactory.decodeFile(folderPath + "/" + fileNames.get(i), options));
        return creation_img;
    }
}
