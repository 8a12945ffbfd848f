/*
 * Shows a question and its answer passed in through the launching intent under the extras "que"
 * and "ans". An answer containing a decimal point is rounded to two places first. The screen also
 * loads an adaptive banner and an interstitial ad. When the user leaves, the interstitial is shown
 * if it is ready, and the activity finishes once that ad is closed.
 */
package calvofen.camera.calculator;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ResultPage extends AppCompatActivity {
    String question, ans;
    Context context;
    @BindView(R.id.setquery)
    TextView setquestion;
    @BindView(R.id.setans)
    TextView setans;
    @BindView(R.id.layresult)
    LinearLayout layresult;
    @BindView(R.id.btnback)
    ImageView btnback;


    AdView adView = null;
    private FrameLayout adContainerView;
    InterstitialAd interstitialAd;

    @OnClick(R.id.btnback)
    public void setBtnback() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before resize, which passes it to MyUtils.setsize.
        context = ResultPage.this;
        setContentView(R.layout.result_page);
        // Binding has to come before resize and setText, since both use the bound views.
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        resize();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        adContainerView = findViewById(R.id.ad_view_container);

        // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_resultpage_id));
        adContainerView.addView(adView);

        loadBanner();


        loadInterstitial();

        question = getIntent().getStringExtra("que");
        ans = getIntent().getStringExtra("ans");
        setquestion.setText(question);
        // Only answers containing a dot are reformatted; "3.14159" becomes "3.14". If parsing
        // fails, for example "1.2.3", the error is logged and setans keeps its text from the
        // layout.
        if (ans != null && ans.contains(".")) {
            try {
                // String.format uses the default locale, so the decimal separator can differ from
                // the dot in the input.
                ans = String.format("%.2f", Double.parseDouble(ans));
                setans.setText(ans);
            } catch (Exception e) {
                Log.e("AAA", "Point Convert Issue :" + e.getMessage());
            }
        } else
            setans.setText(ans);

    }

    void resize() {
        // The numbers passed to MyUtils.setsize are the fixed sizes for each view; the boolean
        // form is used only for the back button.
        MyUtils.setsize(context, setquestion, 920, 335);
        MyUtils.setsize(context, setans, 920, 290);
        MyUtils.setsize(context, layresult, 1004, 973);
        MyUtils.setsize(context, btnback, 60, true);
    }


    private void loadBanner() {
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner;
     * for example, 1080 px at density 3.0 gives an ad width of 360.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onBackPressed() {

        // interstitialAd is always created in onCreate by loadInterstitial, so it is non-null
        // here.
        if (interstitialAd.isLoaded()) {
            // Finishing waits for the ad's close callback so the ad can stay on screen while it is
            // shown.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    ResultPage.this.finish();
                }
            });
            interstitialAd.show();
        } else {
            // If no ad is ready, the activity leaves at once.
            super.onBackPressed();
            finish();
        }

    }

    private void loadInterstitial() {
        AdRequest adRequest;

        // A new InterstitialAd is created on each onCreate and loads only once, so the ad is shown
        // at most once per visit to this screen.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_resultpage_id));

        adRequest = ConsentSDK.getAdRequest(this);

        interstitialAd.loadAd(adRequest);
    }

}
