/*
 * Shows a preview of one frame image named in the launch intent and lets the user save it as a PNG
 * into the folder from the intent, then open it in the editor. onCreate reads the extras and
 * checks whether a file with the image's last path segment is already in that folder; if so, it
 * swaps the download button for the use-now button. The download listener loads the bitmap through
 * Picasso into a held Target, writes it, and flips the same buttons. Use-now passes the saved path
 * to the edit screen under "frame_pass". Ads are set up in onCreate and torn down through shared
 * static fields in onDestroy.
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

public class Natural_Leonard_DownloadFrameActivity extends AppCompatActivity {
    ImageView display_img;
    LinearLayout btn_back;
    Button btn_download;
    Button btn_usenow;
    TextView toolbar_txt;
    private String download_img, Download_path, Category_name;
    // Picasso holds its target weakly, so the one loading is kept here until it is called back.
    Target target;
    /**
     * Built once in onCreate, only when ads are enabled and the device is online; otherwise it
     * stays null and LoadNShowBanner is not called from here.
     */
    AdRequest adRequest = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.natural_leonard_activity_download_frame);
        // Views must be bound before anything below touches them, including the toolbar text and
        // the button visibility switch.
        findid();

        // The banner needs both the shared ads flag and a connection, while the interstitial setup
        // at the end of onCreate checks only the connection.
        if (Natural_Leonard_CommonUtilities.AdsStatus) {
            if (Natural_Leonard_CommonUtilities.isOnline(Natural_Leonard_DownloadFrameActivity.this)) {
                MobileAds.initialize(Natural_Leonard_DownloadFrameActivity.this, Natural_Leonard_Glob.AD_UNIT_APP_ID);
                try {
                    adRequest = new AdRequest.Builder().build();
                } catch (Exception ignored) {
                }
                LoadNShowBanner();
            }

        }

        // All three extras are required: a null "downloadpath" makes new File throw a
        // NullPointerException, and a null "image" fails at the substring calls below.
        download_img = getIntent().getStringExtra("image");
        Category_name = getIntent().getStringExtra("name");
        Download_path = getIntent().getStringExtra("downloadpath");

        toolbar_txt.setText(Category_name);
        toolbar_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));

        // The saved file is looked for only when the folder exists. Its name is built the same way
        // the download names it, so reopening this screen after a save shows use-now at once.
        File file = new File(Download_path);

        if (file.exists()) {

            // For example, an image string ending "frames/f12.png" gives "f12.png". With no '/',
            // lastIndexOf returns -1, so the +1 starts at 0 and the whole string is kept.
            String fileNm = download_img.substring(download_img.lastIndexOf('/') + 1);
            File savedFile = new File(Download_path + "/" + fileNm);
            if (savedFile.exists()) {
                btn_usenow.setVisibility(View.VISIBLE);
                btn_download.setVisibility(View.GONE);
            }
        }

        // The preview loads straight into the ImageView and is separate from the download, which
        // fetches the image again into a Target.
        Picasso.with(Natural_Leonard_DownloadFrameActivity.this).load(download_img).into(display_img);

        final String name = download_img.substring(download_img.lastIndexOf('/') + 1);
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Target is stored in the field before Picasso receives it, so the anonymous
                // object stays reachable until a callback arrives.
                Picasso.with(Natural_Leonard_DownloadFrameActivity.this).load(download_img).into(target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bm, Picasso.LoadedFrom from) {
                        try {
                            // mkdir makes only the last folder level and quietly fails if parents
                            // are missing; the exists check then falls back to mkdirs, which
                            // builds the whole chain.
                            new File(Download_path).mkdir();
                            File folder = new File(Download_path);
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            File file = new File(folder, name);
                            // A file already present under this name is overwritten.
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            try {
                                // PNG is lossless, so the quality value 90 does not change the
                                // output.
                                bm.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                                fileOutputStream.flush();
                            } finally {
                                fileOutputStream.close();
                            }
                            btn_usenow.setVisibility(View.VISIBLE);
                            btn_download.setVisibility(View.GONE);
                            Toast.makeText(Natural_Leonard_DownloadFrameActivity.this, "Image Download Succesfully", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            // Save errors share the toast of a failed load. The buttons are left
                            // unchanged, so the user can tap download again.
                            onBitmapFailed(null);
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        Toast.makeText(Natural_Leonard_DownloadFrameActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
            }
        });

        btn_usenow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor path is built exactly like the saved file's path, so it points at
                // what the download wrote.
                Intent intent = new Intent(Natural_Leonard_DownloadFrameActivity.this, Natural_Leonard_EditActivity.class);
                intent.putExtra("frame_pass", Download_path + "/" + name);
                startActivity(intent);
                // Finishing removes this screen, so backing out of the editor does not return
                // here.
                finish();
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Setup errors are swallowed, so an ad SDK failure never stops the screen from opening.
        if (Natural_Leonard_CommonUtilities.isOnline(Natural_Leonard_DownloadFrameActivity.this)) {
            try {
                AudienceNetworkAds.initialize(Natural_Leonard_DownloadFrameActivity.this);
                Natural_Leonard_CommonUtilities.GetInterstitialAds(Natural_Leonard_DownloadFrameActivity.this);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onDestroy() {
        // The interstitial and banner references are static fields shared with other screens. Each
        // is destroyed and then nulled so later null checks don't act on a released ad.
        if (Natural_Leonard_CommonUtilities.interstitialAd != null) {
            Natural_Leonard_CommonUtilities.interstitialAd.destroy();
            Natural_Leonard_CommonUtilities.interstitialAd = null;
        }
        if (Natural_Leonard_CommonUtilities.adViewBanner != null) {
            Natural_Leonard_CommonUtilities.adViewBanner.destroy();
            Natural_Leonard_CommonUtilities.adViewBanner = null;
        }
        super.onDestroy();


    }

    /**
     * Adds a new smart-sized banner to the R.id.adView container, makes the container visible, and
     * loads the banner with adRequest. The test unit id is used when isTestAdsApp is set. Any
     * exception is printed and otherwise ignored, so onCreate carries on.
     */
    public void LoadNShowBanner() {
        try {
            RelativeLayout my_banner_container = findViewById(R.id.adView);
            my_banner_container.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(Natural_Leonard_Glob.isTestAdsApp ? Natural_Leonard_Glob.AD_UNIT_ID_banner_TEST : Natural_Leonard_Glob.AD_UNIT_ID_banner);
            my_banner_container.addView(adView);
            adView.loadAd(adRequest);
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
