// Stand-in for Google Mobile Ads, which no registry serves with its dependencies: only the
// members the app calls; every load answers "no fill", posted to the main looper.
package com.google.android.gms.ads;

/** Why a load failed; the stand-in only ever reports no fill. */
public class LoadAdError extends AdError {
    /**
     * The SDK has no such constant; there, the code AdRequest.ERROR_CODE_NO_FILL marks no fill.
     */
    public static final LoadAdError NO_FILL = new LoadAdError();
}
