/* Stand-in for the ad SDK's interstitial (the ad service is not rebuilt): showing one only logs. */
package com.google.android.gms.ads;

import android.util.Log;

public class InterstitialAd {
    public void show() {
        Log.i("ads", "interstitial (stand-in)");
    }
}
