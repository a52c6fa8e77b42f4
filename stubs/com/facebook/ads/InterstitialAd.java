// Stand-in for the Facebook Audience Network SDK, which no registry serves with its dependencies:
// only the members the app calls; every load answers "no fill", posted to the main looper.
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad that never loads, so it is never shown. */
public class InterstitialAd implements Ad {
    private LoadAdConfig config;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig.Builder buildLoadAdConfig() {
        return new LoadAdConfig.Builder();
    }

    public void loadAd(LoadAdConfig config) {
        this.config = config;
        loadAd();
    }

    /** Loads again with the last config's listener. */
    public void loadAd() {
        if (config != null) {
            config.answerNoFill(this);
        }
    }

    public boolean isAdLoaded() {
        // Always false here, unlike in the SDK once a load succeeds.
        return false;
    }

    /** Shows nothing: no ad is ever loaded. */
    public void show() {
    }

    /** Nothing to release: no ad is ever held. */
    public void destroy() {
    }
}
