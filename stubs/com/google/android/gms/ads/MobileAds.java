// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK), which the registry
// does not serve. Ads are not shown here, so starting the SDK does nothing.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Entry point of the ad SDK; there is nothing to start.
 */
public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
