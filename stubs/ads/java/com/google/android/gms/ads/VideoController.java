/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no reachable registry serves.
 * Just the members that ScoreActivity calls; its loader hands over one plain test ad.
 */
package com.google.android.gms.ads;

public class VideoController {

    /**
     * The callbacks are dropped here, so onVideoEnd never runs. The real controller calls them.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
