// Stand-in for Meta Audience Network: no ad server is here, so a placement id loads a blank test ad
// and an empty one fails through onError. Results are posted to the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

abstract class StubAd<L extends AdListener> implements Ad {
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final String placementId;
    L listener;
    boolean loaded;

    StubAd(String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(final LoadAdConfig config) {
        listener = config.listener;
        mainHandler.post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(StubAd.this, new AdError());
                } else {
                    loaded = true;
                    listener.onAdLoaded(StubAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public class LoadAdConfig {
        L listener;

        public LoadAdConfig withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
