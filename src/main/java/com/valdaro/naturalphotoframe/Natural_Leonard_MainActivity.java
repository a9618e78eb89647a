/*
 * Builds the app's home screen. It fetches background categories from a server on a worker thread
 * and lists them, shows a horizontal ad list, and routes each button to another screen. The store
 * and creation buttons first record their target in nextActivity. ShowInterstitialAds then either
 * shows a preloaded full-screen ad and opens the target when the ad closes, or opens the target at
 * once. The gallery and camera buttons start picker activities whose results come back to
 * onActivityResult, which stores the image in the static bitmap field and opens the crop screen.
 * The interstitial ad is cached in a static field of Natural_Leonard_Glob and reused until it is
 * shown.
 */
package com.valdaro.naturalphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.valdaro.naturalphotoframe.Adapter.Natural_Leonard_StartBgBackgroundAdapter;
import com.valdaro.naturalphotoframe.Class.Natural_Leonard_GlobalConstant;
import com.valdaro.naturalphotoframe.Class.Natural_Leonard_HttpHandler;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Background_MainCategoryList;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Background_SubCategoryList;

import helpers.Natural_Leonard_AdViewAdapter;
import helpers.Natural_Leonard_CommonUtilities;
import helpers.Natural_Leonard_ExitActivity;
import helpers.Natural_Leonard_Glob;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Natural_Leonard_MainActivity extends AppCompatActivity {

    private ImageView store, gallery, camera, creation, share_app, setting_img;
    private RecyclerView start_banner_recycler, ad_view;
    private ArrayList<Natural_Leonard_Background_SubCategoryList> categoryArrList = new ArrayList<>();
    Natural_Leonard_StartBgBackgroundAdapter naturalLeonardStartBgBackgroundAdapter;
    public Natural_Leonard_AdViewAdapter ad_viewAdapter;
    /**
     * Static, so the picked or captured image stays reachable after this activity starts the crop
     * screen; each new pick or capture overwrites it.
     */
    public static Bitmap bitmap;
    private Uri uri;
    /**
     * A button sets this just before calling ShowInterstitialAds; StartActivity opens whatever it
     * holds, either immediately or after the ad closes.
     */
    Intent nextActivity;
    InterstitialAd interstitialAd;
    /**
     * Stays null when ads are off or the device is offline, and LoadInterstitialAds then does
     * nothing.
     */
    AdRequest adRequest = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.natural_leonard_activity_main);
        // Must run after setContentView, because the views are looked up in the inflated layout,
        // and before any listener or adapter is attached to them.
        findid();

        try {
            // A fresh ad that is never loaded reports isLoaded as false, so when ad loading is
            // skipped the buttons still open their screens at once.
            interstitialAd = new InterstitialAd(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Ads are set up only when the global switch is on and a connection exists.
        if (Natural_Leonard_CommonUtilities.AdsStatus && Natural_Leonard_CommonUtilities.isOnline(this)) {
            MobileAds.initialize(this, Natural_Leonard_Glob.AD_UNIT_APP_ID);
            try {
                // If building the request throws, adRequest stays null and no interstitial is
                // loaded.
                adRequest = new AdRequest.Builder().build();
            } catch (Exception e) {
            }
            LoadInterstitialAds();
        }

        // The task loads the categories in the background. onPostExecute adds them to
        // categoryArrList on the UI thread only after onCreate returns, so the adapter created
        // below already exists when it is notified.
        new getStartBgCategoryList().execute();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        naturalLeonardStartBgBackgroundAdapter = new Natural_Leonard_StartBgBackgroundAdapter(this, categoryArrList);
        start_banner_recycler.setLayoutManager(layoutManager);
        start_banner_recycler.setAdapter(naturalLeonardStartBgBackgroundAdapter);

        LinearLayoutManager adLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ad_view.setLayoutManager(adLayoutManager);
        ad_viewAdapter = new Natural_Leonard_AdViewAdapter(this);
        ad_view.setAdapter(ad_viewAdapter);

        store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextActivity = new Intent(Natural_Leonard_MainActivity.this, Natural_Leonard_StoreActivity.class);
                ShowInterstitialAds();
            }
        });

        creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextActivity = new Intent(Natural_Leonard_MainActivity.this, Natural_Leonard_CreationActivity.class);
                ShowInterstitialAds();
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 123 marks a gallery pick in onActivityResult.
                startActivityForResult(getPickImageChooserIntent(), 123);
            }
        });

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                // Request code 12 marks a camera capture. No output location is given, so the
                // picture comes back as a bitmap in the "data" extra.
                startActivityForResult(intent, 12);
            }
        });

        share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String sAux = getResources().getString(R.string.app_share_text) + " : " + getResources().getString(R.string.app_name);
                // The shared text reads as share text, " : ", app name, then the store link built
                // from this app's package name in parentheses.
                sAux = sAux + " ( https://play.google.com/store/apps/details?id=" + getPackageName() + " )";
                sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(sendIntent, "Share link!"));
            }
        });

        setting_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Natural_Leonard_MainActivity.this, Natural_Leonard_Setting_Activity.class);
                startActivity(intent);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI matches neither branch and changes nothing.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            uri = data.getData();
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            } catch (IOException e) {
                e.printStackTrace();
                // An image that can't be read is not cropped.
                return;
            }
            startActivity(new Intent(Natural_Leonard_MainActivity.this, Natural_Leonard_CropActivity.class));
        } else if (requestCode == 12 && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            // The captured bitmap replaces any earlier image before the crop screen opens.
            bitmap = (Bitmap) data.getExtras().get("data");
            startActivity(new Intent(Natural_Leonard_MainActivity.this, Natural_Leonard_CropActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing after starting the exit screen takes the home screen off the back stack, so
        // back cannot return to it.
        startActivity(new Intent(this, Natural_Leonard_ExitActivity.class));
        finish();
    }

    public Intent getPickImageChooserIntent() {

        List<Intent> allIntents = new ArrayList<>();
        PackageManager packageManager = getPackageManager();

        // collect all gallery intents
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        // Each app that can answer an image GET_CONTENT request gets its own copy of the request,
        // pinned to that app's package.
        List<ResolveInfo> listGallery = packageManager.queryIntentActivities(galleryIntent, 0);
        for (ResolveInfo res : listGallery) {
            Intent intent = new Intent(galleryIntent);
            intent.setPackage(res.activityInfo.packageName);
            allIntents.add(intent);
        }

        // the last intent in the list becomes the chooser's main intent; with no gallery app, the
        // plain request does, and the chooser says that no app can answer it
        Intent mainIntent = allIntents.isEmpty() ? galleryIntent : allIntents.get(allIntents.size() - 1);
        // Removing the main intent keeps it from being offered twice; when the list is empty this
        // removes nothing.
        allIntents.remove(mainIntent);

        // Create a chooser from the main  intent
        Intent chooserIntent = Intent.createChooser(mainIntent, "Select Picture");

        // Add all other intents
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));

        return chooserIntent;
    }

    private void findid() {
        store = findViewById(R.id.store);
        gallery = findViewById(R.id.gallery);
        camera = findViewById(R.id.camera);
        creation = findViewById(R.id.creation);
        share_app = findViewById(R.id.share_app);
        setting_img = findViewById(R.id.setting_img);
        start_banner_recycler = findViewById(R.id.start_banner_recycler);
        ad_view = findViewById(R.id.ad_view);
    }


    public void LoadInterstitialAds() {
        try {
            if (adRequest != null) {
                // Reuses an ad cached by an earlier call, which may still be loading or already
                // loaded; a new ad is built and loaded only when the cache is empty.
                interstitialAd = Natural_Leonard_Glob.interstitialAd;
                if (interstitialAd == null) {
                    interstitialAd = new InterstitialAd(this);
                    // The test unit id is used whenever the isTestAdsApp flag is set.
                    interstitialAd.setAdUnitId(Natural_Leonard_Glob.isTestAdsApp ? Natural_Leonard_Glob.AD_UNIT_ID_full_TEST : Natural_Leonard_Glob.AD_UNIT_ID_full);
                    interstitialAd.loadAd(adRequest);
                    Natural_Leonard_Glob.interstitialAd = interstitialAd;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ShowInterstitialAds() {
        try {
            // When an ad is ready, navigation waits for its close callback; otherwise the target
            // opens immediately. An exception here is only printed, and no screen opens.
            if (interstitialAd.isLoaded() && interstitialAd != null) {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        StartActivity();
                    }
                });
                // Clearing the cache makes the next LoadInterstitialAds call build and load a new
                // ad instead of returning the one just shown.
                Natural_Leonard_Glob.interstitialAd = null;
            } else {
                StartActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void StartActivity() {
        // nextActivity must be set first; both buttons that take this path assign it before
        // calling ShowInterstitialAds.
        startActivity(nextActivity);
    }

    public class getStartBgCategoryList extends AsyncTask<Void, Void, Void> {
        /**
         * Filled only on the worker thread and read only in onPostExecute, so the adapter's list
         * changes only on the UI thread.
         */
        private final ArrayList<Natural_Leonard_Background_SubCategoryList> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A null response leads to the network toast below, and nothing is added.
            String jsonStr = new Natural_Leonard_HttpHandler().makeServiceCall(Natural_Leonard_GlobalConstant.background_url);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // Expects an object whose "data" array holds entries with "name",
                    // "img_main_banner" and an "img_data" array of "img_banner"/"img_thumb" pairs.
                    // Any missing key throws and ends parsing.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String cat_name = obj.getString("name");
                        String cat_banner = obj.getString("img_main_banner");
                        JSONArray imgDataArray = obj.getJSONArray("img_data");
                        // A local list of one category's backgrounds, separate from the activity's
                        // field of the same name.
                        ArrayList<Natural_Leonard_Background_MainCategoryList> categoryArrList = new ArrayList<>();
                        // Passed in empty; nothing in this parse fills it.
                        ArrayList<Natural_Leonard_Background_MainCategoryList> Hot_categoryArrList = new ArrayList<>();
                        for (int a = 0; a < imgDataArray.length(); a++) {
                            JSONObject bgItem = imgDataArray.getJSONObject(a);
                            String bgList_banner = bgItem.getString("img_banner");
                            String bgList_thumb = bgItem.getString("img_thumb");
                            categoryArrList.add(new Natural_Leonard_Background_MainCategoryList(bgList_banner, bgList_thumb));
                        }
                        Natural_Leonard_Background_SubCategoryList natural_leonard_background_subCategoryList = new Natural_Leonard_Background_SubCategoryList(cat_name, cat_banner, categoryArrList, Hot_categoryArrList);
                        // Collected here; onPostExecute hands them to the adapter's list on the UI
                        // thread.
                        loaded.add(natural_leonard_background_subCategoryList);
                    }
                } catch (final JSONException e) {
                    // Toasts are posted to the UI thread because this runs on the worker.
                    // Categories parsed before the bad entry stay in loaded and are still shown.
                    Natural_Leonard_MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Natural_Leonard_MainActivity.this, "Server Busy. Try Again!!!", Toast.LENGTH_LONG).show();
                        }
                    });
                }

            } else {
                Natural_Leonard_MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Natural_Leonard_MainActivity.this, "Please Check Your Network!!!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread and appends to the same list the adapter was built with, then
            // redraws. For example, if the second of three entries is malformed, only the first
            // appears.
            categoryArrList.addAll(loaded);
            naturalLeonardStartBgBackgroundAdapter.notifyDataSetChanged();
        }
    }
}
