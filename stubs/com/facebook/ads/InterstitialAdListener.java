// Stand-in for the Facebook Audience Network SDK, which no registry serves with its dependencies:
// only the members the app calls; every load answers "no fill", posted to the main looper.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
