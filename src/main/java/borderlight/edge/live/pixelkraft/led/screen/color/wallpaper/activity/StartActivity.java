/*
 * Runs the start screen of a wallpaper app: it shows a menu of wallpaper categories, a native ad
 * and an options menu, and on each category tap it shows an interstitial ad before opening Home.
 * Each category click stores a code in requestNo and calls countAds, which picks an AdMob,
 * Facebook, AppNext or Qureka interstitial from Global_Class settings. Every ad path, whether the
 * ad closes, fails, times out or the device is offline, ends in goToNextLevel. goToNextLevel turns
 * requestNo back into a category title for the Intent. requestNo is the only state that links the
 * click to the later navigation, so it must be set before countAds runs.
 */
package borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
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
import androidx.appcompat.widget.Toolbar;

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

import java.util.Random;

public class StartActivity extends AppCompatActivity {
    /**
     * Category rows that the user taps, plus the main and progress containers; all are bound in
     * Find_By_Id, so they are null until onCreate has called it.
     */
    LinearLayout loutMain, loutProgress, loutBORDERS, loutCLOUDS, loutARTISTIC, loutRAINEFFECT, lout4KLIVE, loutQUOTES, loutABSTRACT;
    /**
     * Holds the code of the last tapped category, 101 to 107; the default 100 matches no branch in
     * goToNextLevel and would give an empty title.
     */
    int requestNo = 100;


    /**
     * Replaces the toolbar's own title with an inflated custom view showing the app name, so the
     * default title and up arrow are switched off below.
     */
    public void ActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        View actionBar = LayoutInflater.from(this).inflate(R.layout.actionbar, null);
        TextView tv = actionBar.findViewById(R.id.txt_action_bar_title);
        tv.setTextSize(18);
        tv.setText(getResources().getString(R.string.app_name));
        // The custom back image closes this screen directly instead of going through the menu's
        // home item.
        actionBar.findViewById(R.id.imgBackLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getSupportActionBar is only non-null because setSupportActionBar ran above with the
        // layout's toolbar.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setCustomView(actionBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, since ActionBar and Find_By_Id look up views in this
        // layout and would get null otherwise.
        setContentView(R.layout.activity_start);
        ActionBar();
        Find_By_Id();
        // Each category tap only records its code and starts the ad flow; navigation happens later
        // in goToNextLevel. For example, BORDERS sets 101, which later becomes the title
        // "BORDERS".
        loutBORDERS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestNo = 101;
                countAds();
            }
        });
        loutCLOUDS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestNo = 102;
                countAds();
            }
        });
        loutARTISTIC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestNo = 103;
                countAds();
            }
        });
        lout4KLIVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestNo = 104;
                countAds();
            }
        });
        loutRAINEFFECT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestNo = 105;
                countAds();
            }
        });
        loutQUOTES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestNo = 106;
                countAds();
            }
        });
        loutABSTRACT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestNo = 107;
                countAds();
            }
        });

        // The native ad is requested once per creation, independent of any click.
        loadAds();

    }

    /**
     * Chooses the interstitial network. A fixed type in Global_Class.AdsTypeInterstial wins; any
     * other value rotates networks using the static Global_Class.count, which keeps its value
     * across instances of this activity.
     */
    private void countAds() {
        if (Global_Class.AdsTypeInterstial.equals(Global_Class.AdsGoogle)) {
            loadInterstitialAdAdmob();
        } else if (Global_Class.AdsTypeInterstial.equals(Global_Class.AdsFaceBook)) {
            loadInterstitialAdsFB();
        } else if (Global_Class.AdsTypeInterstial.equals(Global_Class.AdsAppNext)) {
            loadInterstitialAdsAppNext();
        } else if (Global_Class.AdsTypeInterstial.equals(Global_Class.AdsQureka)) {
            loadInterstitialAdsQureka();
        } else {
            // When count reaches clickcountadmob it resets to 0 and shows AdMob. When it equals
            // clickcountFb it advances and shows Facebook. Otherwise it advances and shows
            // AppNext. The checks run in this order, so if both thresholds are equal, the AdMob
            // branch wins.
            if (Global_Class.count == Global_Class.clickcountadmob) {
                Global_Class.count = 0;
                loadInterstitialAdAdmob();
            } else if (Global_Class.count == Global_Class.clickcountFb) {
                ++Global_Class.count;
                loadInterstitialAdsFB();
            } else {
                ++Global_Class.count;
                loadInterstitialAdsAppNext();
            }
        }
    }

    /**
     * Fills one native ad slot chosen by Global_Class.AdsTypeNative. If the value matches none of
     * the four types, no slot is filled.
     */
    private void loadAds() {
        FrameLayout admobNative;
        BannerView bannerApnext;
        ImageView imgNativeQureka;
        admobNative = findViewById(R.id.natvie_adContainer_admob);
        bannerApnext = findViewById(R.id.bannerApnextNative);
        imgNativeQureka = findViewById(R.id.imgNativeQureka);

        if (Global_Class.AdsTypeNative.equals(Global_Class.AdsGoogle)) {
            AdsLoad.loadNativeAdMob(StartActivity.this, admobNative);
        } else if (Global_Class.AdsTypeNative.equals(Global_Class.AdsFaceBook)) {
            // The Facebook native ad is given the application context and four views from this
            // layout to populate.
            AdsLoad.FBNativeBig(getApplicationContext(), findViewById(R.id.loutFbNativeBigAds), findViewById(R.id.view_image),
                    findViewById(R.id.blur_image), findViewById(R.id.fb_native));
        } else if (Global_Class.AdsTypeNative.equals(Global_Class.AdsAppNext)) {
            AdsLoad.loadNativeAppNext(StartActivity.this, bannerApnext);
        } else if (Global_Class.AdsTypeNative.equals(Global_Class.AdsQureka)) {
            // The Qureka image starts hidden in the layout and is only made visible and clickable
            // in this branch; a tap opens Global_Class.urlQureka in a Chrome custom tab.
            imgNativeQureka.setVisibility(View.VISIBLE);
            imgNativeQureka.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdsLoad.openChromeCustomTabUrl(StartActivity.this, Global_Class.urlQureka);
                }
            });
        }
    }

    /**
     * Back always finishes this activity, so it skips the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Binds the layout rows to the fields; a missing id here would cause a NullPointerException
     * when onCreate attaches listeners.
     */
    private void Find_By_Id() {
        loutMain = findViewById(R.id.loutMain);
        loutProgress = findViewById(R.id.loutProgress);
        loutBORDERS = findViewById(R.id.loutBORDERS);
        loutRAINEFFECT = findViewById(R.id.loutRAINEFFECT);
        loutQUOTES = findViewById(R.id.loutQUOTES);
        loutABSTRACT = findViewById(R.id.loutABSTRACT);
        loutARTISTIC = findViewById(R.id.loutARTISTIC);
        loutCLOUDS = findViewById(R.id.loutCLOUDS);
        lout4KLIVE = findViewById(R.id.lout4KLIVE);
    }

    // On Create Option Menu ....................................................................
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    // On Option Item Select ....................................................................
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each handled item returns true to consume the event; any other id falls through to the
        // superclass.
        switch (id) {

            // The home item routes through onBackPressed, so it simply finishes this screen.
            case android.R.id.home:
                onBackPressed();
                return true;
            // Privacy Policy .................................................................
            case R.id.nav_privacy:
                startActivity(new Intent(this, Privacy.class));
                return true;
            // More Apps ......................................................................
            case R.id.nav_more_app:
                // Opens the link stored in Global_Class.Account with whatever app handles
                // ACTION_VIEW for that URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Global_Class.Account)));
                return true;
            // Rate App .......................................................................
            case R.id.nav_rate:
                // Uses Global_Class.AppPackage as a URI for the rating link, so it must be a
                // parseable URI rather than a bare package name.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Global_Class.AppPackage)));
                return true;
            // Share App ......................................................................
            case R.id.nav_share_app:

                // Sends Global_Class.ShareApp as plain text through the system share flow.
                Intent shareApp = new Intent();
                shareApp.setAction(Intent.ACTION_SEND);
                shareApp.putExtra(Intent.EXTRA_TEXT, Global_Class.ShareApp);
                shareApp.setType("text/plain");
                startActivity(shareApp);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Qureka Ads .......................................................................................
// Show Qureka Ads ......................................................................................
    private void loadInterstitialAdsQureka() {
        // The Qureka interstitial is a local full-screen dialog; unlike the other networks it
        // needs no loading, timeout or connectivity check.
        new Qureka_Dialog(this).show();
    }

    /**
     * Full-screen dialog showing a random Qureka image. Both ways out, closing or tapping the
     * image, dismiss it and continue to Home, so the user always reaches the chosen category.
     */
    public class Qureka_Dialog extends Dialog {
        Activity activity;

        public Qureka_Dialog(Activity activity) {
            // The fullscreen no-title theme makes the dialog cover the whole screen, including the
            // status bar.
            super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            this.activity = activity;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature has to run before setContentView, or Android rejects it.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.qureka_dialog);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView imgClose = findViewById(R.id.imgClose);
            RelativeLayout loutQurekaInter = findViewById(R.id.loutQurekaInter);

            // nextInt(7) yields an index from 0 to 6, so Global_Class.imgInter must hold at least
            // seven drawables.
            loutQurekaInter.setBackgroundResource(Global_Class.imgInter[new Random().nextInt(7)]);
            // Home is started before the custom tab, so the browser opens on top and returning
            // from it lands on Home.
            loutQurekaInter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Qureka_Dialog.this.dismiss();
                    goToNextLevel();
                    AdsLoad.openChromeCustomTabUrl(StartActivity.this, Global_Class.urlQureka);
                }
            });
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Qureka_Dialog.this.dismiss();
                    goToNextLevel();
                }
            });

            // Forces the window attributes to fill the parent again after the content is set,
            // matching the setLayout call above.
            final WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.FILL_PARENT;
            lp.height = ViewGroup.LayoutParams.FILL_PARENT;
            getWindow().setAttributes(lp);
        }
    }

    //     Show Admob Ads ......................................................................................
    public void loadInterstitialAdAdmob() {
        // When offline, no ad is requested and the flow goes straight to the category.
        if (Global_Class.CheckInternetConnection(StartActivity.this)) {
            // A one-element array lets the anonymous timer and listener classes share a flag they
            // can change, since captured locals must be final.
            final boolean[] isLoaded = {false};
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("Please wait ...");
            dialog.show();
            final InterstitialAd mInterstitialAd = new InterstitialAd(StartActivity.this);
            mInterstitialAd.setAdUnitId(Global_Class.fulladmob);
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

            // An 8-second timeout. Whichever of the timer, onAdLoaded or onAdFailedToLoad first
            // finds the dialog still showing dismisses it and acts; the later ones see it closed
            // and do nothing. If the ad loads after the timeout, it is therefore never shown.
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                if (!isLoaded[0]) {
                                    goToNextLevel();
                                }
                            }
                        }
                    }, 8000);

            // The listener is attached after loadAd; this relies on the load finishing
            // asynchronously, later on the main thread.
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        // isLoaded() is checked again before show() so a failed or stale ad is not
                        // shown; in that case nothing calls goToNextLevel from this callback.
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                    isLoaded[0] = true;
                }

                public void onAdFailedToLoad(int errorCode) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        goToNextLevel();
                    }
                }

                // Navigation after a shown AdMob ad happens only here, when the user closes it.
                public void onAdClosed() {
                    goToNextLevel();
                }
            });
        } else {
            goToNextLevel();
        }
    }

    //      Show FB Ads .......................................................................................
    public void loadInterstitialAdsFB() {
        // Mirrors the AdMob flow: the same offline shortcut, the 8-second timer and the
        // dialog-showing gate decide a single outcome.
        if (Global_Class.CheckInternetConnection(StartActivity.this)) {
            final boolean[] isLoaded = {false};
            final ProgressDialog dialog = new ProgressDialog(StartActivity.this);
            dialog.setMessage("Please wait ...");
            dialog.show();
            final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, Global_Class.fullfacebook);
            // The timer is posted before the load starts, so the 8 seconds include the full load
            // time.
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

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissing a displayed Facebook ad is the only way this path reaches Home
                    // after a successful show.
                    goToNextLevel();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        goToNextLevel();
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
            // The listener is passed through the load config, so callbacks only begin after this
            // call.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        } else {
            goToNextLevel();
        }
    }

    public void loadInterstitialAdsAppNext() {
        // No connectivity check or timeout is used here; the dialog closes only through the
        // callbacks or the error paths below.
        final ProgressDialog loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Please wait...");
        loadingDialog.show();
        try {
            final Interstitial interstitial = new Interstitial(StartActivity.this, Global_Class.fullAppNext);
            // On load, the ad is shown if ready; the loading dialog stays up until the ad is
            // closed or fails.
            interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String s) {
                    if (interstitial.isAdLoaded()) {
                        interstitial.showAd();
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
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
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    goToNextLevel();
                }
            });
            interstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String s) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    goToNextLevel();
                }
            });
            //Load the Ad
            if (!interstitial.getPlacementID().equals("NA")) {
                // When the interstitial reports "NA" as its placement ID, no request is made and
                // the user goes straight on.
                interstitial.loadAd();
            } else {
                loadingDialog.dismiss();
                goToNextLevel();
            }
        } catch (Exception e) {
            // Any exception while creating or configuring the interstitial still dismisses the
            // dialog and opens the category, so a tap never leaves the user stuck.
            loadingDialog.dismiss();
            goToNextLevel();
            e.printStackTrace();
        }
    }

    /**
     * Maps requestNo to the category title that Home receives under the "title" extra. For
     * example, 104 becomes "4K LIVE" and 105 becomes "RAIN EFFECT". Any unmatched code sends an
     * empty string.
     */
    private void goToNextLevel() {
        String title = "";

        if (requestNo == 101) {
            title = "BORDERS";
        } else if (requestNo == 102) {
            title = "CLOUDS";
        } else if (requestNo == 103) {
            title = "ARTISTIC";
        } else if (requestNo == 104) {
            title = "4K LIVE";
        } else if (requestNo == 105) {
            title = "RAIN EFFECT";
        } else if (requestNo == 106) {
            title = "QUOTES";
        } else if (requestNo == 107) {
            title = "ABSTRACT";
        }

        // StartActivity is not finished, so Back from Home returns to this menu.
        Intent intent = new Intent(StartActivity.this, Home.class);
        intent.putExtra("title", title);
        startActivity(intent);

    }
}
