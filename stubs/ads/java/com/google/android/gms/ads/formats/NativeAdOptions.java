/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no reachable registry serves.
 * Just the members that ScoreActivity calls; its loader hands over one plain test ad.
 */
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
