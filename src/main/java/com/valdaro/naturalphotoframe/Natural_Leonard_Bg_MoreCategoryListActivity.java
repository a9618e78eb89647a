/*
 * Shows every item of one background category in a grid, using the list, category name and
 * download folder passed in the launching intent's extras. The list goes to the adapter. A tap
 * sends the tapped item's banner image, the name and the folder on to the download screen.
 * Pull-to-refresh only redraws the adapter's existing list and hides the spinner after one second,
 * so no data is fetched again.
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

import com.valdaro.naturalphotoframe.Adapter.Natural_Leonard_Bg_More_Adapter;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Background_MainCategoryList;

import java.util.ArrayList;

public class Natural_Leonard_Bg_MoreCategoryListActivity extends AppCompatActivity {

    TextView toolbar_txt;
    SwipeRefreshLayout swipe_refersh;
    GridView bg_more_grid;
    LinearLayout btn_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.natural_leonard_activity_bg_more_category_list);

        findid();

        // The launching intent must carry extras; getExtras returns null otherwise, and the next
        // line would then throw.
        Bundle bundle = getIntent().getExtras();
        final ArrayList<Natural_Leonard_Background_MainCategoryList> background_mainCategoryLists = (ArrayList<Natural_Leonard_Background_MainCategoryList>) bundle.getSerializable("Seemore");
        // String.valueOf turns a missing key into the text "null" rather than a null reference, so
        // the title and the folder path would read "null".
        final String category_nm = String.valueOf(bundle.getSerializable("categoryName"));
        final String downloadpath = String.valueOf(bundle.getSerializable("downloadpath"));

        toolbar_txt.setText(category_nm);
        toolbar_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The adapter gets the same list object that the click handler indexes below.
        final Natural_Leonard_Bg_More_Adapter bg_more_adapter = new Natural_Leonard_Bg_More_Adapter(getApplicationContext(),background_mainCategoryLists,category_nm);
        bg_more_grid.setAdapter(bg_more_adapter);

        swipe_refersh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe_refersh.setRefreshing(true);

                // Only redraws the current items, so it picks up changes made to the shared list
                // in place.
                bg_more_adapter.notifyDataSetChanged();
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_refersh.setRefreshing(false);
                    }
                }, 1000);
            }
        });

        bg_more_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent show = new Intent(Natural_Leonard_Bg_MoreCategoryListActivity.this, Natural_Leonard_DownloadBackgroundActivity.class);
                // Position i is used as an index into the list given to the adapter, so the grid's
                // order must match that list's order.
                show.putExtra("image", background_mainCategoryLists.get(i).getBanner_img());
                show.putExtra("name", category_nm);
                show.putExtra("downloadpath", downloadpath);
                startActivity(show);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void findid() {
        bg_more_grid = findViewById(R.id.bg_more_grid);
        btn_back = findViewById(R.id.btn_back);
        toolbar_txt = findViewById(R.id.toolbar_txt);
        swipe_refersh = findViewById(R.id.swipe_refersh);
    }
}
