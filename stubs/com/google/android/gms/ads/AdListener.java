// Stand-in for the ads SDK (com.google.android.gms.ads): the stand-in never calls it, since no ad
// is ever shown.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
