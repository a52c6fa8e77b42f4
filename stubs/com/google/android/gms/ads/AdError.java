// Stand-in for Google Mobile Ads, which no registry serves with its dependencies: only the
// members the app calls; every load answers "no fill", posted to the main looper.
package com.google.android.gms.ads;

/** Why an ad failed; the stand-in carries no details. */
public class AdError {
}
