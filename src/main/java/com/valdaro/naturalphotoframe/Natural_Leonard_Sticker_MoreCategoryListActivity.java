/*
 * Shows a grid of one sticker category's items, received from the starting screen as intent
 * extras, and opens the download screen for a tapped item. The list, category name and download
 * path are read once in onCreate and captured by the click listener. The listener passes the
 * tapped item's banner along with the name and path. Pull-to-refresh only redraws the grid from
 * the same list.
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

import com.valdaro.naturalphotoframe.Adapter.Natural_Leonard_Sticker_More_Adapter;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Sticker_MainCategoryList;

import java.util.ArrayList;

public class Natural_Leonard_Sticker_MoreCategoryListActivity extends AppCompatActivity {

    GridView sticker_more_grid;
    LinearLayout btn_back;
    TextView toolbar_txt;
    SwipeRefreshLayout swipe_refersh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.natural_leonard_activity_sticker_more_category_list);

        findid();
        Bundle bundle = getIntent().getExtras();
        // The extras must be present and hold the list under "Seemore", or this line fails. The
        // adapter and the click handler both index this same list.
        final ArrayList<Natural_Leonard_Sticker_MainCategoryList> stickerMainCategoryLists = (ArrayList<Natural_Leonard_Sticker_MainCategoryList>) bundle.getSerializable("Seemore");
        // String.valueOf turns a missing entry into the text "null" instead of throwing.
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

        final Natural_Leonard_Sticker_More_Adapter naturalLeonardSticker_More_adapter = new Natural_Leonard_Sticker_More_Adapter(getApplicationContext(), stickerMainCategoryLists, category_nm);
        sticker_more_grid.setAdapter(naturalLeonardSticker_More_adapter);

        swipe_refersh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe_refersh.setRefreshing(true);
                // No data is reloaded; the spinner is hidden after a fixed 1000 ms, whatever the
                // adapter does.
                naturalLeonardSticker_More_adapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_refersh.setRefreshing(false);
                    }
                }, 1000);
            }
        });

        sticker_more_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Natural_Leonard_Sticker_MoreCategoryListActivity.this, Natural_Leonard_DownloadStickerActivity.class);
                // position indexes the list given to the adapter, so the tapped grid cell and the
                // list item match.
                intent.putExtra("image", stickerMainCategoryLists.get(position).getBanner_img());
                intent.putExtra("name", category_nm);
                intent.putExtra("downloadpath", downloadpath);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back just closes this screen and returns to whichever screen started it.
        finish();
    }

    private void findid() {
        sticker_more_grid = findViewById(R.id.sticker_more_grid);
        btn_back = findViewById(R.id.btn_back);
        toolbar_txt = findViewById(R.id.toolbar_txt);
        swipe_refersh = findViewById(R.id.swipe_refersh);
    }
}
