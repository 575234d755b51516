/*
 * Shows an exit screen with a native ad and a banner, each from the network set in Global_Class,
 * and ends the app's task when the user taps the exit image or presses back. The native and banner
 * slots are chosen independently, so one can be AdMob while the other is Facebook. For the Qureka
 * option, both slots show built-in images that open Global_Class.urlQureka in a Chrome custom tab
 * instead of loading an SDK ad.
 */
package borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.R;
import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.custom.AdsLoad;
import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.custom.Global_Class;

import com.appnext.banners.BannerView;

public class Logout_ExitAppGuide extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.logout_exit);
        // Stretches the window to fill the screen after the no-title content view is set.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imgExit = findViewById(R.id.imgExit);
        loadAds();

        imgExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finishAffinity closes this activity and every activity below it in the same
                // task, which leaves the app.
                finishAffinity();

            }
        });

    }

    @Override
    public void onBackPressed() {
        // The super call finishes only this screen; finishAffinity then closes the rest of the
        // task as well, so back behaves like the exit button.
        super.onBackPressed();
        finishAffinity();
    }

    private void loadAds() {
        FrameLayout adContainerAdmob;
        RelativeLayout loutFbNativeBigAds, view_image, blur_image, fb_native;
        ImageView imgNativeQureka, imgBannerQureka;
        BannerView adContainerAppNext;
        adContainerAdmob = findViewById(R.id.natvie_adContainer_admob);
        adContainerAppNext = findViewById(R.id.bannerApnextNative);
        imgNativeQureka = findViewById(R.id.imgNativeQureka);
        // Native slot: only the view for the configured network is used. The Facebook loader gets
        // the application context, while the other loaders get this activity.
        if (Global_Class.AdsTypeNative.equals(Global_Class.AdsGoogle)) {
            AdsLoad.loadNativeAdMob(this, adContainerAdmob);
        } else if (Global_Class.AdsTypeNative.equals(Global_Class.AdsFaceBook)) {
            loutFbNativeBigAds = findViewById(R.id.loutFbNativeBigAds);
            view_image = findViewById(R.id.view_image);
            blur_image = findViewById(R.id.blur_image);
            fb_native = findViewById(R.id.fb_native);
            AdsLoad.FBNativeBig(getApplicationContext(), loutFbNativeBigAds, view_image, blur_image, fb_native);
        } else if (Global_Class.AdsTypeNative.equals(Global_Class.AdsAppNext)) {
            AdsLoad.loadNativeAppNext(this, adContainerAppNext);
        } else if (Global_Class.AdsTypeNative.equals(Global_Class.AdsQureka)) {

            imgNativeQureka.setVisibility(View.VISIBLE);
            imgNativeQureka.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Qureka image opens its URL in a custom tab instead of loading an SDK ad.
                    AdsLoad.openChromeCustomTabUrl(Logout_ExitAppGuide.this, Global_Class.urlQureka);

                }
            });
        }


        // The banner network is read from AdsTypeBanner, separately from the native choice above;
        // the AdsLoad banner helpers take this activity, presumably to find their own containers
        // in this layout.
        if (Global_Class.AdsTypeBanner.equals(Global_Class.AdsGoogle)) {
            AdsLoad.loadBannerAdsAdmob(this);
        } else if (Global_Class.AdsTypeBanner.equals(Global_Class.AdsFaceBook)) {
            AdsLoad.loadBannerAdsFb(this);

        } else if (Global_Class.AdsTypeBanner.equals(Global_Class.AdsAppNext)) {
            AdsLoad.loadBannerAdsAppNext(this);
        } else if (Global_Class.AdsTypeBanner.equals(Global_Class.AdsQureka)) {
            // The Qureka banner image is looked up only in this branch, since no other path uses
            // it.
            imgBannerQureka = findViewById(R.id.imgBannerQureka);
            imgBannerQureka.setVisibility(View.VISIBLE);
            imgBannerQureka.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdsLoad.openChromeCustomTabUrl(Logout_ExitAppGuide.this, Global_Class.urlQureka);

                }
            });
        }


    }
}
