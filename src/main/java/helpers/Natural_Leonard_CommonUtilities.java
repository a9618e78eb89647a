/*
 * Holds the app's process-wide config, ad objects and app lists, along with the startup and ad
 * routines that fill and use them. At startup registerToServer POSTs device details through
 * Volley. Its reply writes the statics and preferences, then either shows the close-and-upgrade
 * dialog or calls LoadDefault, which reloads the statics from preferences and opens the main
 * screen. Network and parse failures also end in LoadDefault, so the stored values are used
 * instead of a fresh reply. The banner and interstitial helpers read AdsStatus and the placement
 * IDs, so they reflect the server's choice only after that startup step has run.
 */
package helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.valdaro.naturalphotoframe.Natural_Leonard_MainActivity;
import com.valdaro.naturalphotoframe.R;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide static state shared across screens: config, ad objects and app lists. Volley
 * delivers responses on the main thread, so the writes in registerToServer and LoadDefault happen
 * there.
 */
public final class Natural_Leonard_CommonUtilities {
    /**
     * The system property admin.url points the app at another admin server, such as the stand-in
     * on this machine.
     */
    static final String URL = System.getProperty("admin.url", "https://www.adminserver.example/play/admin/");
    /**
     * Endpoints are built from URL once, when the class loads, so setting admin.url later in the
     * process has no effect.
     */
    public static final String URL_REGISTER_USER = URL + "json-register-user.php";
    public static final String URL_SPECIAL_APP = URL + "json-special-app-list.php";
    public static final String URL_SHARE_APP = URL + "json-share-app-list.php";
    /**
     * Preference file name. The PREF_ keys are written by registerToServer and read by
     * LoadDefault and the splash's offline path, so renaming a key loses its stored value.
     */
    public static final String MyPREFERENCES = "MyPREFERENCES";
    public static final String PREF_SHARING_TEXT = "sharingText";
    public static final String PREF_ADS_STATUS = "adsStatus";
    public static final String PREF_APP_STATUS = "appStatus";
    public static final String PREF_APP_Background_LINK = "background";
    public static final String PREF_APP_Sticker_LINK = "sticker";
    public static final String PREF_APP_Frame_LINK = "frame";
    public static final String PREF_NEW_APP_LINK = "newAppLink";
    public static final String PREF_CHANGE_ADS_BANNER_STATUS = "My_creation_fullview_banner";
    public static final String PREF_CHANGE_ADS_FULL_STATUS = "Main_activity_full";
    public static final String PREF_CHANGE_ADS_NATIVE_STATUS = "Start_activity_native";
    public static final String PREF_CHANGE_ADS_ACCOUNTID = "accountIdAds";
    /**
     * Gate for the four ad keys above: only when it is stored as true do LoadDefault and the
     * splash read the stored placement IDs back.
     */
    public static final String PREF_CHANGE_ADS_STATUS = "changeAdsStatus";
    /**
     * ApplicationID and ACCOUNTID go into every registration POST as applicationCode and
     * accountCode.
     */
    public static final String ApplicationID = "47";
    public static final String ACCOUNTID = "3";
    public static final String PREF_ACCOUNT_LINK = "accountLink";
    private static String SENDER_ID = "YOUR_SENDER_ID";
    /**
     * At most one banner is held here; GetBannerAds destroys the previous one before creating the
     * next.
     */
    public  static AdView adViewBanner;
    public static NativeAd nativeAd;
    /**
     * Replaced by each online GetInterstitialAds call; its listener shows only this current
     * instance.
     */
    public static InterstitialAd interstitialAd;
    public static  MediaView nativeAdMedia;
    public static List<Natural_Leonard_AppList> arrAppList = new ArrayList<Natural_Leonard_AppList>();
    /**
     * Read directly by the AdView adapter; registerToServer clears and refills it on each reply.
     */
    public static List<Natural_Leonard_AppList> arrSpecialAppList = new ArrayList<Natural_Leonard_AppList>();
    public static List<Natural_Leonard_AppList> arrShareAppList = new ArrayList<Natural_Leonard_AppList>();
    /**
     * Both start true, so ads run and the app opens until a reply or a stored preference says
     * otherwise.
     */
    public static boolean AdsStatus = true;
    public static boolean AppStatus = true;
    public static LinearLayout adView;
    public static String SharingText = "",NewAppLink = "",AccountLink = "",AppBackgroundUrl ="",AppStickerUrl ="",AppFrameUrl ="";
    /**
     * BannerAds and FullAds keep these values until changeAdsStatus brings in server or stored
     * IDs.
     */
    public static String BannerAds = "YOUR_BANNER_PLACEMENT_ID",FullAds = "YOUR_INTERSTITIAL_PLACEMENT_ID",NativeAds= "",AccountIdAds = "";
    public static RelativeLayout adViewBannerContainer;
    static AlertDialog loading;
    /**
     * Sent in the registration body; DeviceId is refreshed by getMacAddress before each request.
     */
    static String email = "";
    static String track_country = "";
    static String DeviceId = "";
    static String Model = "";
    /**
     * While true, setINIT registers a test device with the ad SDK before every ad load.
     */
    public static boolean isTestAdsApp = true;


    private static int ProductId = 0;
    private static LinearLayout adChoicesContainer;
    private static AdOptionsView adOptionsView;
    private static RequestQueue queue;
    private static NativeAdLayout nativeAdLayout;


    public static String getSENDER_ID() {
        return SENDER_ID;
    }

    public static int getProductId() {
        return ProductId;
    }

    public static void setProductId(int productId) {
        ProductId = productId;
    }

    public static void setINIT() {
        if (isTestAdsApp) {
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        }
    }

    /**
     * The context must be an Activity whose layout has R.id.adView; a failed cast or missing
     * container throws inside the try and only prints a stack trace. The height follows
     * R.bool.is_tablet: true gives a 90 dp banner, false a 50 dp one.
     */
    public static void GetBannerAds(Context context) {
        if (AdsStatus) {
            try {
                setINIT();
                if (adViewBanner != null) {
                    // Releasing the old banner first keeps a single live AdView when the helper is
                    // called again.
                    adViewBanner.destroy();
                    adViewBanner = null;
                }
                adViewBannerContainer = ((Activity) context).findViewById(R.id.adView);
                // Offline, the container is looked up but left empty, and nothing retries the load
                // later.
                if (Natural_Leonard_CommonUtilities.isOnline(context)) {
                    boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet);
                    adViewBanner = new AdView(context, BannerAds, isTablet ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);
                    adViewBannerContainer.addView(adViewBanner);
                    adViewBanner.loadAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void GetInterstitialAds(final Context context) {
        if (AdsStatus) {
            try {
                setINIT();
                // Offline, the previous interstitial, if any, is kept rather than destroyed.
                if (Natural_Leonard_CommonUtilities.isOnline(context)) {
                    if (interstitialAd != null) {
                        interstitialAd.destroy();
                        interstitialAd = null;
                    }

                    interstitialAd = new InterstitialAd(context, FullAds);

                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Wrapped so that a loading dialog that is null or already gone can't
                            // throw out of the ad callback.
                            try {
                                loading.dismiss();
                            } catch (Exception e1) {

                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Show the ad when it's done loading.
                            if (ad == interstitialAd) {
                                // Because of the identity check, a callback from an ad object that
                                // has since been replaced shows nothing; only the current
                                // interstitial appears.
                                interstitialAd.show();
                                try {
                                    loading.dismiss();
                                } catch (Exception e) {

                                }
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };

                    interstitialAd.setAdListener(interstitialAdListener);
                    // CacheFlag.VIDEO asks the SDK to cache video assets before it reports the ad
                    // as loaded.
                    interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * False when there is no active network; a network that is still connecting already counts as
     * online.
     */
    public static boolean isOnline(Context context) {

        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Looks only at the interface named wlan0 and turns its hardware address into hex text stored
     * in DeviceId. When no such interface exists or listing the interfaces fails, the value
     * DeviceId already held is returned unchanged.
     */
    public static String getMacAddress(Context context) {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    // A fixed fallback, returned without touching DeviceId.
                    return "123";
                }

                StringBuilder macHex = new StringBuilder();
                for (byte b : macBytes) {
                    // Masking with 0xFF turns the signed byte into 0 to 255, so byte -1 becomes
                    // 255 and prints as ff, not ffffffff.
                    String hex = Integer.toHexString(b & 0xFF);
                    macHex.append(hex);
                }
                if (macHex.length() > 0) {
                    macHex.deleteCharAt(macHex.length() - 1);
                }
                DeviceId = macHex.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return DeviceId;
    }

    /**
     * POSTs the device details. The response updates the statics and preferences, then opens the
     * next screen. arrAppList and arrSpecialAppList are cleared and then hold the reply's entries.
     */
    public static void registerToServer(final Context context, final String regId) {
        // Set before the request is built because getParams reads DeviceId when Volley sends the
        // body.
        DeviceId = getMacAddress(context);
        StringRequest request = new StringRequest(Request.Method.POST, URL_REGISTER_USER, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SharedPreferences sharedPreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                // The editor is opened before parsing so the finally block can save whatever was
                // put before a parse error, such as the three image URLs.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    // success only gates the block below; the URLs and both lists are applied even
                    // when it is false.
                    boolean success = jsonObj.getBoolean("success");
                    AppBackgroundUrl = jsonObj.getString("leo_nat_background_url");
                    editor.putString(PREF_APP_Background_LINK, AppBackgroundUrl);
                    AppStickerUrl = jsonObj.getString("leo_nat_sticker_url");
                    editor.putString(PREF_APP_Sticker_LINK, AppStickerUrl);
                    AppFrameUrl = jsonObj.getString("leo_nat_frame_url");
                    editor.putString(PREF_APP_Frame_LINK, AppFrameUrl);

                    // Both lists are emptied right before refilling, so a bad entry midway leaves
                    // them holding only the entries parsed before it.
                    arrAppList.clear();
                    arrSpecialAppList.clear();
                    JSONArray appListArray = jsonObj.getJSONArray("applist");
                    for (int i = 0; i < appListArray.length(); i++) {
                        JSONObject jsonObject = appListArray.getJSONObject(i);
                        arrAppList.add(convertAppList(jsonObject));
                    }

                    JSONArray specialAppListArray = jsonObj.getJSONArray("specialapplist");
                    for (int i = 0; i < specialAppListArray.length(); i++) {
                        JSONObject jsonObject = specialAppListArray.getJSONObject(i);
                        arrSpecialAppList.add(convertAppList(jsonObject));
                    }
                    // With success false, nothing further is stored and this handler opens no
                    // screen.
                    if (success) {

                        String sharingText = jsonObj.getString("sharingText");
                        boolean changeAdsStatus = jsonObj.getBoolean("changeAdsStatus");
                        boolean adsStatus = jsonObj.getBoolean("adsStatus");
                        boolean appStatus = jsonObj.getBoolean("status");
                        String newAppLink = jsonObj.getString("newApplink");


                        editor.putBoolean(PREF_ADS_STATUS, adsStatus);
                        editor.putBoolean(PREF_APP_STATUS, appStatus);
                        editor.putString(PREF_NEW_APP_LINK, newAppLink);
                        editor.putBoolean(PREF_CHANGE_ADS_STATUS, changeAdsStatus);

                        // An empty sharingText keeps the previously stored and in-memory text.
                        if (!sharingText.isEmpty()) {
                            editor.putString(PREF_SHARING_TEXT, sharingText);
                            SharingText = sharingText;
                        }
                        if (changeAdsStatus) {

                            // Each field is assigned as its key is read, so a missing key stops
                            // the block partway: with adsBanner present and adsFull absent,
                            // BannerAds changes in memory, FullAds doesn't, and none of the four
                            // is stored.
                            try {
                                 BannerAds = jsonObj.getString("adsBanner");
                                 FullAds = jsonObj.getString("adsFull");
                                NativeAds = jsonObj.getString("adsNative");
                                 AccountIdAds = jsonObj.getString("adsAccountId");

                                editor.putString(PREF_CHANGE_ADS_BANNER_STATUS, BannerAds);
                                editor.putString(PREF_CHANGE_ADS_FULL_STATUS, FullAds);
                                editor.putString(PREF_CHANGE_ADS_NATIVE_STATUS, NativeAds);
                                editor.putString(PREF_CHANGE_ADS_ACCOUNTID, AccountIdAds);
                            } catch (Exception e) {

                            }
                        }

                        // A missing accountLink throws before AdsStatus is assigned, so the catch
                        // below shows the toast and LoadDefault runs on stored values.
                        AccountLink = jsonObj.getString("accountLink");
                        editor.putString(PREF_ACCOUNT_LINK, AccountLink);
                        AdsStatus = adsStatus;
                        // Committed before LoadDefault so that it reads the values just received.
                        editor.commit();
                        // AppStatus is set in memory only here, when false. When true,
                        // LoadDefault reads it from the committed preferences.
                        if (!appStatus) {
                            AppStatus = appStatus;
                            NewAppLink = newAppLink;
                            openCloseAddNote(context, SharingText, NewAppLink);
                        } else {
                            LoadDefault(context);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Database Problem!", Toast.LENGTH_LONG).show();
                    // An unreadable reply falls back to the stored values, as a network error does.
                    LoadDefault(context);

                } finally {
                    // Runs on every path, so everything put so far is saved even after a parse
                    // error.
                    editor.commit();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network or HTTP error takes the same stored-values path as an offline start.
                LoadDefault(context);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("fcmRegId", regId);
                params.put("accountCode", ACCOUNTID);
                params.put("applicationCode", ApplicationID);
                params.put("email", email);
                params.put("deviceId", DeviceId);
                params.put("trackCountry", track_country);
                params.put("model", Model);
                return params;
            }
        };
        // One request queue serves every call, so its dispatcher threads are started only once.
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        queue.add(request);
    }

    /**
     * Copies the stored preferences into the statics, using the same keys and defaults as the
     * splash's offline path. It then either shows the close dialog or opens the main screen and
     * finishes the caller. The context must be an Activity, since it is cast and finished.
     */
    static void LoadDefault(Context context) {
        Activity activity = (Activity) context;
        SharedPreferences sharedPreferences = activity.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharingText = sharedPreferences.getString(PREF_SHARING_TEXT, "");
        AdsStatus = sharedPreferences.getBoolean(PREF_ADS_STATUS, true);
        AppStatus = sharedPreferences.getBoolean(PREF_APP_STATUS, true);
        NewAppLink = sharedPreferences.getString(PREF_NEW_APP_LINK, "");
        AppBackgroundUrl =  sharedPreferences.getString(PREF_APP_Background_LINK, "");
        AppStickerUrl =  sharedPreferences.getString(PREF_APP_Sticker_LINK, "");
        AppFrameUrl =  sharedPreferences.getString(PREF_APP_Frame_LINK, "");

        if (sharedPreferences.getBoolean(PREF_CHANGE_ADS_STATUS, false)) {
            BannerAds = sharedPreferences.getString(PREF_CHANGE_ADS_BANNER_STATUS, "");
            FullAds = sharedPreferences.getString(PREF_CHANGE_ADS_FULL_STATUS, "");
            NativeAds = sharedPreferences.getString(PREF_CHANGE_ADS_NATIVE_STATUS, "");
            AccountIdAds = sharedPreferences.getString(PREF_CHANGE_ADS_ACCOUNTID, "");
        }
        if (!AppStatus) {
            openCloseAddNote(activity, Natural_Leonard_CommonUtilities.SharingText, NewAppLink);
        } else {
            activity.startActivity(new Intent(activity, Natural_Leonard_MainActivity.class));
            activity.finish();
        }
    }

    /**
     * All five keys are required; a missing one throws and ends parsing of the whole reply. The
     * title passes through Html.fromHtml, so a title sent as Photo &amp; Frame is stored as Photo
     * & Frame.
     */
    private static final Natural_Leonard_AppList convertAppList(JSONObject json) throws JSONException {
        int Code = json.getInt("code");
        String Title = Html.fromHtml(json.getString("title")).toString();
        String PackageName = json.getString("packagename");
        String ImgPath = json.getString("imgpath");
        String ButtonColor = json.getString("buttoncolor");
        return new Natural_Leonard_AppList(Code, Title, PackageName, ImgPath, ButtonColor);
    }

    public static void openCloseAddNote(final Context context, String sharingText, final String packageName) {

        // The context must be an Activity for the cast. Touching outside won't close the dialog,
        // though Back still does, since the dialog stays cancelable.
        final Dialog dialog = new Dialog((Activity) context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the Layout
        View layout = inflater.inflate(R.layout.helper_popup,
                null, false);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        // A transparent window lets the popup layout's own background show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        TextView txt_info = layout.findViewById(R.id.txt_info);
        txt_info.setText(sharingText);
        layout.findViewById(R.id.btn_upgrade).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id="
                        + packageName));
                // Tries the store app's market URI first, then the web page; the toast appears
                // only when neither one opens.
                if (!MyStartActivity(context, intent)) {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    if (!MyStartActivity(context, intent)) {
                        Toast.makeText(context, "Could not open Android market, please install the market app.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        dialog.show();
    }

    /**
     * Returns false only for ActivityNotFoundException; any other exception from startActivity
     * propagates to the caller.
     */
    private static boolean MyStartActivity(Context context, Intent aIntent) {
        try {
            context.startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

}
