// Stand-in for the AppLovin MAX SDK, which no registry serves with its dependencies: only the
// members the app calls; every load answers "no fill", posted to the main looper.
package com.applovin.mediation;

/** An ad that a listener hears about. */
public interface MaxAd {
}
