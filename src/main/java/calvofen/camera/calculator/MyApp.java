/*
 * Application subclass whose onCreate only defers to the platform's Application.onCreate.
 */
package calvofen.camera.calculator;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.PowerManager;

public class MyApp extends Application {

    private PowerManager.WakeLock mWakeLock;

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
