/*
 * Turns a camera snapshot into a solved equation: the user frames an area with a crop overlay and
 * taps capture, and the cropped region is sent for recognition and then evaluated. The capture
 * click shows the progress layout and takes a snapshot. onPictureTaken closes the camera and hands
 * the bitmap to a worker thread, which crops it and calls newupLoadTask; the blocking POST in
 * getLatex runs on that same thread. getLatex reports back on the UI thread, where the returned
 * latex is normalized, passed to Maths.doMath and shown in ResultPage. If the request or parsing
 * fails, on-device OCR text is used instead, and the paths that reach the callback end by
 * reopening the camera and hiding the progress layout.
 */
package calvofen.camera.calculator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.edmodo.cropper.CropImageView;
import com.guna.ocrlibrary.OCRCapture;
import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.tt.whorlviewlibrary.WhorlView;

import calvofen.camera.calculator.DetectUtils.C1398t;
import calvofen.camera.calculator.DetectUtils.C1399u;
import calvofen.camera.calculator.DetectUtils.C1400v;
import calvofen.camera.calculator.DetectUtils.C1401w;
import calvofen.camera.calculator.DetectUtils.C1402x;
import calvofen.camera.calculator.DetectUtils.C1403y;
import calvofen.camera.calculator.Utility.InterfaceFol.OnCommonProgress;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CropCamera extends AppCompatActivity {
    CameraView cameraView;
    CropImageView cropImageView;
    ImageView btncapture;
    WhorlView whorlView;
    private LinearLayout layprogress;
    RelativeLayout latframe;
    private Context context;

    /**
     * Holds the activity itself so anonymous callbacks and static helpers can take it as a
     * Context.
     */
    public CropCamera() {
        context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.crop_camera);

        whorlView = findViewById(R.id.whorlView);
        whorlView.start();

        latframe=findViewById(R.id.layframe);
        layprogress = findViewById(R.id.layprogressbar);
        // The progress layout stays hidden until a capture starts.
        layprogress.setVisibility(View.GONE);
        cameraView=findViewById(R.id.cameraView);
        cropImageView=findViewById(R.id.croped);
        btncapture=findViewById(R.id.btncapture);
        MyUtils.setsize(context,btncapture,186,true);

        cameraView.setAudio(Audio.OFF);

        // After layout, the crop overlay gets a blank bitmap of the camera view's size. Its crop
        // rectangle is then measured in the same pixel space as the photo, which is resized to
        // that size further down.
        cameraView.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(cameraView.getWidth(),cameraView.getHeight(), Bitmap.Config.ARGB_8888);
                cropImageView.setImageBitmap(bitmap);
            }
        });


        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {
                super.onCameraOpened(options);
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                // The camera stays closed while the picture is processed; both branches of the
                // upload callback and a failed crop reopen it.
                cameraView.close();
                Log.e("AAA","Rotate : "+result.getRotation());
                result.toBitmap(new BitmapCallback() {
                    @Override
                    public void onBitmapReady(@Nullable final Bitmap bitmap) {


                        // Resizing, cropping and the network upload all block, so they run on a
                        // new thread rather than the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try{

                                    int photow = cameraView.getWidth();
                                    int photoh = cameraView.getHeight();
                                    // Resizing to the camera view's size lines the photo up with
                                    // the crop rectangle read from the overlay.
                                    Bitmap photo = MyUtils.getBitmapResize(context, bitmap, photow, photoh);

                                    RectF actualCropRect = cropImageView.getActualCropRect();
                                    // Truncating the float rectangle gives pixel bounds: left
                                    // 50.7, top 100.2, right 550.9 and bottom 400.5 give sx 50, sy
                                    // 100, finalw 500 and finalh 300.
                                    int sx = (int) actualCropRect.left;
                                    int sy = (int) actualCropRect.top;
                                    int finalh = (int) (actualCropRect.bottom - sy);
                                    int finalw = (int) (actualCropRect.right - sx);

                                    // A rectangle reaching outside the photo makes createBitmap
                                    // throw, which lands in the catch below.
                                    Bitmap finalBitmap = Bitmap.createBitmap(photo, sx, sy, finalw, finalh);

                                    Log.e("AAA","");

                                    newupLoadTask(finalBitmap);

                                }catch (Exception e){
                                    // Views may only be touched on the UI thread, so the failure
                                    // handling is posted there; it reopens the camera for another
                                    // try.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MyUtils.Toast(context,"Image Not Found");
                                            cameraView.open();
                                            layprogress.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }
                        }).start();

                    }
                });
            }
        });


        btncapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // takePictureSnapshot captures the preview frame and ends in onPictureTaken above.
                layprogress.setVisibility(View.VISIBLE);
                cameraView.takePictureSnapshot();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened in onResume and closed in onPause, so it is held only while the
        // activity is in the foreground.
        cameraView.open();
    }


    @Override
    protected void onPause() {
        super.onPause();
        cameraView.close();
    }

	/**
	 * Runs on the worker thread. It prepares the image, makes the blocking request through
	 * getLatex and handles the answer in a callback, which getLatex runs on the UI thread.
	 */
	private void newupLoadTask(final Bitmap bitmap) {
		// Shrinking to 400 pixels wide, converting to greyscale and compressing as JPEG at quality
		// 50 keep the upload small.
		final Bitmap scaledBitmap = scaleTo400Wide(bitmap);
		final Bitmap grayBitmap = toGrayscale(scaledBitmap);
		// The body is built by concatenation. This works because NO_WRAP Base64 output contains
		// no quotes, backslashes or line breaks.
		String query = "{\"url\": \"" + "data:image/jpeg;base64," + bitmapToBase64(grayBitmap) + "\"}";
		Map<String, String> params = new HashMap<String, String>();
		// Three header name and value pairs come from the toString of these helper objects;
		// content-type marks the body as JSON.
		params.put(new C1398t().toString(), new C1399u().toString());
		params.put(new C1400v().toString(), new C1401w().toString());
		params.put(new C1402x().toString(), new C1403y().toString());
		params.put("content-type", "application/json");

		getLatex(MyUtils.lensUrl(), query, params, new OnCommonProgress() {
			@Override
			public void OnComplete(Boolean flag, Object object) {
				if (flag) {
					String Equation = (String) object;
					String newQue = null;
					if (flag && Equation != null) {
						JSONObject jsonObject;
						try {
							Log.e("AAA", "query from server : " + Equation);
							jsonObject = new JSONObject(Equation);
							// getString throws when the key is missing, which falls into the outer
							// catch and leaves newQue null.
							newQue = jsonObject.getString("latex");

							newQue = MainActivity.getrealVal(newQue);

							newQue = newQue.replaceAll(" ", "");
							newQue = newQue.replace("\"", "");

							// A missing confidence value still keeps the recognized equation
							try {
								final String confidence = jsonObject.getString("latex_confidence");
							} catch (JSONException ignored) {
							}

						} catch (JSONException e) {
							newQue = null;
						}
					} else {
						newQue = null;
					}

					// A null here means the reply could not be parsed or had no latex key, so
					// on-device OCR reads the same greyscale bitmap instead.
					if (newQue == null) {
						MyUtils.Toast(context,"Result will be better if you connect internet");
						newQue = OCRCapture.Builder(CropCamera.this).getTextFromBitmap(grayBitmap);
					}


					// Operators are rewritten in this order, so 3\times4 becomes 3*4, 8\div2
					// becomes 8/2, and 2x3 or 2X3 becomes 2*3; any other x or X also turns into *.
					String newQue1 = newQue.replace("X","*").replace("\\times","*").replace("\\div","/").replace("x","*");
					Log.e("AAA",newQue1);

					// An empty string, for instance when OCR finds no text, opens no result page.
					if(newQue1.length()>0){

						MyUtils.Toast(context,newQue1);
						try {
							// If doMath cannot evaluate the string, it throws and only a toast
							// appears; the result page opens only with an answer.
							String ans = Maths.doMath(newQue1,context);
							Intent intent = new Intent(context, ResultPage.class);
							intent.putExtra("que", newQue1);
							intent.putExtra("ans", ans);
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
							MyUtils.Toast(context,"Something Wrong");
						}

					}else {
						Log.e("AAA","Not Detected...");
						MyUtils.Toast(context,"Nothing Detect...");
					}

					// Every path in this branch reaches this point, so the camera is ready for
					// another capture.
					cameraView.open();
					layprogress.setVisibility(View.GONE);

				}else {
					MyUtils.Toast(context,"Result will be better if you connect internet");

					//Fall back to on-device OCR
					String newQue = OCRCapture.Builder(CropCamera.this).getTextFromBitmap(grayBitmap);
					String newQue1 = newQue.replace("X","*").replace("\\times","*").replace("\\div","/").replace("x","*");
					Log.e("AAA",newQue1);

					if(newQue1.length()>0){

						MyUtils.Toast(context,newQue1);
						try {
							String ans = Maths.doMath(newQue1,context);
							Intent intent = new Intent(context, ResultPage.class);
							intent.putExtra("que", newQue1);
							intent.putExtra("ans", ans);
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
							MyUtils.Toast(context,"Something Wrong");
						}

					}else {
						Log.e("AAA","Not Detected...");
						MyUtils.Toast(context,"Nothing Detect...");
					}
					cameraView.open();
					layprogress.setVisibility(View.GONE);
				}
			}
		});

	}

    /**
     * Evaluates an equation and opens ResultPage with it and its answer; on failure it reopens the
     * camera so the user can capture again.
     */
    private void jump(String Equation) {
        layprogress.setVisibility(View.GONE);

        try {
            String result = Maths.doMath(Equation,context);
            Intent intent = new Intent(context,ResultPage.class);
            intent.putExtra("que",Equation);
            intent.putExtra("ans",result);
            startActivity(intent);
            layprogress.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            MyUtils.Toast(context, "Something Wrong");
            cameraView.open();
            layprogress.setVisibility(View.GONE);
        }
    }

    /**
     * Sends bodyString as a POST, with each entry of params as a request header. It passes the
     * first line of the response to onCommonProgress on the UI thread, or false and null on any
     * exception. The call blocks, so it has to run off the main thread, where Android rejects
     * network access.
     */
    public void getLatex(String url, String bodyString, Map<String, String> params, final OnCommonProgress onCommonProgress) {

        HttpURLConnection conn = null;
        try {
            URL obj = new URL(url);
            conn = (HttpURLConnection) obj.openConnection();
            conn.setRequestMethod("POST");

            for (String key : params.keySet()) {
                conn.setRequestProperty(key, params.get(key));
            }

            // Output must be enabled before getOutputStream is called.
            conn.setDoOutput(true);

            //Write request body
            OutputStream outputStream = conn.getOutputStream();
            OutputStreamWriter writer = new OutputStreamWriter(outputStream);
            writer.write(bodyString);
            writer.flush();
            writer.close();
            //Read response

            int responseCode = conn.getResponseCode();
            String responseMessage = conn.getResponseMessage();
            // For a 4xx or 5xx status getInputStream throws, so error replies end in the catch
            // with flag false.
            InputStream responseStream = conn.getInputStream();
            InputStreamReader responseStreamReader = new InputStreamReader(responseStream);
            BufferedReader reader = new BufferedReader(responseStreamReader);
            // Only the first line is read; it holds the whole reply when the server sends its JSON
            // on one line.
            final String response = reader.readLine();
            reader.close();
            Log.e("AAA","");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onCommonProgress.OnComplete(true, response);

                }
            });

        } catch (Exception exception) {
            exception.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onCommonProgress.OnComplete(false, null);
                }
            });
        } finally {
            // The connection is released on both the success and the failure path.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Compresses as JPEG at quality 50 and returns the bytes as Base64 text for the data URI built
     * in newupLoadTask.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,50, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();
        // A data URI takes standard Base64; NO_WRAP leaves out line breaks.
        String encoded = Base64.encodeToString(byteArray, Base64.NO_WRAP);
        return encoded;
    }

    /**
     * Draws the bitmap into a new ARGB_8888 bitmap of the same size through a color matrix with
     * saturation 0, which leaves only brightness in each pixel.
     */
    public static Bitmap toGrayscale(Bitmap bmp){
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmp, 0, 0, paint);

        return bmpGrayscale;
    }

    /**
     * Scales to 400 pixels wide and keeps the aspect ratio with integer math: a 1080 by 1920 image
     * gives 1920 * 400 / 1080 = 711 rows. Narrower images are scaled up, and filter false picks
     * the nearest pixels.
     */
    public static Bitmap scaleTo400Wide(Bitmap image){
        int width = 400;
        int height = image.getHeight() * width / image.getWidth();
        Bitmap img = Bitmap.createScaledBitmap(image, width, height, false);

        return img;
    }

    public void onNothing(View view) {
    }


}
