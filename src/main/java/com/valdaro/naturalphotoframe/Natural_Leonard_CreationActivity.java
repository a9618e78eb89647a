/*
 * Lists the images saved in the app's output folder, named by the destination directory plus the
 * app name. The folder is created if it is missing and its entries are collected. If there are
 * none, an empty view is shown, and its "create new" text just closes the screen. Otherwise the
 * names and the folder's absolute path go to an adapter kept in a static field. When ads are
 * enabled and the device is online, mobile ads are initialised, a request is built and a smart
 * banner is added to the ad container.
 */
package com.valdaro.naturalphotoframe;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.valdaro.naturalphotoframe.Adapter.Natural_Leonard_CreationAdapter;
import com.valdaro.naturalphotoframe.Class.Natural_Leonard_GlobalConstant;

import helpers.Natural_Leonard_CommonUtilities;
import helpers.Natural_Leonard_Glob;

import java.io.File;
import java.util.ArrayList;

public class Natural_Leonard_CreationActivity extends AppCompatActivity {

    private TextView txtcreatenew;
    private LinearLayout noimage;
    private TextView toolbar_txt;
    private LinearLayout btn_back;
    /**
     * This static field is set only when the folder has entries, so after an empty listing it
     * still holds an earlier screen's adapter, or null.
     */
    public static Natural_Leonard_CreationAdapter adapter;
    private GridView creation_grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.natural_leonard_activity_creation);

        findid();

        if (Natural_Leonard_CommonUtilities.AdsStatus) {
            if (Natural_Leonard_CommonUtilities.isOnline(this)) {
                // Initialisation and the request come before LoadNShowBanner, which reads
                // adRequest from the field.
                MobileAds.initialize(this, Natural_Leonard_Glob.AD_UNIT_APP_ID);
                try {
                    adRequest = new AdRequest.Builder().build();
                } catch (Exception e) {

                }
                LoadNShowBanner();
            }
        }

        toolbar_txt.setText("My Creation");
        toolbar_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));

        // The two parts are joined with no separator, so destDirectory has to end with one for the
        // path to name a folder inside it.
        File createFolder = new File(Natural_Leonard_GlobalConstant.destDirectory + getString(R.string.app_name));
        // mkdir creates only the last level and returns false if the folder already exists; the
        // result is not needed because list() below copes either way.
        createFolder.mkdir();
        // list() returns null when the path is not a readable directory; that lists nothing.
        String[] list = createFolder.list();

        ArrayList<String> fileNames = new ArrayList<>();

        if (list != null) {
            for (String fil : list) {
                fileNames.add(fil);
            }
        }
        // Both a missing folder and an empty one reach this branch.
        if (fileNames.size()==0){
            noimage.setVisibility(View.VISIBLE);
            creation_grid.setVisibility(View.GONE);

            txtcreatenew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }else {
            adapter = new Natural_Leonard_CreationAdapter(this,fileNames,createFolder.getAbsolutePath());
            creation_grid.setAdapter(adapter);
        }
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * This field is filled in onCreate before LoadNShowBanner is called.
     */
    AdRequest adRequest = null;

    /**
     * Any failure, such as a layout without the adView container, is caught and logged, and the
     * screen simply has no banner.
     */
    public void LoadNShowBanner() {
        try {
            RelativeLayout adcontainer = findViewById(R.id.adView);
            adcontainer.setVisibility(View.VISIBLE);
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            // isTestAdsApp chooses between the test banner unit and the real one.
            mAdView.setAdUnitId(Natural_Leonard_Glob.isTestAdsApp ? Natural_Leonard_Glob.AD_UNIT_ID_banner_TEST : Natural_Leonard_Glob.AD_UNIT_ID_banner);
            adcontainer.addView(mAdView);
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findid() {
        creation_grid = findViewById(R.id.creation_grid);
        txtcreatenew = findViewById(R.id.txtcreatenew);
        toolbar_txt = findViewById(R.id.toolbar_txt);
        btn_back = findViewById(R.id.btn_back);
        noimage = findViewById(R.id.noimage);
    }
}
