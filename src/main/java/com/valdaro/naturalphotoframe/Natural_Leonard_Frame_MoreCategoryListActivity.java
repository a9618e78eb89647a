/*
 * Shows a grid of frames for one category, all passed in through the intent, and opens the frame
 * download screen for the tapped item. The list, category name and download folder are read once
 * in onCreate and captured by the listeners; the grid adapter gets the application context along
 * with the list and name. Pull-to-refresh only redraws that same list. A tap forwards the item's
 * banner image, the name and the folder under the keys the download screen reads.
 */
package com.valdaro.naturalphotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdaro.naturalphotoframe.Adapter.Natural_Leonard_Frame_More_Adapter;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Frame_MainCategoryList;

import java.util.ArrayList;

public class Natural_Leonard_Frame_MoreCategoryListActivity extends AppCompatActivity {
    GridView frame_more_grid;
    LinearLayout btn_back;
    TextView toolbar_txt;
    SwipeRefreshLayout swipe_refersh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.natural_leonard_activity_frame_more_category_list);
        findid();

        Bundle bundle = getIntent().getExtras();
        // Extras are required: with none, getExtras returns null and this line throws. "Seemore"
        // must hold the serialized list of category items.
        final ArrayList<Natural_Leonard_Frame_MainCategoryList> frameMainCategoryLists = (ArrayList<Natural_Leonard_Frame_MainCategoryList>) bundle.getSerializable("Seemore");
        // String.valueOf turns a missing value into the text "null". For example, a missing
        // "downloadpath" becomes the four-letter folder name "null" rather than a null reference.
        final String category_nm = String.valueOf(bundle.getSerializable("categoryName"));
        final String downloadpath = String.valueOf(bundle.getSerializable("downloadpath"));

        toolbar_txt.setText(category_nm);
        toolbar_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter receives the list itself, so any change a refresh shows comes from this same
        // list object.
        final Natural_Leonard_Frame_More_Adapter frameMore_adapter = new Natural_Leonard_Frame_More_Adapter(getApplicationContext(), frameMainCategoryLists, category_nm);
        frame_more_grid.setAdapter(frameMore_adapter);

        swipe_refersh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is fetched again: notifyDataSetChanged redraws the existing list, and
                // the spinner is cleared after a fixed 1000 ms on a Handler for the main thread.
                swipe_refersh.setRefreshing(true);
                frameMore_adapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_refersh.setRefreshing(false);
                    }
                }, 1000);
            }
        });

        frame_more_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list given to the adapter. "image", "name" and
                // "downloadpath" are the extras the download screen reads, and this grid stays
                // open beneath it so back returns here.
                Intent intent = new Intent(Natural_Leonard_Frame_MoreCategoryListActivity.this, Natural_Leonard_DownloadFrameActivity.class);
                intent.putExtra("image", frameMainCategoryLists.get(position).getBanner_img());
                intent.putExtra("name", category_nm);
                intent.putExtra("downloadpath", downloadpath);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void findid() {
        frame_more_grid = findViewById(R.id.frame_more_grid);
        btn_back = findViewById(R.id.btn_back);
        toolbar_txt = findViewById(R.id.toolbar_txt);
        swipe_refersh = findViewById(R.id.swipe_refersh);
    }
}
