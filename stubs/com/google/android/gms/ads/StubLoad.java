// Stand-in for Google Mobile Ads: no ad server is here, so an ad unit id loads a blank test ad and an
// empty one fails with ERROR_CODE_INVALID_REQUEST. Results are posted to the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

final class StubLoad {
    static void load(final String adUnitId, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
