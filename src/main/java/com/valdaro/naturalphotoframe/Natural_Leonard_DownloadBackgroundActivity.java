/*
 * Shows one background image from a URL and lets the user save it into a given folder, then open
 * the editor with the saved file's path. onCreate reads the URL, category name and folder from the
 * intent. If a file named after the URL's last path segment already exists in that folder, it
 * shows "use now" in place of "download". Download loads the bitmap through Picasso into a held
 * Target, writes it as PNG into the folder and swaps the buttons. Ads are an optional banner plus
 * an interstitial set up through a shared utility, whose static ad objects onDestroy destroys and
 * clears.
 */
package com.valdaro.naturalphotoframe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import helpers.Natural_Leonard_CommonUtilities;
import helpers.Natural_Leonard_Glob;

import java.io.File;
import java.io.FileOutputStream;

public class Natural_Leonard_DownloadBackgroundActivity extends AppCompatActivity {

    /**
     * The image URL from the intent; its last path segment also names the saved file.
     */
    private String download_img;
    ImageView display_img;
    TextView toolbar_txt;
    Button btn_download, btn_usenow;
    LinearLayout btn_back;
    private String Category_name;
    /**
     * The folder from the intent where images are saved and looked up.
     */
    private String Download_path;
    // Picasso holds its target weakly, so the one loading is kept here until it is called back.
    Target target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.natural_leonard_activity_download);

        findid();
        if (Natural_Leonard_CommonUtilities.AdsStatus) {
            if (Natural_Leonard_CommonUtilities.isOnline(this)) {
                MobileAds.initialize(this, Natural_Leonard_Glob.AD_UNIT_APP_ID);
                try {
                    adRequest = new AdRequest.Builder().build();
                } catch (Exception e) {

                }
                LoadNShowBanner();
            }
        }

        download_img = getIntent().getStringExtra("image");
        Category_name = getIntent().getStringExtra("name");
        Download_path = getIntent().getStringExtra("downloadpath");

        toolbar_txt.setText(Category_name);
        toolbar_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));

        File f = new File(Download_path);
        // Takes everything after the last slash; for example, bg/sea.png gives sea.png. A string
        // with no slash gives lastIndexOf -1 and keeps the whole string.
        String name = download_img.substring(download_img.lastIndexOf('/') + 1);
        // The buttons swap only when both the folder and the file exist; otherwise the layout's
        // starting visibility is kept.
        if (f.exists()) {
            File file = new File(Download_path + "/" + name);
            if (file.exists()) {
                btn_usenow.setVisibility(View.VISIBLE);
                btn_download.setVisibility(View.GONE);
            }
        }

        // The preview loads on its own; the download button requests the same URL again to get a
        // bitmap it can write.
        Picasso.with(this).load(download_img).into(display_img);

        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Picasso.with(Natural_Leonard_DownloadBackgroundActivity.this)
                        .load(download_img)
                        .into(target = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                try {
                                    // mkdir creates only the last level; if the folder is still
                                    // missing, mkdirs below also creates any missing parents.
                                    new File(Download_path).mkdir();

                                    File folder = new File(Download_path);
                                    if (!folder.exists()) {
                                        folder.mkdirs();
                                    }
                                    // The same folder and name as the existence check in onCreate,
                                    // so a later visit recognises this file.
                                    File file = new File(folder, name);
                                    FileOutputStream out = new FileOutputStream(file);
                                    try {
                                        // PNG is lossless, so compress ignores the quality value
                                        // of 90.
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                                        out.flush();
                                    } finally {
                                        // The stream is closed even when compress or flush throws;
                                        // the exception then reaches the catch below.
                                        out.close();
                                    }
                                    // Picasso delivers Target callbacks on the main thread, so
                                    // views can be changed here. The buttons swap only after a
                                    // complete write; on an exception they stay as they were and
                                    // the failure is shown.
                                    btn_usenow.setVisibility(View.VISIBLE);
                                    btn_download.setVisibility(View.GONE);
                                    Toast.makeText(Natural_Leonard_DownloadBackgroundActivity.this, "Image Download Succesfully", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    // Reuses the failure callback with a null drawable so a write
                                    // error shows the same message as a failed load.
                                    onBitmapFailed(null);
                                }
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                // Picasso calls this when the image cannot be loaded.
                                Toast.makeText(Natural_Leonard_DownloadBackgroundActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
            }
        });

        btn_usenow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Natural_Leonard_DownloadBackgroundActivity.this, Natural_Leonard_EditActivity.class);
                // The path is built the same way as the saved file's, and this button is visible
                // only once that file exists.
                i.putExtra("bg_pass", Download_path + "/" + name);
                startActivity(i);
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Loading Ads

        if (Natural_Leonard_CommonUtilities.isOnline(this)) {
            try {
                // The interstitial is set up only when online; any failure is swallowed, and the
                // screen works without it.
                AudienceNetworkAds.initialize(this);
                Natural_Leonard_CommonUtilities.GetInterstitialAds(this);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroy() {
        // These are static fields on the shared utility, so destroying and nulling them here also
        // clears them for any other screen that uses them.
        if (Natural_Leonard_CommonUtilities.interstitialAd != null) {
            Natural_Leonard_CommonUtilities.interstitialAd.destroy();
            Natural_Leonard_CommonUtilities.interstitialAd = null;
        }
        if (Natural_Leonard_CommonUtilities.adViewBanner != null) {
            Natural_Leonard_CommonUtilities.adViewBanner.destroy();
            Natural_Leonard_CommonUtilities.adViewBanner = null;
        }
        // super.onDestroy runs last, after the ad objects are released.
        super.onDestroy();
    }


    /**
     * Assigned in onCreate before LoadNShowBanner reads it.
     */
    AdRequest adRequest = null;

    /**
     * Puts a smart banner into the adView container; any failure is logged and leaves the screen
     * without a banner.
     */
    public void LoadNShowBanner() {
        try {
            RelativeLayout adcontainer = findViewById(R.id.adView);
            adcontainer.setVisibility(View.VISIBLE);
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(Natural_Leonard_Glob.isTestAdsApp ? Natural_Leonard_Glob.AD_UNIT_ID_banner_TEST : Natural_Leonard_Glob.AD_UNIT_ID_banner);
            adcontainer.addView(mAdView);
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findid() {
        display_img = findViewById(R.id.display_img);
        toolbar_txt = findViewById(R.id.toolbar_txt);
        btn_download = findViewById(R.id.btn_download);
        btn_usenow = findViewById(R.id.btn_usenow);
        btn_back = findViewById(R.id.btn_back);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
