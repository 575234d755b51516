// Stand-in for Meta Audience Network: renders a loaded native ad as a plain blank panel.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        View view = new View(context);
        view.setMinimumHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}
