/*
 * Holds the app's settings as public static fields that the screens read when they load an ad or
 * open a link. It also holds two helpers: a connectivity check and a storage-permission request.
 * Every field except the request code is non-final, so any code, the tests included, can switch
 * networks or ids at run time. Such a change takes effect at the next load.
 */
package borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.custom;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.BuildConfig;
import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings. Each AdsType names the network that serves that kind of ad; an interstitial
 * type naming none of the four lets the screens rotate the networks by count.
 */
public class Global_Class {

    // Ad Networks ......................................................................
    public static String AdsGoogle = "google";
    /**
     * These four strings are the values the AdsType fields take.
     */
    public static String AdsFaceBook = "facebook";
    public static String AdsAppNext = "appnext";
    public static String AdsQureka = "qureka";

    /**
     * The empty string names none of the four networks, so interstitials start out rotating by
     * count, while native ads and banners start fixed on AdMob.
     */
    public static String AdsTypeInterstial = "";
    public static String AdsTypeNative = AdsGoogle;
    public static String AdsTypeBanner = AdsGoogle;

    // Click Rotation: AppNext, Facebook, AppNext, then AdMob with the count back at 0 ....
    public static int count = 0;
    /**
     * With clickcountadmob at 3, count reads 1, 2 and 3 after the first three clicks and returns
     * to 0 on the fourth. That gives one AdMob interstitial in every four clicks; the count of 1
     * marks the Facebook turn.
     */
    public static int clickcountadmob = 3;
    public static int clickcountFb = 1;

    // Ad Ids (AdMob's published test ids) ..............................................
    public static String fulladmob = "ca-app-pub-3940256099942544/1033173712";
    public static String nativeadmob = "ca-app-pub-3940256099942544/2247696110";
    public static String banneradmob = "ca-app-pub-3940256099942544/6300978111";
    public static String fullfacebook = "IMG_16_9_APP_INSTALL#interstitial";
    public static String nativefacebook = "IMG_16_9_APP_INSTALL#native";
    public static String bannerfacebook = "IMG_16_9_APP_INSTALL#banner";
    public static String fullAppNext = "appnext-interstitial";
    public static String nativeAppNext = "appnext-native";
    public static String bannerAppNext = "appnext-banner";

    // Qureka ...........................................................................
    public static String urlQureka = "https://www.qureka.com/";
    /**
     * The seven qureka interstitial images are compiled resource ids, so adding an image means
     * adding a drawable as well as an entry here.
     */
    public static int[] imgInter = {R.drawable.qureka_inter_1, R.drawable.qureka_inter_2, R.drawable.qureka_inter_3,
            R.drawable.qureka_inter_4, R.drawable.qureka_inter_5, R.drawable.qureka_inter_6, R.drawable.qureka_inter_7};

    // Store Links ......................................................................
    public static String AppPackage = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
    /**
     * ShareApp embeds AppPackage, which is built from BuildConfig.APPLICATION_ID, so both follow
     * the package id of each build variant.
     */
    public static String ShareApp = "Light up your screen edges with LED border wallpapers. Install the app: " + AppPackage;
    public static String Account = "https://play.google.com/store/apps/developer?id=PixelKraft";

    // "no" replaces the dashboard with LiveOther_App ...................................
    public static String liveApp = "yes";

    /**
     * Request code sent with the storage request; it is used to match the result callback to this
     * request.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    // Check Internet Connection ........................................................
    public static boolean CheckInternetConnection(Context context) {
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that case into false instead of an exception.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    // Request Permissions: asks only for those not granted yet ..........................
    public static void checkAndRequestPermissions(Activity activity) {
        List<String> listPermissionsNeeded = new ArrayList<>();
        // Each of the two storage permissions is checked separately. For example, with read
        // already granted, the request below carries only write.
        for (String permission : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }
        // When both permissions are granted nothing is requested, so calling this again after the
        // user accepts shows no prompt.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[0]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
    }
}
