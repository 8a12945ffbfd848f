/*
 * Shows the bitmap held in MainActivity.cambit in a crop view and lets the user rotate it and pick
 * a region. On crop, it writes the cropped bitmap back to MainActivity.cambit and finishes with
 * RESULT_OK. Views are bound by ButterKnife in onCreate, so every view field is null until bind
 * runs. The back button leaves without setting a result, so the caller sees the default
 * RESULT_CANCELED and cambit keeps the resized, uncropped image.
 */
package calvofen.camera.calculator;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edmodo.cropper.CropImageView;

public class CameraActivity extends AppCompatActivity {
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R.id.btncrop)
    ImageView btncrop;
    @BindView(R.id.btnrotate)
    ImageView btnrotate;
    @BindView(R.id.btnback)
    ImageView btnback;

    Context context;

    /**
     * Stores the activity itself so the anonymous Runnable in onCreate can pass it to MyUtils as a
     * Context.
     */
    public CameraActivity() {
        context = this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        resize();

        // Posting defers the resize until the crop view has been laid out, because before layout
        // its width and height are 0.
        cropImageView.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.cambit = MyUtils.getBitmapResize(context, MainActivity.cambit, cropImageView.getWidth(), cropImageView.getHeight());
                cropImageView.setImageBitmap(MainActivity.cambit);
            }
        });
    }


    void resize() {
        RelativeLayout.LayoutParams params = MyUtils.getParamsR(this, 60, 60);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        btnback.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = MyUtils.getParamsL(this, 110, 131);
        btncrop.setLayoutParams(params1);
        btnrotate.setLayoutParams(params1);


    }

    @OnClick(R.id.btnback)
    public void setBtnback() {
        onBackPressed();

    }

    @OnClick(R.id.btncrop)
    public void crop() {
        // MainActivity uploads whatever cambit holds once this returns RESULT_OK under CROPREQ.
        MainActivity.cambit = cropImageView.getCroppedImage();
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.btnrotate)
    public void rotate(){
        // Each tap turns the image by 90 degrees, so four taps bring it back to where it started.
        cropImageView.rotateImage(90);
    }
}
