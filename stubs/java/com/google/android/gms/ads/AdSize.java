// Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt here): no ad ever loads.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
