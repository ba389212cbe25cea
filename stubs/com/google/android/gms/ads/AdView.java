// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK), which the registry
// does not serve. A plain empty view: layouts can hold it and loading an ad does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty banner view: a frame with nothing in it, so it takes no room.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
