// Stand-in for the Facebook Audience Network SDK, which no registry serves with its dependencies:
// only the members the app calls; every load answers "no fill", posted to the main looper.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
