/*
 * Shows the privacy policy page bundled in the app's assets in a full-screen WebView. While a page
 * loads, a progress dialog with the text "Loading..." stays on screen.
 */
package calvofen.camera.calculator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Policy extends Activity {

    WebView webView;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.policy);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        webView = findViewById(R.id.web);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // The dialog opens on every page start and closes on every page finish, so links followed
        // inside the page show it again.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, final String url, Bitmap icon) {
                progressDialog.show();
                super.onPageStarted(view, url, icon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
                super.onPageFinished(view, url);

            }
        });
        webView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
