// Stand-in for Google Mobile Ads' banner view: a loaded banner is a plain blank panel of its size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize = AdSize.BANNER;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        StubLoad.load(adUnitId, new AdListener() {
            public void onAdLoaded() {
                float density = getResources().getDisplayMetrics().density;
                setMinimumHeight((int) (adSize.height * density));
                setBackgroundColor(Color.LTGRAY);
            }
        });
    }
}
