package calvofen.camera.calculator;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by back on the main screen: closes every activity of the app.
 */
public class Exit extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
