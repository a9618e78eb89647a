/*
 * Shows the settings screen: a toolbar titled "Settings" whose back button finishes the activity,
 * and a list filled from the setting_list string array. Tapping the first row opens the About
 * screen inside the app. Tapping any other row hands the privacy policy address from
 * Natural_Leonard_GlobalConstant to whichever app handles ACTION_VIEW for it.
 */
package com.valdaro.naturalphotoframe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valdaro.naturalphotoframe.Adapter.Natural_Leonard_Setting_List_Adapter;
import com.valdaro.naturalphotoframe.Class.Natural_Leonard_GlobalConstant;

/**
 * Settings list: About (row 0) and Privacy Policy (row 1), as in the setting_list array.
 */
public class Natural_Leonard_Setting_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.natural_leonard_activity_setting);

        TextView toolbar_txt = findViewById(R.id.toolbar_txt);
        toolbar_txt.setText("Settings");
        // getDimension returns the size already converted to pixels, so it is passed with
        // COMPLEX_UNIT_PX; passing it as sp would scale it a second time.
        toolbar_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ListView setting_list = findViewById(R.id.setting_list);
        setting_list.setAdapter(new Natural_Leonard_Setting_List_Adapter(this, getResources().getStringArray(R.array.setting_list)));
        setting_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    startActivity(new Intent(Natural_Leonard_Setting_Activity.this, Natural_Leonard_About_Activity.class));
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Natural_Leonard_GlobalConstant.Privacy_Policy)));
                }
            }
        });
    }
}
