/*
 * Static helpers that each fill one ad slot for one network, reading the ad ids from Global_Class
 * at call time; no helper keeps state between calls. The native loaders receive the containers
 * they fill. The banner loaders look up adContainerBanner or bannerAppNext in the given activity,
 * so that activity's layout must already be set. AdMob and Facebook deliver their results through
 * callbacks, so those slots are filled after the method returns, not during it.
 */
package borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.custom;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.browser.customtabs.CustomTabsIntent;

import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.R;

import com.appnext.banners.BannerView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * The native and banner loaders of each network, and the custom tab that Qureka's ads open.
 */
public class AdsLoad {

    // Native AdMob: the ad goes into the container once loaded; on failure it stays empty ........
    public static void loadNativeAdMob(final Activity activity, final FrameLayout nativeAdContainer) {
        // The builder gets only a native-ad listener and no failure listener, so a failed load
        // runs no code here.
        new AdLoader.Builder(activity, Global_Class.nativeadmob).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The UnifiedNativeAdView is created without child asset views; the only thing
                // attached to it is the ad object.
                UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
                adView.setNativeAd(unifiedNativeAd);
                // Clearing first means a second successful load replaces the earlier ad instead of
                // stacking under it.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    // Native Facebook: the ad replaces the placeholder layers; on error the slot hides ...........
    public static void FBNativeBig(final Context context, final RelativeLayout loutFbNativeBigAds, final RelativeLayout view_image,
                                   final RelativeLayout blur_image, final RelativeLayout fb_native) {
        final NativeAd nativeAd = new NativeAd(context, Global_Class.nativefacebook);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Only the outer slot is hidden. The placeholder layers inside it keep their
                // visibility.
                loutFbNativeBigAds.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fb_native.removeAllViews();
                // NativeAdView.render builds the view from the SDK's own template, so no app
                // layout is used for the ad. The two placeholders are hidden next, so only the ad
                // shows.
                fb_native.addView(NativeAdView.render(context, nativeAd));
                loutFbNativeBigAds.setVisibility(View.VISIBLE);
                view_image.setVisibility(View.GONE);
                blur_image.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener goes in through a load config built from this same ad, so the callbacks
        // above belong to this nativeAd.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    // Native AppNext ...................................................................
    public static void loadNativeAppNext(Activity activity, BannerView bannerView) {
        // The placement has to be set before loadAd is called.
        bannerView.setPlacementId(Global_Class.nativeAppNext);
        bannerView.loadAd();
    }

    // Banner AdMob .....................................................................
    public static void loadBannerAdsAdmob(Activity activity) {
        // Size and unit id are set before the view is attached and loaded. The cast requires
        // adContainerBanner to be a FrameLayout in the activity's layout.
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Global_Class.banneradmob);
        ((FrameLayout) activity.findViewById(R.id.adContainerBanner)).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    // Banner Facebook ..................................................................
    public static void loadBannerAdsFb(Activity activity) {
        // Facebook's banner takes its id and its fixed 50 dp height in the constructor. It is then
        // added to the same container that the AdMob banner uses.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, Global_Class.bannerfacebook, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        ((FrameLayout) activity.findViewById(R.id.adContainerBanner)).addView(adView);
        adView.loadAd();
    }

    // Banner AppNext ...................................................................
    public static void loadBannerAdsAppNext(Activity activity) {
        // Unlike the other two banner loaders, this one fills a BannerView already placed in the
        // layout instead of creating one.
        BannerView bannerView = activity.findViewById(R.id.bannerAppNext);
        bannerView.setPlacementId(Global_Class.bannerAppNext);
        bannerView.loadAd();
    }

    // Chrome Custom Tab ................................................................
    public static void openChromeCustomTabUrl(Context context, String url) {
        // Uses a default builder with no styling. The launched intent is ACTION_VIEW on the parsed
        // url and carries the custom tabs session extra.
        new CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url));
    }
}
