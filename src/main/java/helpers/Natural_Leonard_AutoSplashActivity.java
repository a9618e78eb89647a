/*
 * Launch screen that first secures storage and camera permissions, then loads the app's remote
 * config before opening the main screen. On API 23 and up it checks all three permissions and
 * requests any that are missing; onRequestPermissionsResult either continues or shows a toast and
 * asks again two seconds later. openActivity picks the path. Online, registerToServer fetches
 * config and its reply opens the next screen. Offline, the stored preferences are copied into the
 * CommonUtilities statics, and then either the close dialog appears or the main screen opens after
 * 1.5 seconds.
 */
package helpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.WindowManager;
import android.widget.Toast;

import com.valdaro.naturalphotoframe.Natural_Leonard_MainActivity;
import com.valdaro.naturalphotoframe.R;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Lets checkSelfPermission and requestPermissions compile without per-call guards; the SDK_INT
 * check in onCreate keeps them from running below API 23.
 */
@SuppressLint("NewApi")
public class Natural_Leonard_AutoSplashActivity extends Activity {

    public final static String EXTRA_MESSAGE = "message";
    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "1.0";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Order matters: onRequestPermissionsResult reads grantResults by index, and the results come
     * back in this array's order.
     */
    public String[] permissions = new String[]{READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE,CAMERA};
    /**
     * Created in onCreate; openActivity uses it to choose the online or offline path.
     */
    Natural_Leonard_ConnectionDetector cd;
    private String regid = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.natural_leonard_activity_splash);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        cd = new Natural_Leonard_ConnectionDetector(getApplicationContext());
        // Above 22 means API 23 and later, where these permissions are granted at runtime; older
        // versions grant them at install.
        if (Build.VERSION.SDK_INT > 22) {
            if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openActivity();
            } else {
                requestPermissions(permissions, 1);
            }
        } else {
            openActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int permsRequestCode, final String permissions[], int[] grantResults) {
        // An interrupted request answers with empty arrays. The request still pending, or the one
        // the recreated splash makes, answers again, so nothing is asked here.
        if (grantResults.length == 0) {
            return;
        }
        // Index 0 is read storage, 1 is write storage and 2 is camera, as listed in permissions.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            openActivity();
        } else {
            Toast.makeText(getApplicationContext(), "Please Give Permission To Use This Application", Toast.LENGTH_SHORT).show();
            // Created on the main thread, so the retry runs there too.
            final Handler h = new Handler();
            final int delay = 2000;//milliseconds

            h.postDelayed(new Runnable() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.M)
                public void run() {
                    // Asks again with the same request code, so each denial leads back here; the
                    // splash keeps asking until all three permissions are granted.
                    requestPermissions(permissions, permsRequestCode);
                }
            }, delay);
        }
    }

    void openActivity() {
        if (cd.isConnectingToInternet()) {
            // The reply handler, not this method, opens the next screen and finishes the splash,
            // through LoadDefault or the close dialog; an empty string is sent as fcmRegId.
            Natural_Leonard_CommonUtilities.registerToServer(Natural_Leonard_AutoSplashActivity.this, "");
        } else {
            // Offline path, using the same keys and defaults as LoadDefault, so a first offline
            // start with nothing stored runs with ads and the app enabled.
            SharedPreferences sharedPreferences = getSharedPreferences(Natural_Leonard_CommonUtilities.MyPREFERENCES, Context.MODE_PRIVATE);
            Natural_Leonard_CommonUtilities.SharingText = sharedPreferences.getString(Natural_Leonard_CommonUtilities.PREF_SHARING_TEXT, "");
            Natural_Leonard_CommonUtilities.AdsStatus = sharedPreferences.getBoolean(Natural_Leonard_CommonUtilities.PREF_ADS_STATUS, true);
            Natural_Leonard_CommonUtilities.AppStatus = sharedPreferences.getBoolean(Natural_Leonard_CommonUtilities.PREF_APP_STATUS, true);
            Natural_Leonard_CommonUtilities.NewAppLink = sharedPreferences.getString(Natural_Leonard_CommonUtilities.PREF_NEW_APP_LINK, "");
            Natural_Leonard_CommonUtilities.AppBackgroundUrl =  sharedPreferences.getString(Natural_Leonard_CommonUtilities.PREF_APP_Background_LINK, "");
            Natural_Leonard_CommonUtilities.AppStickerUrl =  sharedPreferences.getString(Natural_Leonard_CommonUtilities.PREF_APP_Sticker_LINK, "");
            Natural_Leonard_CommonUtilities.AppFrameUrl =  sharedPreferences.getString(Natural_Leonard_CommonUtilities.PREF_APP_Frame_LINK, "");

            // Stored placement IDs replace the built-in ones only after a server reply has once
            // stored changeAdsStatus as true.
            if (sharedPreferences.getBoolean(Natural_Leonard_CommonUtilities.PREF_CHANGE_ADS_STATUS, false)) {
                Natural_Leonard_CommonUtilities.BannerAds = sharedPreferences.getString(Natural_Leonard_CommonUtilities.PREF_CHANGE_ADS_BANNER_STATUS, "");
                Natural_Leonard_CommonUtilities.FullAds = sharedPreferences.getString(Natural_Leonard_CommonUtilities.PREF_CHANGE_ADS_FULL_STATUS, "");
                Natural_Leonard_CommonUtilities.NativeAds = sharedPreferences.getString(Natural_Leonard_CommonUtilities.PREF_CHANGE_ADS_NATIVE_STATUS, "");
                Natural_Leonard_CommonUtilities.AccountIdAds = sharedPreferences.getString(Natural_Leonard_CommonUtilities.PREF_CHANGE_ADS_ACCOUNTID, "");
            }
            if (!Natural_Leonard_CommonUtilities.AppStatus) {
                Natural_Leonard_CommonUtilities.openCloseAddNote(Natural_Leonard_AutoSplashActivity.this, Natural_Leonard_CommonUtilities.SharingText, Natural_Leonard_CommonUtilities.NewAppLink);
            } else {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Intent mainIntent = new Intent(getApplicationContext(), Natural_Leonard_MainActivity.class);
                        startActivity(mainIntent);
                        // finish removes the splash from the back stack, so Back from the main
                        // screen doesn't return here.
                        finish();
                    }
                }, 1500);
            }
        }
    }

}
