// Stand-in for the Facebook Audience Network SDK, which no registry serves with its dependencies:
// only the members the app calls; every load answers "no fill", posted to the main looper.
package com.facebook.ads;

/** Why a load failed; the stand-in only ever reports no fill. */
public class AdError {
    public static final AdError NO_FILL = new AdError();
}
