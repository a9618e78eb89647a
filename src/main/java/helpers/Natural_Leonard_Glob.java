package helpers;

import com.google.android.gms.ads.InterstitialAd;

/**
 * AdMob ids and the interstitial that Natural_Leonard_MainActivity caches between its instances.
 */
public class Natural_Leonard_Glob {
    public static final String AD_UNIT_APP_ID = "ca-app-pub-3940256099942544~3347511713";
    public static final String AD_UNIT_ID_banner = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String AD_UNIT_ID_banner_TEST = "ca-app-pub-3940256099942544/6300978111";
    public static final String AD_UNIT_ID_full = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String AD_UNIT_ID_full_TEST = "ca-app-pub-3940256099942544/1033173712";
    /**
     * When true, the test unit ids are used instead of the real ones.
     */
    public static boolean isTestAdsApp = true;
    public static InterstitialAd interstitialAd;
}
