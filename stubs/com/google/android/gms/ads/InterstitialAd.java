// Stand-in for the ads SDK (com.google.android.gms.ads): an interstitial that is never loaded, so
// isLoaded() is always false and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Takes the request; no ad is served. */
    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    /** The listener is never called: no ad is shown, so none is closed. */
    public void setAdListener(AdListener adListener) {
    }
}
