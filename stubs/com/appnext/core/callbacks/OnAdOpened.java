// Stand-in for the AppNext SDK (no ad server is reached here): an interstitial's callback.
package com.appnext.core.callbacks;

public interface OnAdOpened {
    void adOpened();
}
