/*
 * Home screen of the app: it builds a custom action bar, wires four buttons and a menu, asks Play
 * Core for a pending update, fills a native ad slot, and on Start shows an interstitial before
 * goToNextLevel opens StartActivity. Which ad network runs is picked from the static strings in
 * Global_Class (AdsTypeNative for the slot, AdsTypeInterstial for Start), and the rotation between
 * networks keeps its position in the shared static Global_Class.count. Each interstitial path
 * shows a progress dialog, and a timer, a failure, a close or a missing connection all end in
 * goToNextLevel, so the user still moves on when no ad appears.
 */
package borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;

import java.util.Random;

public class DashBoard extends AppCompatActivity {
    /**
     * Kept as a field so showUpdatePopUp can start the update flow on the same manager that
     * fetched the update info in UpdateApp.
     */
    AppUpdateManager appUpdateManager;
    LinearLayout loutMore;
    LinearLayout loutRate;
    LinearLayout loutShare;
    /**
     * Assigned in Find_By_Id; they stay null until that runs, so listeners must be attached after
     * it.
     */
    LinearLayout loutStart;

    /**
     * Full-screen in-house interstitial; both of its click targets dismiss it and continue to
     * StartActivity, so it does the same job as a network ad's close callback.
     */
    public class Qureka_Dialog extends Dialog {
        Activity activity;

        public Qureka_Dialog(Activity activity) {
            super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            this.activity = activity;
        }

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.qureka_dialog);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView imgClose = findViewById(R.id.imgClose);
            RelativeLayout loutQurekaInter = findViewById(R.id.loutQurekaInter);
            // Picks index 0 to 6 at random as the background, so Global_Class.imgInter must hold
            // at least seven drawables or this throws ArrayIndexOutOfBoundsException.
            loutQurekaInter.setBackgroundResource(Global_Class.imgInter[new Random().nextInt(7)]);
            loutQurekaInter.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Dismissing before navigating keeps the dialog from staying attached to
                    // DashBoard while StartActivity opens; the URL is opened last, so it appears
                    // on top of StartActivity.
                    Qureka_Dialog.this.dismiss();
                    DashBoard.this.goToNextLevel();
                    AdsLoad.openChromeCustomTabUrl(DashBoard.this, Global_Class.urlQureka);
                }
            });
            imgClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Qureka_Dialog.this.dismiss();
                    DashBoard.this.goToNextLevel();
                }
            });
            // Sets the window size again after the content is in place, so the dialog still covers
            // the whole screen with this layout.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
        }
    }

    /**
     * Puts the inflated actionbar layout in place of the default title; the app name is shown at
     * 18sp.
     */
    public void ActionBar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        View customView = LayoutInflater.from(this).inflate(R.layout.actionbar, null);
        TextView tv = customView.findViewById(R.id.txt_action_bar_title);
        tv.setTextSize(18.0f);
        tv.setText(getResources().getString(R.string.app_name));
        // The back arrow is hidden, so its finish listener below only fires if some other code
        // makes the view visible.
        customView.findViewById(R.id.imgBackLeft).setVisibility(View.GONE);
        customView.findViewById(R.id.imgBackLeft).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DashBoard.this.finish();
            }
        });
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setCustomView(customView);
    }

    /**
     * Order matters here: the layout must be set before ActionBar and Find_By_Id look up views,
     * and Find_By_Id must run before the four listeners are attached.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ActionBar();
        Find_By_Id();
        this.loutStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The four fixed network names are checked first; only when AdsTypeInterstial
                // matches none of them does the counter rotation below pick a network.
                if (Global_Class.AdsTypeInterstial.equals(Global_Class.AdsGoogle)) {
                    DashBoard.this.loadInterstitialAdAdmob();
                } else if (Global_Class.AdsTypeInterstial.equals(Global_Class.AdsFaceBook)) {
                    DashBoard.this.loadInterstitialAdsFB();
                } else if (Global_Class.AdsTypeInterstial.equals(Global_Class.AdsAppNext)) {
                    DashBoard.this.loadInterstitialAdsAppNext();
                } else if (Global_Class.AdsTypeInterstial.equals(Global_Class.AdsQureka)) {
                    DashBoard.this.loadInterstitialAdsQureka();
                } else if (Global_Class.count == Global_Class.clickcountadmob) {
                    Global_Class.count = 0;
                    DashBoard.this.loadInterstitialAdAdmob();
                } else if (Global_Class.count == Global_Class.clickcountFb) {
                    Global_Class.count++;
                    DashBoard.this.loadInterstitialAdsFB();
                } else {
                    Global_Class.count++;
                    DashBoard.this.loadInterstitialAdsAppNext();
                }
            }
        });
        this.loutRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Global_Class.AppPackage is parsed as a URI and handed to ACTION_VIEW, so it must
                // be a complete URI that some installed app can open.
                DashBoard.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Global_Class.AppPackage)));
            }
        });
        // Despite the "More" name, this button opens the Privacy screen.
        this.loutMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DashBoard.this.startActivity(new Intent(DashBoard.this, Privacy.class));
            }
        });
        this.loutShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, Global_Class.ShareApp);
                sendIntent.setType("text/plain");
                DashBoard.this.startActivity(sendIntent);
            }
        });
        // The update check and the native ad load both run after the listeners are set, and the
        // permission request comes last.
        UpdateApp();
        loadAds();
        Global_Class.checkAndRequestPermissions(this);
    }

    /**
     * Fills one of four ad views according to Global_Class.AdsTypeNative; any other value leaves
     * every slot as the layout defines it.
     */
    private void loadAds() {
        FrameLayout nativeAdContainer = findViewById(R.id.natvie_adContainer_admob);
        BannerView loutBannerNative = findViewById(R.id.bannerApnextNative);
        ImageView img_qureka_native = findViewById(R.id.imgNativeQureka);
        if (Global_Class.AdsTypeNative.equals(Global_Class.AdsGoogle)) {
            AdsLoad.loadNativeAdMob(this, nativeAdContainer);
        } else if (Global_Class.AdsTypeNative.equals(Global_Class.AdsFaceBook)) {
            // The Facebook path receives the application context and four views from this layout:
            // the container, two image views and the native ad view.
            AdsLoad.FBNativeBig(getApplicationContext(), findViewById(R.id.loutFbNativeBigAds), findViewById(R.id.view_image), findViewById(R.id.blur_image), findViewById(R.id.fb_native));
        } else if (Global_Class.AdsTypeNative.equals(Global_Class.AdsAppNext)) {
            AdsLoad.loadNativeAppNext(this, loutBannerNative);
        } else if (Global_Class.AdsTypeNative.equals(Global_Class.AdsQureka)) {
            img_qureka_native.setVisibility(View.VISIBLE);
            img_qureka_native.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AdsLoad.openChromeCustomTabUrl(DashBoard.this, Global_Class.urlQureka);
                }
            });
        }
        // The live-app check runs after the native ad request has started; a value of "no" in any
        // letter case sends the user to LiveOther_App.
        if (Global_Class.liveApp.equalsIgnoreCase("no")) {
            checkAppLiveDialog();
        }
    }

    /**
     * Finishing DashBoard after starting LiveOther_App means back from there does not return here.
     */
    private void checkAppLiveDialog() {
        startActivity(new Intent(this, LiveOther_App.class));
        finish();
    }

    /**
     * The update check is asynchronous; success hands the info to showUpdatePopUp, and failure is
     * only logged, so the dashboard works as normal without it.
     */
    public void UpdateApp() {
        this.appUpdateManager = AppUpdateManagerFactory.create(this);
        this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                DashBoard.this.showUpdatePopUp(appUpdateInfo);
            }
        }).addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The update flow starts only when both checks on appUpdateInfo pass; 101 is the request code
     * the result comes back with.
     */
    private void showUpdatePopUp(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1)) {
            try {
                this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, this, 101);
            } catch (IntentSender.SendIntentException e) {
                // A failure to launch the update screen is logged and otherwise ignored.
                e.printStackTrace();
            }
        }
    }

    /**
     * super is not called, so back never closes DashBoard directly; it always opens
     * Logout_ExitAppGuide on top.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, Logout_ExitAppGuide.class));
    }

    private void Find_By_Id() {
        this.loutStart = findViewById(R.id.loutStart);
        this.loutShare = findViewById(R.id.loutShare);
        this.loutRate = findViewById(R.id.loutRate);
        this.loutMore = findViewById(R.id.loutMore);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The home item goes through onBackPressed and so also opens the exit guide; rate and share
     * repeat what the loutRate and loutShare buttons do.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.nav_more_app:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Global_Class.Account)));
                return true;
            case R.id.nav_privacy:
                startActivity(new Intent(this, Privacy.class));
                return true;
            case R.id.nav_rate:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Global_Class.AppPackage)));
                return true;
            case R.id.nav_share_app:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, Global_Class.ShareApp);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadInterstitialAdsQureka() {
        new Qureka_Dialog(this).show();
    }

    public void loadInterstitialAdAdmob() {
        // A one-element array is used because the anonymous listener and Runnable below can only
        // capture effectively final locals, yet they still need to share this flag.
        final boolean[] isLoaded = new boolean[]{false};
        if (Global_Class.CheckInternetConnection(this)) {
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("Please wait ...");
            dialog.show();
            final InterstitialAd mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(Global_Class.fulladmob);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // After 8 seconds, if the dialog is still showing and no ad has loaded, the user is
            // sent on. onAdLoaded and onAdFailedToLoad dismiss the dialog first, so after either
            // of them the isShowing check fails and the timer does nothing.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (!isLoaded[0]) {
                            DashBoard.this.goToNextLevel();
                        }
                    }
                }
            }, 8000);
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    // If the load arrives after the timer has already dismissed the dialog, the ad
                    // is not shown; the flag is still set, but by then the timer has run.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                    isLoaded[0] = true;
                }

                // Navigates only while the dialog is up, so a failure after the 8-second timeout
                // does not open StartActivity a second time.
                public void onAdFailedToLoad(int i) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        DashBoard.this.goToNextLevel();
                    }
                }

                // Closing a shown ad is the normal way forward on the AdMob path.
                public void onAdClosed() {
                    DashBoard.this.goToNextLevel();
                }
            });
            // Without a connection, neither the dialog nor the ad is created, and the user goes
            // straight to the next screen.
            return;
        }
        goToNextLevel();
    }

    /**
     * Same flow as loadInterstitialAdAdmob, using the Facebook interstitial: an 8-second fallback
     * timer, navigation after an error only while the dialog shows, and navigation on dismissal.
     */
    public void loadInterstitialAdsFB() {
        if (Global_Class.CheckInternetConnection(this)) {
            final boolean[] isLoaded = new boolean[]{false};
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("Please wait ...");
            dialog.show();
            final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, Global_Class.fullfacebook);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (!isLoaded[0]) {
                            DashBoard.this.goToNextLevel();
                        }
                    }
                }
            }, 8000);
            InterstitialAdListener adListener = new InterstitialAdListener() {
                public void onInterstitialDismissed(Ad ad) {
                    DashBoard.this.goToNextLevel();
                }

                public void onError(Ad ad, AdError adError) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        DashBoard.this.goToNextLevel();
                    }
                }

                public void onAdLoaded(Ad ad) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }
                    }
                    isLoaded[0] = true;
                }

                public void onAdClicked(Ad ad) {
                }

                public void onInterstitialDisplayed(Ad ad) {
                }

                public void onLoggingImpression(Ad ad) {
                }
            };
            // The listener is attached through the load config built here, so the callbacks above
            // take effect only through this call.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
            return;
        }
        goToNextLevel();
    }

    /**
     * There is no connection check or timeout on this path, so the progress dialog stays until one
     * of the callbacks or the catch block dismisses it.
     */
    public void loadInterstitialAdsAppNext() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        try {
            final Interstitial interstitial = new Interstitial(this, Global_Class.fullAppNext);
            interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                // When the ad is ready it is shown without dismissing the progress dialog; the
                // close or error callback then dismisses it and navigates.
                public void adLoaded(String placementID) {
                    if (interstitial.isAdLoaded()) {
                        interstitial.showAd();
                    } else if (progressDialog != null) {
                        progressDialog.dismiss();
                        DashBoard.this.goToNextLevel();
                    } else {
                        DashBoard.this.goToNextLevel();
                    }
                }
            });
            interstitial.setOnAdOpenedCallback(new OnAdOpened() {
                public void adOpened() {
                }
            });
            interstitial.setOnAdClickedCallback(new OnAdClicked() {
                public void adClicked() {
                }
            });
            interstitial.setOnAdClosedCallback(new OnAdClosed() {
                public void onAdClosed() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        DashBoard.this.goToNextLevel();
                        return;
                    }
                    DashBoard.this.goToNextLevel();
                }
            });
            interstitial.setOnAdErrorCallback(new OnAdError() {
                public void adError(String s) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        DashBoard.this.goToNextLevel();
                        return;
                    }
                    DashBoard.this.goToNextLevel();
                }
            });
            // A placement ID of "NA" skips loading entirely and continues at once.
            if (interstitial.getPlacementID().equals("NA")) {
                progressDialog.dismiss();
                goToNextLevel();
                return;
            }
            interstitial.loadAd();
        } catch (Exception e) {
            progressDialog.dismiss();
            goToNextLevel();
            e.printStackTrace();
        }
    }

    /**
     * Shared exit point for every ad path; it starts StartActivity without finishing DashBoard, so
     * back from there returns here.
     */
    private void goToNextLevel() {
        startActivity(new Intent(this, StartActivity.class));
    }
}
