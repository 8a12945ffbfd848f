/*
 * Runs the home screen of a calculator app that reads a math expression from a photo and evaluates
 * it. A photo taken through dispatchTakePictureIntent comes back under CAMERA_REQUEST. It is
 * decoded into the static cambit and handed to CameraActivity under CROPREQ. It is then scaled,
 * grayscaled, Base64-encoded and posted as JSON to MyUtils.lensUrl() on a background thread. The
 * reply's latex field, or on-device OCR text when that field is missing, is rewritten by
 * getrealVal and balancedString into plain infix text for Maths.doMath, and the result is shown in
 * ResultPage. Ad loading waits on the consent step: goToMain creates the interstitial, native and
 * banner ads that the button and back handlers then use.
 */
package calvofen.camera.calculator;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.guna.ocrlibrary.OCRCapture;
import com.tt.whorlviewlibrary.WhorlView;

import calvofen.camera.calculator.DetectUtils.C1398t;
import calvofen.camera.calculator.DetectUtils.C1399u;
import calvofen.camera.calculator.DetectUtils.C1400v;
import calvofen.camera.calculator.DetectUtils.C1401w;
import calvofen.camera.calculator.DetectUtils.C1402x;
import calvofen.camera.calculator.DetectUtils.C1403y;
import calvofen.camera.calculator.ImageToText.UploadImageTask;
import calvofen.camera.calculator.Utility.InterfaceFol.OnCommonProgress;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    //camera
    public static Bitmap cambit;
    /**
     * This activity, kept as the Context passed to MyUtils helpers, intents and dialogs.
     */
    Context cn=this;

    /**
     * Fields marked BindView are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.btnbaseCalculator)
    ImageView btncalculatorbasic;
    @BindView(R.id.btnsciCalculator)
    ImageView btncalculatorsci;
    @BindView(R.id.btncamera)
    ImageView btncamera;
    @BindView(R.id.btnmore)
    ImageView btnmore;

    /**
     * Both are created in goToMain. interstitialAd gates the three feature buttons and
     * interstitialAdExit gates the back key; each is replaced with a new object after it has been
     * shown.
     */
    InterstitialAd interstitialAd,interstitialAdExit;

    private FrameLayout adContainerView;
    /**
     * Created and added to its container in onCreate, but its size and ad request are set only in
     * loadBanner.
     */
    AdView adView;
    private ConsentSDK consentSDK;
    private FrameLayout flNativeAds;
    public UnifiedNativeAdView nativeAdView;
    /**
     * Static reference to the most recent native ad put on screen by loadNativeAds.
     */
    public static UnifiedNativeAd unifiedNativeAd;
    private AdLoader adLoader;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    /**
     * Spinner inside layprogress; it animates from onCreate on and is seen whenever layprogress is
     * made visible during photo processing.
     */
    WhorlView whorlView;

    LinearLayout layprogress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must follow setContentView, because ButterKnife looks the bound ids up in the inflated
        // layout.
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The completion callback is empty; ad requests are sent later from goToMain without
        // waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The banner goes into its container now so the view exists before the consent step; its
        // size and request come after consent.
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_main_id));
        adContainerView.addView(adView);

        // consentSDK has to be built here, before checkConsent below uses it.
        initConsentSDK(this);


        // goToMain is reached by one of three routes: consent already recorded, no network or a
        // user outside the EEA (no form is shown), or the form's callback. In the callback,
        // setPref stores the flag before the ads load, so later launches skip the form, and the
        // static dialog held by ConsentSDK.Builder is dismissed.
        if (!isConsentDone()) {
            if (isNetworkAvailable() && ConsentSDK.isUserLocationWithinEea(this)) {
                consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                    @Override
                    public void onResult(boolean isConsentResultObtained) {

                        setPref();
                        ConsentSDK.Builder.dialog.dismiss();
                        goToMain();
                    }
                });
            } else
                goToMain();
        } else
            goToMain();


        // The overlay starts animating now but stays hidden. onActivityResult shows it, and the
        // upload callback in newupLoadTask hides it again.
        whorlView = findViewById(R.id.progressbar);
        layprogress=findViewById(R.id.layprogressbar);
        whorlView.start();
        layprogress.setVisibility(View.GONE);



        resize();


        if (!MyUtils.isNetworkConnected(cn)) {
            MyUtils.Toast(cn, "Please Connect to internet for Accurate data");
        }



        // A VmPolicy built with no options enables no checks, and it replaces whatever VM policy
        // the process had.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());




    }

    /**
     * Sizes each home-screen view through MyUtils.setsize from fixed number pairs; how those
     * numbers map to screen pixels is decided inside MyUtils.
     */
    void resize() {
        MyUtils.setsize(cn, logo, 1080, 735,true);

        MyUtils.setsize(cn, btncalculatorbasic, 433, 443);
        MyUtils.setsize(cn, btncalculatorsci, 433, 443);
        MyUtils.setsize(cn, btncamera, 869, 360);


        MyUtils.setsize(cn, btnmore, 139, 95);

    }



    /**
     * One handler for the four buttons, chosen by view id. For the three feature buttons, a loaded
     * interstitial is shown first, and the target screen opens only when it closes, followed by
     * loadInterstitial for a fresh ad. If none is loaded, the screen opens at once and the current
     * ad object keeps loading.
     */
    @OnClick({R.id.btnbaseCalculator, R.id.btnsciCalculator,R.id.btncamera,R.id.btnmore})
    public void AllClick(View view) {

        if (view.getId() == R.id.btnbaseCalculator) {

            if (interstitialAd.isLoaded()) {
                // The listener is replaced on every click, so the screen opened on close is the
                // one for the most recent button.
                interstitialAd.setAdListener(new AdListener()
                {
                    public void onAdClosed()
                    {
                        startActivity(new Intent(cn, BasicCalculator.class));
                        loadInterstitial();
                    }
                });
                interstitialAd.show();
            }else{
                startActivity(new Intent(cn, BasicCalculator.class));
            }
        } else if (view.getId() == R.id.btnsciCalculator) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.setAdListener(new AdListener()
                {
                    public void onAdClosed()
                    {
                        startActivity(new Intent(cn, SciCalculator.class));
                        loadInterstitial();
                    }
                });
                interstitialAd.show();
            }else{
                startActivity(new Intent(cn, SciCalculator.class));
            }
        } else if (view.getId() == R.id.btncamera) {
            // CropCamera opens only when MyUtils.checkPermission returns true for the permission
            // array; otherwise this click starts nothing.
            if (MyUtils.checkPermission(cn, permission)) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener()
                    {
                        public void onAdClosed()
                        {
                            startActivity(new Intent(cn, CropCamera.class));
                            loadInterstitial();
                        }
                    });
                    interstitialAd.show();
                }else{
                    startActivity(new Intent(cn, CropCamera.class));
                }
            }
        } else if (view.getId() == R.id.btnmore) {
            moreClick();
        }

    }


    /**
     * Builds a title-less dialog whose window background is transparent, so only the dialog_more
     * layout shows. It sizes its views and wires three buttons, each of which dismisses the dialog
     * before sharing, rating or opening Policy.
     */
    private void moreClick() {
        final Dialog dialog = new Dialog(cn);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_more);


        LinearLayout laymain = dialog.findViewById(R.id.laymain);
        ImageView btnshare = dialog.findViewById(R.id.btnshare);
        ImageView btnRate = dialog.findViewById(R.id.btnrate);
        ImageView btnPp = dialog.findViewById(R.id.btnpp);
        ImageView icon = dialog.findViewById(R.id.icon);

        MyUtils.setsize(cn, icon, 190,true);

        MyUtils.setsize(cn, laymain, 930, 583);
        MyUtils.setsize(cn, btnshare, 855, 120);
        MyUtils.setsize(cn, btnRate, 855, 120);
        MyUtils.setsize(cn, btnPp, 855, 120);


        btnshare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                MyUtils.share(cn);
            }
        });

        btnRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                MyUtils.rate(cn);
            }
        });
        btnPp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(getApplicationContext(),Policy.class));
            }
        });

        dialog.show();

    }


    /**
     * Absolute path of the file most recently made by createImageFile.
     */
    String currentPhotoPath;
    //camera
    private void dispatchTakePictureIntent() {
        // Launches the system camera with EXTRA_OUTPUT pointing at a new temp file, so the
        // full-size photo is written there and read back under CAMERA_REQUEST. Nothing launches
        // when no app handles ACTION_IMAGE_CAPTURE or photoFile is null.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // FileProvider.getUriForFile throws IllegalArgumentException when no provider is
                // declared under this authority or the file lies outside its configured paths, so
                // this string must match the app's provider declaration.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.example.android.fileprovider",
                        photoFile);
                // On API 21 and lower, the content URI is also attached as ClipData with read and
                // write grant flags, so the camera app is allowed to open it for writing.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    takePictureIntent.setClipData(ClipData.newRawUri("", photoURI));
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        }
    }

    /**
     * Carries the capture target from dispatchTakePictureIntent to onActivityResult, where the
     * CAMERA_REQUEST branch loads the photo from its path.
     */
    File photoFile=null;
    /**
     * createTempFile puts generated digits between the prefix and ".jpg", so repeated captures get
     * distinct names. The folder is the app's own external Pictures directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "JPEG_tmp_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }



    /**
     * Checked as one array both in goToMain and before CropCamera opens.
     */
    String [] permission={            Manifest.permission.CAMERA,            Manifest.permission.READ_EXTERNAL_STORAGE,            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Request codes that onActivityResult tells apart: CAMERA_REQUEST for the capture and CROPREQ
     * for the return from CameraActivity. Other request codes and any non-OK result do nothing
     * here.
     */
    private int CAMERA_REQUEST=10,CROPREQ=11;
    private int Req_Image_Capture = 21;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //camera
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // The overlay covers the screen while Glide decodes the photo and stays up through the
            // crop screen and upload, until newupLoadTask's callback hides it.
            layprogress.setVisibility(View.VISIBLE);
            try {
                // Glide decodes the file off the main thread and calls onResourceReady on it. This
                // catch covers only exceptions thrown while the request is being set up; a failed
                // decode does not reach it.
                Glide.with(cn)
                        .asBitmap()
                        .load(photoFile.getAbsolutePath())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The bitmap is stored in the static field before CameraActivity
                                // starts, because that field is how the photo reaches it and how
                                // the CROPREQ branch reads it back.
                                MainActivity.cambit=Bitmap.createBitmap(resource);
                                startActivityForResult(new Intent(cn,CameraActivity.class),CROPREQ);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });

            }catch (Exception e){
                e.printStackTrace();
                layprogress.setVisibility(View.GONE);
                MyUtils.Toast(cn,"Something Wrong");
            }
        }else if(requestCode==CROPREQ&&resultCode==RESULT_OK){

            // Uploads cambit as it stands when CameraActivity returns OK.
            layprogress.setVisibility(View.VISIBLE);

            newupLoadTask(cambit);
        }
    }

    /**
     * Returns bare Base64 of the JPEG bytes with no data-URI prefix; newupLoadTask adds
     * "data:image/jpeg;base64," in front.
     */
    private String encodeBitmapToBase64(Bitmap image) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Quality 50 trades detail for size. NO_WRAP keeps line breaks out of the JSON string, and
        // the data URI takes standard Base64.
        image.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
        byte[] b = outputStream.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.NO_WRAP);
        return imageEncoded;
    }
    /**
     * Draws source through a zero-saturation color matrix into a new ARGB_8888 bitmap of the same
     * size, so each pixel keeps its luminance and loses its hue. The source bitmap is only read.
     */
    public static Bitmap toGrayscale(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bmpMonochrome = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpMonochrome);
        Paint paint = new Paint();
        ColorMatrix ma = new ColorMatrix();
        ma.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(ma));
        canvas.drawBitmap(source, 0, 0, paint);
        return bmpMonochrome;
    }
    /**
     * Scales to 400 pixels wide, keeping the aspect ratio with integer division, without
     * filtering. For example, 1200x900 becomes 400x300, and 1080x1921 becomes 400x711, because
     * 1921*400/1080 = 711.48 is truncated.
     */
    public static Bitmap scaleTo400Wide(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, 400, (bitmap.getHeight() * 400 / bitmap.getWidth()), false);
    }

    /**
     * Shrinks, grays and encodes the bitmap, posts it, and turns the reply into a question and
     * answer for ResultPage. The callback runs on the UI thread, because sendPostRequest posts it
     * there, so it may show toasts and start activities.
     */
    private void newupLoadTask(Bitmap bitmap){
        // Scaling comes first, so the grayscale and encode steps work on the 400-wide copy. The
        // JSON is built by concatenation; standard Base64 holds only letters, digits, "+", "/" and
        // "=", none of which need escaping inside a JSON string.
        String finalJsonStr = "{\"url\": \"data:image/jpeg;base64," + encodeBitmapToBase64(toGrayscale(scaleTo400Wide(bitmap))) + "\"}";
        HashMap<String, String> map = new HashMap<>();
        // Three header name/value pairs come from toString of DetectUtils objects, and the body
        // type is set to JSON explicitly.
        map.put(new C1398t().toString(), new C1399u().toString());
        map.put(new C1400v().toString(), new C1401w().toString());
        map.put(new C1402x().toString(), new C1403y().toString());
        map.put("content-type", "application/json");


        sendPostRequest(MyUtils.lensUrl(), finalJsonStr, map, new OnCommonProgress() {
            @Override
            public void OnComplete(Boolean IsSucess, Object data) {
                String response= (String) data;

                String latex = null,latex_confidence = null;
                // Only a successful call with a body is parsed. A missing or malformed latex field
                // throws JSONException into the outer catch and leaves latex null. A missing
                // latex_confidence is caught by the inner try after latex has been cleaned, so the
                // cleaned text is kept.
                if(IsSucess){
                    if(response!=null){
                        try {
                            Log.e("AAA","query from server : "+response);
                            JSONObject jsonObject=new JSONObject(response);
                            latex = jsonObject.getString("latex");
                            try {
                                latex=getrealVal(latex);
                                latex=latex.replaceAll(" ","");
                                latex = latex.replace("\"", "");
                                latex_confidence=jsonObject.getString("latex_confidence");
                            } catch (JSONException e) {

                            }
                        } catch (JSONException e) {

                        }}
                }
                // This branch runs when the request failed, the body was empty or the JSON had no
                // latex field. The OCR reads cambit, the full captured bitmap, not the 400-wide
                // grayscale copy that was sent to the server.
                if(latex==null){
                    // fall back to on-device OCR when the server gave no result
                    MyUtils.Toast(cn,"Result will be better if you connect internet");
                    latex = OCRCapture.Builder(MainActivity.this).getTextFromBitmap(cambit);
                }


                // Both cases of the letter x become a times sign, along with any \times and \div
                // still present; for example, "3x4" becomes "3*4", so a letter x cannot reach
                // Maths.doMath as a variable.
                latex=latex.replace("X","*");
                latex=latex.replace("\\times","*");
                latex=latex.replace("\\div","/");
                latex=latex.replace("x","*");

                String res_string=latex;




                Log.e("AAA",res_string);
                // Empty text means nothing was recognised. The result screen opens only for
                // non-empty text, and only if Maths.doMath returns without throwing; the question
                // and answer then travel as the extras "que" and "ans".
                if(res_string.length()>0){
                    MyUtils.Toast(cn,res_string);

                    String ans=null;

                    try{
                        ans= Maths.doMath(res_string,cn) ;
                        Intent intent=new Intent(cn,ResultPage.class);
                        intent.putExtra("que",res_string);
                        intent.putExtra("ans",ans);
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                        MyUtils.Toast(cn,"Something Wrong");
                    }
                    if(ans!=null)
                        Log.e("AAA",res_string+" : "+ans);

                }else{
                    Log.e("AAA","Not Detected...");
                    MyUtils.Toast(cn,"Nothing Detect...");
                }
                // Hides the overlay shown in onActivityResult once the reply has been handled.
                layprogress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A second conversion path. UploadImageTask does the upload, the raw latex from onSuccess is
     * kept in mLatestLatex, and it passes through getrealVal before reaching onBitmapProcess. On
     * error the callback gets null.
     */
    private void uploadImage(Bitmap bitmap, OnBitmapProcess onBitmapProcess) {
        UploadImageTask.UploadParams uploadParams = new UploadImageTask.UploadParams(bitmap);
        new UploadImageTask(new UploadImageTask.ResultListener() {
            @Override
            public void onSuccess(String latex) {
                mLatestLatex=latex;
                Log.d("Latex_NEW", mLatestLatex);
                String ans=getrealVal(mLatestLatex);
                onBitmapProcess.OnLoad(ans);

            }

            @Override
            public void onError(String message) {
                onBitmapProcess.OnLoad(null);
            }
        }).execute(uploadParams);
    }






    /**
     * Receives converted expression text, or null when the upload reported an error.
     */
    public interface OnBitmapProcess{
        void OnLoad(String lat);
    }

    /**
     * Last raw latex received by uploadImage, before getrealVal rewrites it.
     */
    private String mLatestLatex;




    /**
     * Names that getrealVal looks for in lowercase, as plain substrings and in this order, before
     * wrapping the digits that follow each one in parentheses.
     */
    static String[] functionNames={"LOG","LOG10","SIN","COS","TAN","COT","ASIN","ACOS","ATAN","ACOT","ATAN2","SINH","COSH","TANH","COTH",
            "SEC", "CSC", "SECH", "CSCH", "ASINH","ACOSH","ATANH"};


    /**
     * Rewrites a LaTeX string into plain infix text. It returns null when the input is exactly
     * "Connection Problem". Worked example: "\frac{1}{2}" first has "}{" turned into "/", giving
     * "\frac{1/2}"; then "\frac{" becomes "+", giving "+1/2}"; finally the lone "}" is dropped
     * later, leaving "+1/2".
     */
    public static String getrealVal(String mLatex) {
        if (!mLatex.equals("Connection Problem")) {
            mLatex = mLatex.replace("\\operatorname", "");

            mLatex = mLatex.replace(" ", "");
            mLatex = mLatex.replace("\\times", "*");
            mLatex=mLatex.replace("\\div","/");
            mLatex=mLatex.replace("\\%","%");

            // "}{" becomes "/" only when a fraction is present, and this must happen before
            // "\frac{" is removed and before braces are stripped, while numerator and denominator
            // are still adjacent brace groups.
            if (mLatex.contains("\\frac{")) {
                mLatex = mLatex.replace("}{", "/");
            }

            // Because a fraction opener becomes a plus sign, a fraction after a whole number is
            // added to it: "2\frac{1}{2}" ends as "2+1/2".
            mLatex=mLatex.replace("\\frac{","+");
            mLatex=mLatex.replace("\\pi","pi");
            // These commands are removed while their backslash is still there; after the bare "\\"
            // is stripped below, "left." would no longer match. A sized bracket keeps its bracket.
            mLatex=mLatex.replace("\\left.","");
            mLatex=mLatex.replace("\\right.","");
            mLatex=mLatex.replace("\\left","");
            mLatex=mLatex.replace("\\right","");
            mLatex=mLatex.replace("\\begin","");
            mLatex=mLatex.replace("\\end","");
            mLatex=mLatex.replace("\\hline","");
            mLatex=mLatex.replace("\\\\","");
            mLatex=mLatex.replace("\\","");
            // Array column specs {c}, {r} and {l} are removed while their braces are still
            // present; once braces go at the next steps, a bare c, r or l could not be told apart
            // from other letters.
            mLatex=mLatex.replace("{c}","");
            mLatex=mLatex.replace("{r}","");
            mLatex=mLatex.replace("{l}","");
            mLatex=mLatex.replace("()","");
            mLatex=mLatex.replace("array","");
            mLatex=mLatex.replace("}","");
            mLatex=mLatex.replace("{","");
            // Equals signs are dropped, so a photographed "2+3=" reaches the calculator as "2+3".
            mLatex=mLatex.replace("=","");

            String str=mLatex;

            // wrap the arguments of function names in parentheses
            for(String ss:functionNames){
                ss=ss.toLowerCase();
                if(str.contains(ss)){
                    // freq counts occurrences of ss by growing a window from pre to s and
                    // restarting it at s each time the window contains ss. For "sin30+sin45", the
                    // window first matches at s=3 and then at s=9, giving freq=2.
                    int pre=0;int freq=0;
                    for(int s=0;s<str.length();s++){
                        if(str.substring(pre,s).contains(ss)){
                            pre=s;
                            freq++;
                        }
                    }

                    // Every occurrence gets "(" appended. Then, from the first occurrence on, each
                    // "(" found starts a run, and ")" is inserted before the first non-digit after
                    // it, or appended at the end of the string. For example, "sin30" becomes
                    // "sin(30" and then "sin(30)".
                    str=str.replace(ss,ss+"(");
                    int inx=str.indexOf(ss);
                    for(int t=0;t<freq;t++) {
                        for (int i = inx; i < str.length(); i++) {
                            String curr = ""+str.charAt(i);
                            if (curr.equals("}")||curr.equals("("))
                            {
                                str=replaceCharAt(str,i,"(");
                                boolean isFound=false;
                                for(int j=i+1;j<str.length();j++){
                                    if(!isFound){
                                        if(j==str.length()-1){
                                            str=str+")";isFound=true;
                                        }

                                        try{
                                            Integer.parseInt(str.charAt(j)+"");
                                        }catch(Exception e){
                                            str=str.substring(0,j)+")"+str.substring(j,str.length());
                                            isFound=true;
                                        }
                                    }
                                }

                            }
                        }

                    }
                }
            }
            str=str.replace("()","");

            // Removes closing parentheses that have no earlier opening partner, such as any extra
            // ones the wrapping above produced; unmatched openings are kept.
            str=balancedString(str);
            return str;

        }
        return null;
    }

    /**
     * Returns s unchanged when the counts of "(" and ")" are equal, even if they are out of order,
     * so ")2(" stays as it is. Otherwise it drops each ")" that has no open "(" before it: "2)+3"
     * becomes "2+3", while "(2+3" is returned as is.
     */
    public static String balancedString(String s)
    {
        //
        // Keep the count of opening and closing parentheses.
        // Do not move forward when the string is already balanced.
        //
        int noOfOpenings = 0, noOfClosings = 0;
        int length = s.length();

        for (int i = 0; i < length; i++) {

            // If opening parentheses, then increment the
            // count by 1.
            if (s.charAt(i) == '(')
                noOfOpenings++;

                // If closing parentheses, then increment the
                // count by 1.
            else if (s.charAt(i) == ')')
                noOfClosings++;
        }

        //
        // If opening and closing parentheses are
        // not equal then change it.
        //
        if (noOfOpenings != noOfClosings)
        {

            // For keeping the count of iterations.
            int ptr;
            String st = s;

            // For keeping the count of unmatched openings.
            int cnt = 0;

            // For keeping the count of no. of deletions.
            int del = 0;

            for (ptr = 0; ptr < s.length(); ptr++)
            {
                String b=""+s.charAt(ptr);
                //
                // If opening parentheses then increment
                // counter by 1.
                //
                if ("(".equals(b))
                    cnt++;

                    //
                    // If closing parentheses then decrement the
                    // counter by 1 if it is greater than 0 else
                    // remove the parentheses.
                    // Also, increment the deletions count by 1.
                    //
                else if (")".equals(b))
                {
                    if (cnt > 0)
                        cnt--;
                    else {
                        // del counts the characters removed so far, so ptr - del maps an index in
                        // s to the same character in the shrinking st. For "2))": ptr=1 removes st
                        // index 1, giving "2)"; ptr=2 removes index 2-1=1, giving "2".
                        st = replaceCharAt(st, ptr - del, "");
                        del++;
                    }
                }
            }

            // Return the modified string.
            return st;
        }

        // Return modified string.
        return s;
    }
    /**
     * Replaces the single character at pos with c, and an empty c deletes it: ("a)b", 1, "") gives
     * "ab". pos must be between 0 and length-1, or substring throws
     * StringIndexOutOfBoundsException.
     */
    public static String replaceCharAt(String s, int pos, String c)
    {
        return s.substring(0, pos) + c + s.substring(pos + 1);
    }


    /**
     * Performs the POST on a new thread, setting every entry of headerMap as a request header. It
     * returns only the first line of the response body, delivered on the UI thread as
     * OnComplete(true, line); line is null when the body is empty. Any exception, including an
     * HTTP error status that makes getInputStream throw, is delivered as OnComplete(false, null).
     * The connection is disconnected in finally for both outcomes.
     */
    public void sendPostRequest(final String url, final String finalJsonStr, final Map<String, String> headerMap, final OnCommonProgress IRestCallback) {
        new Thread(new Runnable() {
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL object = new URL(url);
                    connection = (HttpURLConnection) object.openConnection();
                    connection.setRequestMethod("POST");
                    Iterator<String> iter = headerMap.keySet().iterator();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        connection.setRequestProperty(key, headerMap.get(key));
                    }
                    connection.setDoOutput(true);
                    OutputStream os = connection.getOutputStream();
                    // With no charset given, the writer uses the platform default encoding.
                    OutputStreamWriter osw = new OutputStreamWriter(os);
                    osw.write(finalJsonStr);
                    osw.flush();
                    osw.close();
                    int responseCode = connection.getResponseCode();
                    String responseMessage = connection.getResponseMessage();
                    InputStream eis = connection.getInputStream();
                    InputStreamReader isr = new InputStreamReader(eis);
                    BufferedReader br = new BufferedReader(isr);
                    final String line = br.readLine();
                    br.close();
                    Log.e("AAA", "");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            IRestCallback.OnComplete(true,line);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            IRestCallback.OnComplete(false,null);
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    //admob
    private void loadInterstitial() {
        // A new object is built for each load, because an interstitial that has been shown is
        // replaced rather than shown again.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_main_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Configures the consent helper with the privacy-policy link and publisher id from string
     * resources; onCreate needs it before calling checkConsent.
     */
    private void initConsentSDK(Context context) {
        consentSDK = new ConsentSDK.Builder(this)
                .addCustomLogTag("CUSTOM_TAG")
                .addPrivacyPolicy(context.getString(R.string.privacy_link))
                .addPublisherId(context.getString(R.string.admob_publisher_id))
                .build();
    }

    /**
     * Reached once per launch by one of the consent routes in onCreate. The interstitial objects,
     * the native ad views and the banner request are all set up here, so interstitialAd and
     * interstitialAdExit exist only after this runs.
     */
    private void goToMain() {

        MyUtils.checkPermission(cn, permission);
        loadInterstitial();
        loadInterstitialExit();
        initNativeAdvanceAds();
        loadBanner();



    }

    /**
     * Writes the flag that isConsentDone reads; both use the "consentpreff" file and the "isDone"
     * key.
     */
    void setPref() {
        SharedPreferences sp = getSharedPreferences("consentpreff", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("isDone", true);
        ed.apply();
    }

    /**
     * Returns false until setPref has stored the flag once.
     */
    boolean isConsentDone() {
        SharedPreferences sp = getSharedPreferences("consentpreff", MODE_PRIVATE);
        return sp.getBoolean("isDone", false);
    }


    /**
     * True only when there is an active network and it reports being connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Registers each asset view with the native ad view so the ad SDK can bind them, and keeps the
     * container hidden until an ad actually loads.
     */
    private void initNativeAdvanceAds() {
        flNativeAds = findViewById(R.id.flNativeAds);
        flNativeAds.setVisibility(View.GONE);
        nativeAdView = findViewById(R.id.ad_view);
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        loadNativeAds();
    }

    /**
     * Fills the text assets, then hides the icon, rating or advertiser when the ad lacks them.
     * INVISIBLE keeps their layout space, so the card does not shift. setNativeAd is called last,
     * after every asset view has been filled.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Video ads start with sound. A loaded ad is shown only once the loader reports it is no
     * longer loading; it then takes the logo's place, and its container becomes visible. A failed
     * load is only logged, leaving the logo on screen.
     */
    private void loadNativeAds() {
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        adLoader = new AdLoader.Builder(this, getString(R.string.admob_native_main_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(@NonNull UnifiedNativeAd nativeAd) {
                        if (adLoader.isLoading()) {
                        } else {
                            logo.setVisibility(View.INVISIBLE);
                            flNativeAds.setVisibility(View.VISIBLE);
                           unifiedNativeAd=nativeAd;
                            populateNativeAdView(nativeAd, nativeAdView);
                        }
                    }
                }).withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        if (adLoader.isLoading()) {
                        } else {
                        }
                    }
                }).withNativeAdOptions(adOptions).build();

        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    private void loadBanner() {

        // The adaptive size must be set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Converts the screen width to dp for the anchored adaptive banner: 1080 pixels at density
     * 2.75 gives (int) 392.7 = 392 dp. The SDK then picks the height for that width in the current
     * orientation.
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


    /**
     * Same pattern as loadInterstitial, with the exit ad unit; it is reloaded after each showing.
     */
    private void loadInterstitialExit() {
        interstitialAdExit = new InterstitialAd(this);
        interstitialAdExit.setAdUnitId(getString(R.string.admob_fullscreen_exit_id));
        interstitialAdExit.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * super.onBackPressed is not called, so the back key does not finish this activity here. It
     * opens Exit, after the exit interstitial closes if one is loaded, or at once otherwise.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAdExit.isLoaded()) {
            interstitialAdExit.setAdListener(new AdListener()
            {
                public void onAdClosed()
                {
                    startActivity(new Intent(getApplicationContext(),Exit.class));
                    loadInterstitialExit();
                }
            });
            interstitialAdExit.show();
        }else{
            startActivity(new Intent(getApplicationContext(),Exit.class));
        }
    }

    public void onNothing(View view) {

    }
}
