/*
 * Runs the app's screens under Robolectric. Each test builds an activity through its lifecycle,
 * clicks views or menu items, runs the main looper so that ad callbacks and posted work fire, and
 * then checks the started intents and the dialogs shown. Tests change Global_Class's static
 * settings, so restoreSettings records their first values and writes them back before every test.
 * Storage permissions are granted by default, and tests that need them denied deny them
 * explicitly.
 */
package borderlight.edge.live.pixelkraft.led.screen.color.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.activity.DashBoard;
import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.activity.Home;
import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.activity.LiveOther_App;
import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.activity.Logout_Custom_Dialog;
import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.activity.Logout_ExitAppGuide;
import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.activity.Privacy;
import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.activity.StartActivity;
import borderlight.edge.live.pixelkraft.led.screen.color.wallpaper.custom.Global_Class;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Each job of the app, started as a phone starts it, then the rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Maps each field to its value as first recorded. It is static, so it survives the new test
     * instance that JUnit creates for each method.
     */
    private static final Map<Field, Object> DEFAULTS = new HashMap<>();
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void restoreSettings() throws Exception {
        // getFields returns only public fields, and every setting in Global_Class is public.
        for (Field field : Global_Class.class.getFields()) {
            // A static final field cannot be set through reflection, so the request code is
            // skipped.
            if (Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            // The first test to run records the values and later tests restore them. For example,
            // a test that empties fulladmob leaves it empty only until the next @Before puts the
            // recorded id back.
            if (DEFAULTS.containsKey(field)) {
                field.set(null, DEFAULTS.get(field));
            } else {
                DEFAULTS.put(field, field.get(null));
            }
        }
        // Granted, so that the dashboard's permission request starts no screen of its own.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    /**
     * setup drives create, start, postCreate, resume and visible, so the views and the custom
     * action bar exist when it returns.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Runs every task due now on the paused main looper, which is when ad callbacks land. Delayed
     * posts still need idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity started once its ads have run, and that no other follows. */
    private static Intent nextOnly(Activity activity) {
        // Idles first, so that any screen started from queued work has been recorded before
        // polling.
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The second poll must be empty, which catches a flow that opens the next screen twice.
        assertNull(shadowOf(activity).getNextStartedActivity());
        return next;
    }

    private static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static void click(Object owner, int id) {
        // Dialogs are not activities, so the view is found through whichever type the owner is;
        // any other owner type fails the cast.
        View view = owner instanceof Activity ? ((Activity) owner).findViewById(id) : ((Dialog) owner).findViewById(id);
        // performClick returns false when no listener is attached, so this also asserts that the
        // view is wired.
        assertTrue(view.performClick());
    }

    private static String progressMessage() {
        // The newest dialog must be a ProgressDialog, or extracting its shadow as
        // ShadowProgressDialog fails.
        ShadowProgressDialog shadow = Shadow.extract(ShadowDialog.getLatestDialog());
        return shadow.getMessage().toString();
    }

    private static void assertCustomTab(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Global_Class.urlQureka, intent.getDataString());
        // CustomTabsIntent adds the session extra, which tells a custom tab apart from a plain
        // view intent with the same url.
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    private static String actionBarTitle(AppCompatActivity activity) {
        // Reads the label from the custom action bar view that each screen installs, not from the
        // default title.
        return ((TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.txt_action_bar_title)).getText().toString();
    }

    // The Jobs .........................................................................

    @Test
    public void launchOpensDashBoardWithItsActionBarNativeAdAndPermissionRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Denied here, overriding the grant made in restoreSettings, so that the dashboard's
        // permission request can be observed.
        shadowOf(app).denyPermissions(STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Starts whatever activity the launcher intent names and then casts it, so the test fails
        // if the launcher is not DashBoard.
        DashBoard dashBoard = (DashBoard) start(Class.forName(screenOf(launch)).asSubclass(Activity.class), launch);
        idle();
        String title = actionBarTitle(dashBoard);
        System.out.println("Started " + screenOf(launch) + ", titled \"" + title + "\"");
        assertEquals(app.getString(R.string.app_name), title);
        assertEquals(View.GONE, dashBoard.getSupportActionBar().getCustomView().findViewById(R.id.imgBackLeft).getVisibility());
        // One child means the AdMob native ad loaded and was added once the looper ran.
        assertEquals(1, ((ViewGroup) dashBoard.findViewById(R.id.natvie_adContainer_admob)).getChildCount());
        assertArrayEquals(STORAGE, shadowOf(dashBoard).getLastRequestedPermission().requestedPermissions);
        assertFalse(dashBoard.isFinishing());
    }

    @Test
    public void startTileShowsAnInterstitialThenOpensStartActivity() {
        DashBoard dashBoard = start(DashBoard.class);
        click(dashBoard, R.id.loutStart);
        assertEquals(StartActivity.class.getName(), screenOf(nextOnly(dashBoard)));
        // With the default empty type, the click goes through the rotation. Whichever network it
        // lands on, exactly one StartActivity opens and the progress dialog is closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateOpensTheStorePageFromTileAndMenu() {
        DashBoard dashBoard = start(DashBoard.class);
        click(dashBoard, R.id.loutRate);
        shadowOf(dashBoard).clickMenuItem(R.id.nav_rate);
        // The tile and the menu item each start one intent, polled in the order clicked, so the
        // loop checks both paths.
        for (int i = 0; i < 2; i++) {
            Intent rate = shadowOf(dashBoard).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals(Global_Class.AppPackage, rate.getDataString());
        }
    }

    @Test
    public void shareSendsTheInviteFromTileAndMenu() {
        DashBoard dashBoard = start(DashBoard.class);
        click(dashBoard, R.id.loutShare);
        shadowOf(dashBoard).clickMenuItem(R.id.nav_share_app);
        for (int i = 0; i < 2; i++) {
            Intent share = shadowOf(dashBoard).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            assertEquals(Global_Class.ShareApp, share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void privacyTileAndMenuShowThePolicy() {
        DashBoard dashBoard = start(DashBoard.class);
        click(dashBoard, R.id.loutMore);
        shadowOf(dashBoard).clickMenuItem(R.id.nav_privacy);
        // The tile's intent is polled first and checked only by name. The menu's intent is then
        // started so the policy text can be read.
        assertEquals(Privacy.class.getName(), screenOf(shadowOf(dashBoard).getNextStartedActivity()));
        Intent privacy = shadowOf(dashBoard).getNextStartedActivity();
        assertEquals(Privacy.class.getName(), screenOf(privacy));
        View screen = start(Privacy.class, privacy).findViewById(android.R.id.content);
        // innerText gathers the text of the whole content view tree, so the policy string must be
        // shown somewhere inside it.
        assertTrue(shadowOf(screen).innerText().contains(RuntimeEnvironment.getApplication().getString(R.string.privacy_policy_text)));
    }

    @Test
    public void moreAppsMenuOpensTheMakersPage() {
        StartActivity startActivity = start(StartActivity.class);
        shadowOf(startActivity).clickMenuItem(R.id.nav_more_app);
        Intent more = shadowOf(startActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Global_Class.Account, more.getDataString());
    }

    @Test
    public void exitGuideClosesEveryScreenByExitOrBack() {
        DashBoard dashBoard = start(DashBoard.class);
        // Back on the dashboard starts the exit guide instead of finishing the dashboard.
        dashBoard.onBackPressed();
        Intent exit = shadowOf(dashBoard).getNextStartedActivity();
        assertEquals(Logout_ExitAppGuide.class.getName(), screenOf(exit));
        assertFalse(dashBoard.isFinishing());

        Logout_ExitAppGuide guide = start(Logout_ExitAppGuide.class, exit);
        idle();
        // After idle, each of the guide's two default slots holds one view: the AdMob native ad
        // and the AdMob banner.
        assertEquals(1, ((ViewGroup) guide.findViewById(R.id.natvie_adContainer_admob)).getChildCount());
        assertEquals(1, ((ViewGroup) guide.findViewById(R.id.adContainerBanner)).getChildCount());
        click(guide, R.id.imgExit);
        assertTrue(guide.isFinishing());

        // The same exit intent starts a second guide, this time closed with back instead of the
        // exit image.
        Logout_ExitAppGuide second = start(Logout_ExitAppGuide.class, exit);
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }

    @Test
    public void categoryTileOpensHomeWithItsTitleWhoseBackArrowFinishesIt() {
        // Fixed on AdMob, so the rotation counter doesn't decide which network runs.
        Global_Class.AdsTypeInterstial = Global_Class.AdsGoogle;
        StartActivity startActivity = start(StartActivity.class);
        click(startActivity, R.id.loutCLOUDS);
        Intent home = nextOnly(startActivity);
        assertEquals(Home.class.getName(), screenOf(home));
        // The tile passes its own name as the title extra, which Home then shows in both the bar
        // and txtTitle.
        assertEquals("CLOUDS", home.getStringExtra("title"));

        Home screen = start(Home.class, home);
        assertEquals("CLOUDS", actionBarTitle(screen));
        assertEquals("CLOUDS", ((TextView) screen.findViewById(R.id.txtTitle)).getText().toString());
        assertTrue(screen.getSupportActionBar().getCustomView().findViewById(R.id.imgBackLeft).performClick());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void qurekaDialogTapOpensNextScreenAndLinkCloseOnlyTheNextScreen() {
        Global_Class.AdsTypeInterstial = Global_Class.AdsQureka;
        DashBoard dashBoard = start(DashBoard.class);
        click(dashBoard, R.id.loutStart);
        // Tapping the ad opens the custom tab first and then the next screen, and the two are
        // polled in that order.
        click(ShadowDialog.getLatestDialog(), R.id.loutQurekaInter);
        assertCustomTab(shadowOf(dashBoard).getNextStartedActivity());
        assertEquals(StartActivity.class.getName(), screenOf(nextOnly(dashBoard)));

        StartActivity startActivity = start(StartActivity.class);
        click(startActivity, R.id.loutABSTRACT);
        Dialog qureka = ShadowDialog.getLatestDialog();
        // Closing with imgClose skips the link: only the category screen follows, carrying its
        // title.
        click(qureka, R.id.imgClose);
        assertFalse(qureka.isShowing());
        assertEquals("ABSTRACT", nextOnly(startActivity).getStringExtra("title"));
    }

    @Test
    public void qurekaNativeAndBannerImagesOpenTheLink() {
        // The qureka type on both slots makes the guide show its image slots instead of network
        // views.
        Global_Class.AdsTypeNative = Global_Class.AdsQureka;
        Global_Class.AdsTypeBanner = Global_Class.AdsQureka;
        Logout_ExitAppGuide guide = start(Logout_ExitAppGuide.class);
        for (int id : new int[]{R.id.imgNativeQureka, R.id.imgBannerQureka}) {
            assertEquals(View.VISIBLE, guide.findViewById(id).getVisibility());
            click(guide, id);
            assertCustomTab(shadowOf(guide).getNextStartedActivity());
        }
    }

    @Test
    public void offlineSkipsAdMobAndFacebookInterstitials() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes Global_Class.CheckInternetConnection return false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DashBoard dashBoard = start(DashBoard.class);
        for (String network : new String[]{Global_Class.AdsGoogle, Global_Class.AdsFaceBook}) {
            Global_Class.AdsTypeInterstial = network;
            click(dashBoard, R.id.loutStart);
            assertEquals(StartActivity.class.getName(), screenOf(shadowOf(dashBoard).getNextStartedActivity()));
        }
        // No dialog at all means neither network showed its progress dialog while offline.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeBackShowsLogoutDialogWhoseButtonsCloseItAndHome() {
        // A hand-built intent carrying the title extra is enough to start Home.
        Intent category = new Intent(RuntimeEnvironment.getApplication(), Home.class).putExtra("title", "QUOTES");
        Home home = start(Home.class, category);
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Logout_Custom_Dialog);
        // No thanks dismisses the dialog, and Home's dismiss listener then finishes the screen.
        click(dialog, R.id.imgNothanks);
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());

        // Yes: AdMob fails on an empty id, AppNext takes over, and its close ends the dialog.
        Global_Class.AdsTypeInterstial = Global_Class.AdsGoogle;
        Global_Class.fulladmob = "";
        Home second = start(Home.class, category);
        second.onBackPressed();
        Dialog logout = ShadowDialog.getLatestDialog();
        click(logout, R.id.imgYes);
        idle();
        // The message's spacing tells the flows apart: AppNext's reads "Please wait..." while
        // Facebook and AdMob show "Please wait ...", as the rotation test pins down. So this
        // dialog is AppNext's.
        assertEquals("Please wait...", progressMessage());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(logout.isShowing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void liveAppNoReplacesDashBoardWithLiveOtherAppWhichOpensTheMakersPage() {
        // The test uses "No" with a capital, so it expects the comparison to ignore case.
        Global_Class.liveApp = "No";
        DashBoard dashBoard = start(DashBoard.class);
        assertTrue(dashBoard.isFinishing());
        Intent live = shadowOf(dashBoard).getNextStartedActivity();
        assertEquals(LiveOther_App.class.getName(), screenOf(live));

        LiveOther_App liveOther = start(LiveOther_App.class, live);
        click(liveOther, R.id.btnMoreApps);
        assertEquals(Global_Class.Account, shadowOf(liveOther).getNextStartedActivity().getDataString());
    }

    // The Rules ........................................................................

    @Test
    public void fixedNetworkWinsOtherwiseClicksRotateAppNextFacebookAppNextAdMob() {
        StartActivity startActivity = start(StartActivity.class);
        // Four clicks with the default empty type walk the rotation. After each click count is 1,
        // 2, 3 and then 0, and the message spacing identifies the network: AppNext, Facebook,
        // AppNext, AdMob.
        String[] expected = {"Please wait...", "Please wait ...", "Please wait...", "Please wait ..."};
        int[] counts = {1, 2, 3, 0};
        for (int i = 0; i < 4; i++) {
            click(startActivity, R.id.loutBORDERS);
            assertEquals(expected[i], progressMessage());
            assertEquals(counts[i], Global_Class.count);
            assertEquals(Home.class.getName(), screenOf(nextOnly(startActivity)));
        }

        // A fixed type wins over the counter. With AppNext set and count at clickcountFb (1), the
        // click shows AppNext's message and leaves count at 1.
        Global_Class.AdsTypeInterstial = Global_Class.AdsAppNext;
        Global_Class.count = Global_Class.clickcountFb;
        click(startActivity, R.id.loutBORDERS);
        assertEquals("Please wait...", progressMessage());
        assertEquals(Global_Class.clickcountFb, Global_Class.count);
    }

    @Test
    public void interstitialOpensNextScreenOnceWhetherLoadedFailedOrSkipped() {
        DashBoard dashBoard = start(DashBoard.class);
        // Loaded and closed: the 8 s timeout that follows opens nothing more.
        Global_Class.AdsTypeInterstial = Global_Class.AdsGoogle;
        click(dashBoard, R.id.loutStart);
        assertEquals(StartActivity.class.getName(), screenOf(nextOnly(dashBoard)));
        // idleFor runs delayed posts up to nine seconds ahead, which reaches the timeout that
        // plain idle would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(shadowOf(dashBoard).getNextStartedActivity());

        // Errors on an empty id, and AppNext's "NA" placement that skips loading.
        Global_Class.fullfacebook = "";
        Global_Class.fullAppNext = "";
        for (String network : new String[]{Global_Class.AdsFaceBook, Global_Class.AdsAppNext}) {
            Global_Class.AdsTypeInterstial = network;
            click(dashBoard, R.id.loutStart);
            assertEquals(StartActivity.class.getName(), screenOf(nextOnly(dashBoard)));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // This poll runs without idle, so the next screen must start within the click itself.
        Global_Class.fullAppNext = "NA";
        click(dashBoard, R.id.loutStart);
        assertEquals(StartActivity.class.getName(), screenOf(shadowOf(dashBoard).getNextStartedActivity()));
    }

    @Test
    public void adSlotsShowTheChosenNetworksAdAndAdMobsNativeStaysEmptyOnFailure() {
        // With Facebook in both slots, the rendered ad replaces the placeholders and the banner
        // sits in the shared banner container.
        Global_Class.AdsTypeNative = Global_Class.AdsFaceBook;
        Global_Class.AdsTypeBanner = Global_Class.AdsFaceBook;
        Logout_ExitAppGuide facebook = start(Logout_ExitAppGuide.class);
        idle();
        assertEquals(View.VISIBLE, facebook.findViewById(R.id.loutFbNativeBigAds).getVisibility());
        assertEquals(View.GONE, facebook.findViewById(R.id.view_image).getVisibility());
        assertEquals(View.GONE, facebook.findViewById(R.id.blur_image).getVisibility());
        assertEquals(1, ((ViewGroup) facebook.findViewById(R.id.fb_native)).getChildCount());
        assertEquals(1, ((ViewGroup) facebook.findViewById(R.id.adContainerBanner)).getChildCount());

        Global_Class.AdsTypeNative = Global_Class.AdsAppNext;
        Global_Class.AdsTypeBanner = Global_Class.AdsAppNext;
        Logout_ExitAppGuide appNext = start(Logout_ExitAppGuide.class);
        idle();
        // The AppNext views are checked by a positive minimum height, not by a child count.
        assertTrue(appNext.findViewById(R.id.bannerApnextNative).getMinimumHeight() > 0);
        assertTrue(appNext.findViewById(R.id.bannerAppNext).getMinimumHeight() > 0);

        Global_Class.AdsTypeNative = Global_Class.AdsGoogle;
        // An empty native id makes the AdMob load fail, which leaves the container without a
        // child.
        Global_Class.nativeadmob = "";
        Logout_ExitAppGuide failed = start(Logout_ExitAppGuide.class);
        idle();
        assertEquals(0, ((ViewGroup) failed.findViewById(R.id.natvie_adContainer_admob)).getChildCount());
    }

    @Test
    public void permissionRequestAsksOnlyForWhatIsNotGranted() {
        // Both permissions are denied before the activity is built, then read is granted, so only
        // write is still missing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Global_Class.checkAndRequestPermissions(activity);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // With both permissions now granted, the second call must request nothing at all.
        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Global_Class.checkAndRequestPermissions(granted);
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
