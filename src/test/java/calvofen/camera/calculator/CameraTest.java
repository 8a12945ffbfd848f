/*
 * Runs the camera flow end to end under Robolectric against a local HTTP server (LensStandIn) that
 * answers the recognition request with fixed LaTeX; the server's address reaches the app through
 * the lens.url property. snapshot taps capture on CropCamera and hands the camera view's first
 * listener a built PictureResult of a white 640 x 480 JPEG. waitFor then turns the main looper
 * until another activity starts or a given toast shows. Other tests cover getrealVal's LaTeX
 * clean-up, ResultPage's rounding, the CameraActivity crop screen and the URL SolutionPage loads;
 * stopLens after each test keeps the server and the property from reaching the next one.
 */
package calvofen.camera.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.edmodo.cropper.cropwindow.edge.Edge;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.util.List;

import lens.LensStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    /**
     * Set by lensAnswers; null when a test has no server or has stopped its own.
     */
    private HttpServer lens;

    /** Starts the lens stand-in on a free port and points the app at it. */
    private void lensAnswers(String latex) throws Exception {
        // Port 0 lets the system choose a free port, which is read back for the URL.
        lens = LensStandIn.start(0, latex);
        System.setProperty("lens.url", "http://127.0.0.1:" + lens.getAddress().getPort());
    }

    @After
    public void stopLens() {
        if (lens != null) {
            // stop(0) closes at once, without waiting for open exchanges.
            lens.stop(0);
        }
        // Cleared so later tests use the default address again.
        System.clearProperty("lens.url");
    }

    /** Lets the main thread run until the activity starts another, or the toast appears. */
    private static Intent waitFor(Activity activity, String toast) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about five seconds), because the upload runs on a
        // background thread that idling the looper alone does not wait for.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null || ShadowToast.showedToast(toast)) {
                return started;
            }
            // The pause gives the background task time to finish before the next idle.
            Thread.sleep(50);
        }
        throw new AssertionError("neither an activity nor the toast " + toast);
    }

    private static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    /** Opens the camera from the main screen and hands CropCamera the camera device's snapshot. */
    private CropCamera snapshot() {
        return snapshot(openCamera());
    }

    private CropCamera openCamera() {
        // All three permissions are granted first, so the camera button opens CropCamera instead
        // of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent camera = MainActivityTest.tap(main, main.findViewById(R.id.btncamera));
        // CropCamera is built from the intent the tap started, so it gets the same extras as in
        // the app.
        CropCamera crop = Robolectric.buildActivity(CropCamera.class, camera).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    private static CropCamera snapshot(CropCamera crop) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // JPEG bytes of the white photo at quality 90; stub.size matches its 640 x 480.
        photo().compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The result is put together from a Stub through reflection, filling data, format and
        // size.
        PictureResult.Stub stub = ReflectionHelpers.callConstructor(PictureResult.Stub.class);
        stub.data = jpeg.toByteArray();
        stub.format = PictureFormat.JPEG;
        stub.size = new Size(640, 480);
        PictureResult result = ReflectionHelpers.callConstructor(PictureResult.class, ClassParameter.from(PictureResult.Stub.class, stub));
        // Capture is tapped before the picture is delivered, as on a device.
        MainActivityTest.tap(crop, crop.findViewById(R.id.btncapture));
        // Reads the camera view's listener list by field name; index 0 is taken to be CropCamera's
        // listener.
        List<CameraListener> listeners = ReflectionHelpers.getField(crop.cameraView, "mListeners");
        listeners.get(0).onPictureTaken(result);
        return crop;
    }

    @Test
    public void cameraSnapshotIsReadSolvedAndShown() throws Exception {
        // getrealVal turns \frac{1}{2}+3 into +1/2+3, which Maths solves to 3.5.
        lensAnswers("\\frac{1}{2}+3");
        CropCamera crop = snapshot();
        // With an empty toast text, the started ResultPage is what ends the wait.
        Intent result = waitFor(crop, "");
        assertEquals(ResultPage.class.getName(), result.getComponent().getClassName());
        assertEquals("+1/2+3", result.getStringExtra("que"));
        assertEquals("3.5", result.getStringExtra("ans"));
    }

    @Test
    public void cameraReportsWhatItCannotReadOrSolve() throws Exception {
        // "abc" reads but cannot be solved: the app toasts "Something Wrong" and starts nothing,
        // so waitFor returns null.
        lensAnswers("abc");
        CropCamera crop = snapshot();
        assertNull(waitFor(crop, "Something Wrong"));
        // With the server gone the request fails: the app toasts "Nothing Detect..." and the
        // internet hint.
        lens.stop(0);
        lens = null;
        crop = snapshot();
        assertNull(waitFor(crop, "Nothing Detect..."));
        assertTrue(ShadowToast.showedToast("Result will be better if you connect internet"));

        // A crop window dragged to nothing can't be cut out; the camera closed for the picture
        // must start again.
        CameraLogger.setLogLevel(CameraLogger.LEVEL_INFO);
        crop = openCamera();
        // Moving the right edge onto the left one gives the crop window zero width.
        Edge.RIGHT.setCoordinate(Edge.LEFT.getCoordinate());
        // The count is taken before the picture, so exactly one restart can be checked afterwards.
        long starts = cameraStarts();
        assertNull(waitFor(snapshot(crop), "Image Not Found"));
        assertEquals(starts + 1, cameraStarts());
    }

    /** How many times the camera engine has been started, as the camera library logs it. */
    private static long cameraStarts() {
        // Counts CameraEngine log lines that begin with "START:"; these appear only because the
        // log level was lowered to INFO earlier in the test.
        return ShadowLog.getLogsForTag("CameraEngine").stream().filter(log -> log.msg.startsWith("START:")).count();
    }

    @Test
    public void resultPageRoundsAnswersWithAPointAndClosesOnBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultPage.class).putExtra("que", "+1/2+3").putExtra("ans", "3.5");
        ResultPage page = Robolectric.buildActivity(ResultPage.class, intent).setup().get();
        assertEquals("+1/2+3", ((TextView) page.findViewById(R.id.setquery)).getText().toString());
        // An answer with a decimal part is shown to two places: 3.5 becomes 3.50.
        assertEquals("3.50", ((TextView) page.findViewById(R.id.setans)).getText().toString());
        MainActivityTest.tap(page, page.findViewById(R.id.btnback));
        assertTrue(page.isFinishing());

        intent.putExtra("ans", "6");
        page = Robolectric.buildActivity(ResultPage.class, intent).setup().get();
        // A whole answer is shown as it is, with no decimals added.
        assertEquals("6", ((TextView) page.findViewById(R.id.setans)).getText().toString());
    }

    @Test
    public void latexIsCleanedForMaths() {
        // The fraction becomes division, with a leading plus: \frac{1}{2} gives +1/2.
        assertEquals("+1/2+3", MainActivity.getrealVal("\\frac{1}{2}+3"));
        assertEquals("2*3/4", MainActivity.getrealVal("2 \\times 3 \\div 4"));
        assertEquals("sin(30)", MainActivity.getrealVal("\\sin 30"));
        // The bracket opened for sin is closed before the next operator: sin(30)+1.
        assertEquals("sin(30)+1", MainActivity.getrealVal("\\sin 30+1"));
        assertEquals("(1+2)*3", MainActivity.getrealVal("\\left(1+2\\right)*3"));
        // A surplus closing bracket is dropped, while a surplus opening one is kept.
        assertEquals("(1+2)", MainActivity.getrealVal("(1+2))"));
        assertEquals("((1+2)", MainActivity.getrealVal("((1+2)"));
        // Text that is not maths gives null.
        assertNull(MainActivity.getrealVal("Connection Problem"));
    }

    private static Bitmap shown(CropImageView view) {
        // The CropImageView's first child is the ImageView that holds the shown bitmap.
        return ((BitmapDrawable) ((ImageView) view.getChildAt(0)).getDrawable()).getBitmap();
    }

    @Test
    public void cropScreenRotatesAndHandsTheCropBackForUpload() throws Exception {
        lensAnswers("2 \\times 3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The static cambit carries the bitmap between MainActivity and CameraActivity.
        MainActivity.cambit = photo();
        main.startActivityForResult(new Intent(main, CameraActivity.class), 11);
        Intent crop = shadowOf(main).getNextStartedActivity();

        CameraActivity back = Robolectric.buildActivity(CameraActivity.class, crop).setup().get();
        // Back closes the crop screen with RESULT_CANCELED.
        MainActivityTest.tap(back, back.findViewById(R.id.btnback));
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());

        CameraActivity screen = Robolectric.buildActivity(CameraActivity.class, crop).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap before = shown(screen.cropImageView);
        assertEquals(MainActivity.cambit, before);
        // Rotating by a quarter turn swaps width and height.
        MainActivityTest.tap(screen, screen.findViewById(R.id.btnrotate));
        assertEquals(before.getWidth(), shown(screen.cropImageView).getHeight());
        assertEquals(before.getHeight(), shown(screen.cropImageView).getWidth());

        MainActivityTest.tap(screen, screen.findViewById(R.id.btncrop));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Cropping writes a smaller bitmap back into cambit and returns RESULT_OK.
        assertTrue(MainActivity.cambit.getWidth() < before.getHeight());

        // Hands main the OK result, which makes it upload cambit: 2 \times 3 becomes 2*3 = 6.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        Intent result = waitFor(main, "");
        assertEquals("2*3", result.getStringExtra("que"));
        assertEquals("6", result.getStringExtra("ans"));
    }

    @Test
    public void solutionPageLoadsTheEncodedQuestion() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SolutionPage.class).putExtra("que", "8÷2");
        SolutionPage page = Robolectric.buildActivity(SolutionPage.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // Checks the exact URL built from the question extra, and that the page registers its
        // JavaScript interface.
        assertEquals("https://www.cymath.com/answer?q=8%232&topic=&latex", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("AndroidSolutionInterface"));
    }
}
