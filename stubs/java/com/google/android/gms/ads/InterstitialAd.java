// Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt here): no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

/** Never loaded, so isLoaded() is always false. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener adListener) {
    }
}
