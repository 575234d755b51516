// Stand-in for Meta Audience Network's native ad: loads through StubAd, with no content.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends StubAd<NativeAdListener> {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }
}
