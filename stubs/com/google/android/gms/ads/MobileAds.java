// Stand-in for the ads SDK (com.google.android.gms.ads): no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Takes the app id and does nothing: the stand-in has no service to start. */
    public static void initialize(Context context, String applicationId) {
    }
}
