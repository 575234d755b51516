// Stand-in for Meta Audience Network's banner view: a placement id loads a plain blank panel, an
// empty one nothing. The result is posted to the main looper.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void loadAd() {
        post(new Runnable() {
            public void run() {
                if (!TextUtils.isEmpty(placementId)) {
                    setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
                    setBackgroundColor(Color.LTGRAY);
                }
            }
        });
    }
}
