// Stand-in for the Facebook Audience Network SDK, which no registry serves with its dependencies:
// only the members the app calls; every load answers "no fill", posted to the main looper.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner: it takes no room, as no ad ever fills it. */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public LoadAdConfig.Builder buildLoadAdConfig() {
        return new LoadAdConfig.Builder();
    }

    public void loadAd(LoadAdConfig config) {
        // This reports no fill without any network request, unlike the SDK.
        config.answerNoFill(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /** Nothing to release: no ad is ever held. */
    public void destroy() {
    }
}
