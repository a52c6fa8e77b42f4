// Stand-in for the AppLovin MAX SDK, which no registry serves with its dependencies: only the
// members the app calls; every load answers "no fill", posted to the main looper.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/** A banner for layouts: it takes no room, as no ad ever fills it. */
public class MaxAdView extends View {
    private MaxAdViewAdListener listener;

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // This posts no fill without requesting anything and passes a null ad unit id, where the
        // SDK passes the banner's id.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(null, MaxError.NO_FILL));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /** Nothing to release: no ad is ever held. */
    public void destroy() {
    }
}
