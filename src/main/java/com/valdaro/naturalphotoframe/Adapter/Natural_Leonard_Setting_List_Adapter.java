/*
 * Rows follow the array exactly: getCount returns its length and getView puts element i into the
 * row's text view.
 */
package com.valdaro.naturalphotoframe.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdaro.naturalphotoframe.R;

/**
 * Plain list adapter showing one text row per string in settingList.
 */
public class Natural_Leonard_Setting_List_Adapter extends BaseAdapter
{
    Context context;
    LayoutInflater inflater;
    String[] settingList;

    public Natural_Leonard_Setting_List_Adapter(Context applicationContext, String[] settingList) {
        this.context=applicationContext;
        this.settingList=settingList;
        inflater = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return  settingList.length;
    }

    @Override
    public Object getItem(int i) {
        // Every position returns null, so callers must read entries from settingList by index.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // All rows report id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is overwritten, so nothing
        // carries over from a recycled row.
        view = inflater.inflate(R.layout.natural_leonard_setting_list_adpter_item, null);
        TextView text= view.findViewById(R.id.textView);
        text.setText(settingList[i]);
        return view;
    }
}
