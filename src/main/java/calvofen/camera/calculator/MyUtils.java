/*
 * Static helpers shared by the app's screens: layout sizes scaled from a 1080 x 1920 design, a
 * short toast, a network check, a permission check that also raises the request, the lens service
 * address, share and rate intents, and a bitmap resize. Every sizing method goes through
 * scaleWidth and scaleHeight, so setsize, getParamsR and getParamsL give the same pixels for the
 * same design sizes.
 */
package calvofen.camera.calculator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared helpers. Sizes are pixels of a 1080 x 1920 design, scaled to this screen: widths by the
 * screen width / 1080, heights by the screen height / 1920, or by the width ratio as well when the
 * shape is kept.
 */
public class MyUtils {

    /**
     * Multiplies before dividing, so integer division loses only the final fraction: on a 540 px
     * wide screen, 100 gives 100 * 540 / 1080 = 50.
     */
    private static int scaleWidth(Context context, int w) {
        return w * context.getResources().getDisplayMetrics().widthPixels / 1080;
    }

    /**
     * With keepShape, height follows the width ratio, so a square stays square; without it, on a
     * 960 px tall screen, 200 gives 200 * 960 / 1920 = 100.
     */
    private static int scaleHeight(Context context, int h, boolean keepShape) {
        return keepShape ? scaleWidth(context, h) : h * context.getResources().getDisplayMetrics().heightPixels / 1920;
    }

    public static void setsize(Context context, View view, int w, int h) {
        setsize(context, view, w, h, false);
    }

    /**
     * The view must already carry layout params, because they are read and changed in place; a
     * view without any makes params.width throw NullPointerException.
     */
    public static void setsize(Context context, View view, int w, int h, boolean keepShape) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = scaleWidth(context, w);
        params.height = scaleHeight(context, h, keepShape);
        view.setLayoutParams(params);
    }

    /**
     * Uses one size for both sides, so with keepShape true the view comes out square.
     */
    public static void setsize(Context context, View view, int size, boolean keepShape) {
        setsize(context, view, size, size, keepShape);
    }

    /**
     * Fresh params for adding a view to a RelativeLayout; its height here always uses the height
     * ratio.
     */
    public static RelativeLayout.LayoutParams getParamsR(Context context, int w, int h) {
        return new RelativeLayout.LayoutParams(scaleWidth(context, w), scaleHeight(context, h, false));
    }

    /**
     * Same as getParamsR, but for a LinearLayout child.
     */
    public static LinearLayout.LayoutParams getParamsL(Context context, int w, int h) {
        return new LinearLayout.LayoutParams(scaleWidth(context, w), scaleHeight(context, h, false));
    }

    public static void Toast(Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * False when there is no active network, as well as when the active one is not connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when every permission is granted; otherwise asks the activity for the missing ones and
     * returns false.
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        // Collects only the ungranted permissions, so a user who has already granted the camera is
        // asked for storage alone.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // The context must be an Activity, or the cast throws. The user's answer arrives later,
        // with request code 1, in the activity's permission callback; this call still returns
        // false, so the caller has to try again, e.g. on the next tap.
        ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), 1);
        return false;
    }

    /**
     * The lens recognition service, or the one that the system property lens.url points at.
     */
    public static String lensUrl() {
        // The property is read on each call, so setting it just before a request redirects that
        // request.
        return System.getProperty("lens.url", "https://lens.cymath.com");
    }

    /**
     * The store's web page for this package, used by share and as rate's fallback.
     */
    private static String storeLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static void share(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + "\n" + storeLink(context));
        // The chooser wraps the send intent; the app name and the link are separated by a newline.
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void rate(Context context) {
        try {
            // Tries a store app through the market: scheme first; if no activity handles it, the
            // ActivityNotFoundException switches to the web link, and a failure there is not
            // caught.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(context))));
        }
    }

    /**
     * The bitmap scaled to exactly w x h.
     */
    public static Bitmap getBitmapResize(Context context, Bitmap bitmap, int w, int h) {
        // Does not keep the aspect ratio and does not use the context; filtering is on, for
        // smoother scaling.
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
