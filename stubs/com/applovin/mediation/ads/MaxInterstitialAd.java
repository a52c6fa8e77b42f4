// Stand-in for the AppLovin MAX SDK, which no registry serves with its dependencies: only the
// members the app calls; every load answers "no fill", posted to the main looper.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/** A full-screen ad that never becomes ready, so it is never shown. */
public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(adUnitId, MaxError.NO_FILL));
    }

    public boolean isReady() {
        // Always false here, unlike in the SDK after a successful load.
        return false;
    }

    /** Shows nothing: the ad is never ready. */
    public void showAd() {
    }

    /** Nothing to release: no ad is ever held. */
    public void destroy() {
    }
}
