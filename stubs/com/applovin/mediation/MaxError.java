// Stand-in for the AppLovin MAX SDK, which no registry serves with its dependencies: only the
// members the app calls; every load answers "no fill", posted to the main looper.
package com.applovin.mediation;

/** Why a load failed; the stand-in only ever reports no fill. */
public class MaxError {
    /**
     * In the SDK, MaxError is an interface with a code and a message.
     */
    public static final MaxError NO_FILL = new MaxError();
}
