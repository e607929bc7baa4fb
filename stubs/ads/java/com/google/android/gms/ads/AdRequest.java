/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no reachable registry serves.
 * Just the members that ScoreActivity calls; its loader hands over one plain test ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * The device id is ignored here. The real builder marks that device for test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
