// Stand-in for the AppNext SDK's banner view: no ad server is here, so a placement id loads a plain
// blank panel and an empty one nothing. The result is posted to the main looper.
package com.appnext.banners;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    private String placementId;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        post(new Runnable() {
            public void run() {
                if (!TextUtils.isEmpty(placementId)) {
                    setMinimumHeight((int) (100 * getResources().getDisplayMetrics().density));
                    setBackgroundColor(Color.LTGRAY);
                }
            }
        });
    }
}
