// Stand-in for the ads SDK (com.google.android.gms.ads): a banner view that loads nothing and
// shows only the placeholder that its layout gives it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the request; no ad is served. */
    public void loadAd(AdRequest adRequest) {
    }
}
