/*
 * Shows a full-screen dialog with a native ad and two image buttons: "no thanks" just closes it,
 * while "yes" first runs an interstitial ad and closes the dialog once that flow ends. Static
 * settings in Global_Class pick which ad network serves each slot, and a shared static counter
 * rotates between networks when no single network is configured. The AdMob and Facebook loaders
 * fall back to the AppNext loader when loading fails while the wait spinner is still up. Every ad
 * path ends in goToNextLevel, which dismisses this dialog.
 */
package borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.R;
import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.custom.AdsLoad;
import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.custom.Global_Class;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerView;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Logout_Custom_Dialog extends Dialog {
    /**
     * Host activity, used as the context for the ad SDKs, the progress spinners and the
     * connectivity check.
     */
    Activity activity;



    public Logout_Custom_Dialog(Activity activity) {
        // The fullscreen no-title theme plus the match-parent sizing below make the dialog cover
        // the whole screen.
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.logout_custom_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ImageView imgYes = findViewById(R.id.imgYes);
        ImageView imgNothanks = findViewById(R.id.imgNothanks);
        // Native ads are requested as soon as the layout exists, so the ad can load while the user
        // decides.
        loadAds();
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A named network in AdsTypeInterstial always wins; the rotation branch runs only
                // when the value matches none of the three.
                if (Global_Class.AdsTypeInterstial.equals(Global_Class.AdsGoogle)) {
                    loadInterstitialAdAdmob();
                } else if (Global_Class.AdsTypeInterstial.equals(Global_Class.AdsFaceBook)) {
                    loadInterstitialAdsFB();
                } else if (Global_Class.AdsTypeInterstial.equals(Global_Class.AdsAppNext)) {
                    loadInterstitialAdsAppNext();
                } else {
                    // Rotation keeps its position in the static Global_Class.count across dialogs:
                    // the AdMob slot resets it to 0, the Facebook slot and the AppNext default
                    // each add one. For example, with clickcountFb 1 and clickcountadmob 2, counts
                    // 0, 1, 2 give AppNext, Facebook, then AdMob, and the next click starts again
                    // at 0.
                    if (Global_Class.count == Global_Class.clickcountadmob) {
                        Global_Class.count = 0;
                        loadInterstitialAdAdmob();
                    } else if (Global_Class.count == Global_Class.clickcountFb) {
                        Global_Class.count++;
                        loadInterstitialAdsFB();

                    } else {
                        Global_Class.count++;
                        loadInterstitialAdsAppNext();
                    }

                }


            }
        });
        imgNothanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaves without showing any ad.
                dismiss();

            }
        });
        // Reapplies match-parent width and height through the window attributes once the content
        // is set.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(lp);
    }

    /**
     * Only the container for the configured native network is used; for the Qureka option the
     * built-in image is simply made visible.
     */
    private void loadAds() {
        FrameLayout adContainerAdmob;
        RelativeLayout loutFbNativeBigAds, view_image, blur_image, fb_native;
        ImageView imgNativeQureka;
        BannerView adContainerAppNext;
        adContainerAdmob = findViewById(R.id.natvie_adContainer_admob);
        adContainerAppNext = findViewById(R.id.bannerApnextNative);
        imgNativeQureka = findViewById(R.id.imgNativeQureka);
        if (Global_Class.AdsTypeNative.equals(Global_Class.AdsGoogle)) {
            AdsLoad.loadNativeAdMob(activity, adContainerAdmob);
        } else if (Global_Class.AdsTypeNative.equals(Global_Class.AdsFaceBook)) {
            loutFbNativeBigAds = findViewById(R.id.loutFbNativeBigAds);
            view_image = findViewById(R.id.view_image);
            blur_image = findViewById(R.id.blur_image);
            fb_native = findViewById(R.id.fb_native);
            AdsLoad.FBNativeBig(activity, loutFbNativeBigAds, view_image, blur_image, fb_native);

        } else if (Global_Class.AdsTypeNative.equals(Global_Class.AdsAppNext)) {
            AdsLoad.loadNativeAppNext(activity, adContainerAppNext);
        } else if (Global_Class.AdsTypeNative.equals(Global_Class.AdsQureka)) {
            imgNativeQureka.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a spinner while an AdMob interstitial loads; without a connection it closes the dialog
     * at once.
     */
    public void loadInterstitialAdAdmob() {
        if (Global_Class.CheckInternetConnection(activity)) {
            // A one-element array lets the anonymous timer and listener share a mutable flag.
            final boolean[] isLoaded = {false};
            final ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage("Please wait ...");
            dialog.show();
            final InterstitialAd mInterstitialAd = new InterstitialAd(activity);
            mInterstitialAd.setAdUnitId(Global_Class.fulladmob);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Give up waiting for the ad after 8 seconds
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The spinner still showing after 8000 ms means neither load nor failure has
                    // arrived, so the dialog is closed without an ad. If the ad has already
                    // loaded, the spinner was dismissed and this does nothing.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (!isLoaded[0]) {
                            goToNextLevel();
                        }

                    }
                }
            }, 8000);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The ad is shown only while the spinner is still up; an ad that loads after
                    // the timeout is marked loaded but never shown.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();

                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                    isLoaded[0] = true;

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // Falls back to AppNext only if the failure comes before the timeout; a later
                    // failure is ignored, since the timer has already closed the dialog.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        loadInterstitialAdsAppNext();
                    }
                }

                @Override
                public void onAdClosed() {
                    // Closing the ad ends the flow and dismisses the dialog.
                    goToNextLevel();
                }
            });
        } else {
            goToNextLevel();
        }

    }

    /**
     * Same spinner, 8000 ms timeout and AppNext fallback as the AdMob loader, using the Facebook
     * interstitial with the Global_Class.fullfacebook placement.
     */
    public void loadInterstitialAdsFB() {
        if (Global_Class.CheckInternetConnection(activity)) {
            final boolean[] isLoaded = {false};
            final ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage("Please wait ...");
            dialog.show();

            // Instantiate the interstitial ad.
            final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, Global_Class.fullfacebook);

            // Give up waiting for the ad after 8 seconds
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (!isLoaded[0]) {
                            goToNextLevel();
                        }
                    }
                }
            }, 8000);
            // Initialize the interstitial ad with listeners.
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissing the Facebook ad is the normal exit of this path.
                    goToNextLevel();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        loadInterstitialAdsAppNext();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();

                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }
                    }
                    isLoaded[0] = true;

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            // Add the ad listener to the ad's configuration.
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());

        } else {
            goToNextLevel();
        }

    }

    /**
     * Unlike the other two loaders, this one has no connectivity check and no timeout; it waits
     * for the AppNext callbacks, a skipped placement or an exception.
     */
    public void loadInterstitialAdsAppNext() {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
        dialog.show();
        try {
            final Interstitial interstitial = new Interstitial(activity, Global_Class.fullAppNext);
            interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String placement) {
                    // On a successful load the spinner is left up behind the ad and is dismissed
                    // only in the close callback.
                    if (interstitial.isAdLoaded()) {
                        interstitial.showAd();
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        goToNextLevel();
                    }
                }
            });
            interstitial.setOnAdOpenedCallback(new OnAdOpened() {
                @Override
                public void adOpened() {
                }
            });

            interstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {

                }
            });

            interstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    goToNextLevel();
                }
            });

            interstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    goToNextLevel();
                }
            });
            // A placement ID equal to "NA" skips loading and ends the flow at once.
            if (!interstitial.getPlacementID().equals("NA")) {
                interstitial.loadAd();
            } else {
                dialog.dismiss();
                goToNextLevel();
            }

        } catch (Exception e) {
            dialog.dismiss();
            goToNextLevel();
            e.printStackTrace();
        }
    }

    /**
     * Single exit point for every ad path; changing what happens after an ad only needs this
     * method.
     */
    private void goToNextLevel() {
        dismiss();
    }

}
