/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no reachable registry serves.
 * Just the members that ScoreActivity calls; its loader hands over one plain test ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class AdLoader {

    private final NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;

    private AdLoader(Builder builder) {
        appInstallListener = builder.appInstallListener;
    }

    /**
     * Delivers a fixed ad at once; the real loader fetches one over the network.
     */
    public void loadAd(AdRequest request) {
        if (appInstallListener != null) {
            appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd("Test ad",
                    "A plain test ad from the ads stand-in.", "Install", new ColorDrawable(0xFF388E3C)));
        }
    }

    public static class Builder {
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        /**
         * Ignored in this stub, so no failure callback ever fires.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
