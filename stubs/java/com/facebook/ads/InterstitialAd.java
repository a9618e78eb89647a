// Stand-in for the Audience Network SDK (ad services are not rebuilt here): no ad ever loads.
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

/** Every load reports onError, so show() is never reached. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(EnumSet<CacheFlag> cacheFlags) {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
