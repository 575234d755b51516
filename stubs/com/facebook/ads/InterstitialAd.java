// Stand-in for Meta Audience Network's interstitial: loads through StubAd; show() reports the ad
// displayed and, the user closing it at once, dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StubAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        mainHandler.post(new Runnable() {
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
