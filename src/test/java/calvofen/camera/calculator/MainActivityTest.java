/*
 * Starts MainActivity under Robolectric and checks what its buttons, More dialog and back key
 * start, mostly by reading the next started intent from the activity's shadow. tap is shared with
 * CalculatorTest and CameraTest: it clicks, runs the main looper and returns the started intent,
 * or null. Other tests cover the consent dialog under a German locale and MyUtils' sizing on a 540
 * x 960 screen.
 */
package calvofen.camera.calculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.ayoubfletcher.consentsdk.ConsentSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Permissions and network state are set through this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app as the launcher does, and drops the permission request of its start. */
    private MainActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Takes the start-up permission request off the queue, so that later reads see only what
        // the taps start.
        shadowOf(activity).getNextStartedActivity();
        return activity;
    }

    /** Taps the view, lets the main thread run, and returns what the tap started. */
    static Intent tap(Activity activity, View view) {
        // The looper is idled after the click, so work the click posts has run before the started
        // intent is read.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent tap(MainActivity activity, int id) {
        return tap(activity, activity.findViewById(id));
    }

    /** Also the README's way to start the app: prints the views the main screen shows. */
    @Test
    public void launcherOpensFullScreenMainScreenWithoutNetwork() {
        // No active network makes isNetworkConnected false, which brings the toast checked below.
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity activity = launch();
        for (int id : new int[]{R.id.logo, R.id.btnbaseCalculator, R.id.btnsciCalculator, R.id.btncamera, R.id.btnmore}) {
            View view = activity.findViewById(id);
            assertTrue(view.isShown());
            System.out.println("shown: " + app.getResources().getResourceEntryName(id) + " " + view.getWidth() + "x" + view.getHeight());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.layprogressbar).getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("Please Connect to internet for Accurate data", ShadowToast.getTextOfLatestToast());
        // With the default locale no consent dialog comes first, so the interstitial exists right
        // after start.
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void basicAndScientificOpenTheirCalculators() {
        MainActivity activity = launch();
        assertEquals(BasicCalculator.class.getName(), tap(activity, R.id.btnbaseCalculator).getComponent().getClassName());
        assertEquals(SciCalculator.class.getName(), tap(activity, R.id.btnsciCalculator).getComponent().getClassName());
    }

    @Test
    public void cameraOpensOnlyOnceEveryPermissionIsGranted() {
        // With only the camera granted, the tap starts nothing and asks just for the two storage
        // permissions.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = launch();
        assertNull(tap(activity, R.id.btncamera));
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once every permission is granted, the same tap opens CropCamera.
        assertEquals(CropCamera.class.getName(), tap(activity, R.id.btncamera).getComponent().getClassName());
    }

    private Intent tapInMoreDialog(MainActivity activity, int id) {
        tap(activity, R.id.btnmore);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping an entry also dismisses the dialog.
        Intent started = tap(activity, dialog.findViewById(id));
        assertFalse(dialog.isShowing());
        return started;
    }

    @Test
    public void moreDialogSharesRatesAndShowsThePolicy() throws Exception {
        MainActivity activity = launch();
        Intent share = tapInMoreDialog(activity, R.id.btnshare);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=calvofen.camera.calculator"));

        // Robolectric does not check for handlers here, so rate's first, market: link is what gets
        // started.
        assertEquals("market://details?id=calvofen.camera.calculator", tapInMoreDialog(activity, R.id.btnrate).getDataString());

        Intent policy = tapInMoreDialog(activity, R.id.btnpp);
        assertEquals(Policy.class.getName(), policy.getComponent().getClassName());
        Policy page = Robolectric.buildActivity(Policy.class, policy).setup().get();
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
        // The policy asset must exist and mention the camera.
        assertTrue(new String(app.getAssets().open("privacy_policy.html").readAllBytes()).contains("camera"));
    }

    @Test
    public void rateFallsBackToTheWebLinkWithoutAStore() {
        // Registers a browser for https VIEW intents, so the web fallback has somewhere to go.
        ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, https);
        MainActivity activity = launch();
        // From here, starting an unhandled intent throws, so the market: link fails and rate falls
        // back to the https link.
        shadowOf(app).checkActivities(true);
        MyUtils.rate(activity);
        assertEquals("https://play.google.com/store/apps/details?id=calvofen.camera.calculator",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backStartsExitWhichClosesTheApp() {
        MainActivity activity = launch();
        // Back starts Exit instead of simply finishing.
        activity.onBackPressed();
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(Exit.class.getName(), exit.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(Exit.class, exit).setup().get().isFinishing());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void eeaUserIsAskedForConsentBeforeAdsLoad() {
        // A German locale brings the consent dialog, and no interstitial is made until it is
        // answered.
        MainActivity activity = launch();
        AlertDialog dialog = ConsentSDK.Builder.dialog;
        assertTrue(dialog.isShowing());
        assertNull(activity.interstitialAd);

        // Answering stores isDone in the consentpreff preferences and then creates the ad.
        tap(activity, dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertTrue(activity.getSharedPreferences("consentpreff", Context.MODE_PRIVATE).getBoolean("isDone", false));
        assertNotNull(activity.interstitialAd);

        // A second launch shows no new dialog: the static reference is still the first one.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(dialog, ConsentSDK.Builder.dialog);
    }

    @Test
    @Config(qualifiers = "w540dp-h960dp-mdpi")
    public void sizesScaleFromThe1080x1920Design() {
        // A 540 x 960 screen is half the design each way.
        View view = new View(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        // 100 x 200 becomes 50 x 100.
        MyUtils.setsize(app, view, 100, 200);
        assertEquals(50, view.getLayoutParams().width);
        assertEquals(100, view.getLayoutParams().height);
        // keepShape uses the width ratio: 300 * 540 / 1080 = 150.
        MyUtils.setsize(app, view, 100, 300, true);
        assertEquals(150, view.getLayoutParams().height);
        // One size with keepShape: 60 becomes 30 for height as well as width.
        MyUtils.setsize(app, view, 60, true);
        assertEquals(30, view.getLayoutParams().height);
        // Params use the same ratios: 200 x 400 becomes 100 x 200.
        RelativeLayout.LayoutParams params = MyUtils.getParamsR(app, 200, 400);
        assertEquals(100, params.width);
        assertEquals(200, params.height);
    }
}
