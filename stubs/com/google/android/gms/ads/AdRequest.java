// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK), which the registry
// does not serve. A request carries nothing, since no ad is ever loaded.
package com.google.android.gms.ads;

/**
 * An ad request, made with {@link Builder}.
 */
public class AdRequest {

    private AdRequest() {
    }

    /**
     * Builds an {@link AdRequest}.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
