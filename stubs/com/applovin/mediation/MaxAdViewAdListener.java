// Stand-in for the AppLovin MAX SDK, which no registry serves with its dependencies: only the
// members the app calls; every load answers "no fill", posted to the main looper.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
