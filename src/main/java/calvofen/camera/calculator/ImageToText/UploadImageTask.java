/*
 * Runs one recognition request off the main thread and hands the result back on it. doInBackground
 * shrinks, greys and JPEG-encodes the bitmap through CropCamera's helpers, puts it in a JSON body
 * as a base64 data URL, posts it to MyUtils.lensUrl() and returns the "latex" field of the reply's
 * first line. Any exception on that path is caught: its message is kept in the error field and
 * null is returned. onPostExecute then calls onSuccess with the text, or onError with the kept
 * message.
 */
package calvofen.camera.calculator.ImageToText;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import calvofen.camera.calculator.CropCamera;
import calvofen.camera.calculator.MyUtils;
import calvofen.camera.calculator.DetectUtils.C1398t;
import calvofen.camera.calculator.DetectUtils.C1399u;
import calvofen.camera.calculator.DetectUtils.C1400v;
import calvofen.camera.calculator.DetectUtils.C1401w;
import calvofen.camera.calculator.DetectUtils.C1402x;
import calvofen.camera.calculator.DetectUtils.C1403y;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Posts a picture to the lens service the way CropCamera does (400 px wide, grey, JPEG, base64)
 * and reports the LaTeX it reads, or the error, on the main thread.
 */
public class UploadImageTask extends AsyncTask<UploadImageTask.UploadParams, Void, String> {

    /**
     * Holds the one bitmap a run sends; only params[0] is read, so any further params are ignored.
     */
    public static class UploadParams {
        final Bitmap bitmap;

        public UploadParams(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * Callback for a run's outcome, called from onPostExecute on the main thread.
     */
    public interface ResultListener {
        void onSuccess(String latex);

        void onError(String message);
    }

    private final ResultListener listener;
    /**
     * Written only by the catch in doInBackground and read in onPostExecute when the result is
     * null; String.valueOf makes a message-less exception give the text "null".
     */
    private String error;

    public UploadImageTask(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(UploadParams... params) {
        HttpURLConnection conn = null;
        try {
            // Steps run inside out: scale to 400 px wide, then grey, then base64 of the JPEG, so
            // the image travels inside the JSON body as a data URL.
            String body = "{\"url\": \"data:image/jpeg;base64," + CropCamera.bitmapToBase64(CropCamera.toGrayscale(CropCamera.scaleTo400Wide(params[0].bitmap))) + "\"}";

            conn = (HttpURLConnection) new URL(MyUtils.lensUrl()).openConnection();
            conn.setRequestMethod("POST");
            // Three header pairs whose names and values are the toString text of the DetectUtils
            // classes, each call giving name first, then value.
            conn.setRequestProperty(new C1398t().toString(), new C1399u().toString());
            conn.setRequestProperty(new C1400v().toString(), new C1401w().toString());
            conn.setRequestProperty(new C1402x().toString(), new C1403y().toString());
            conn.setRequestProperty("content-type", "application/json");
            // Must be set before getOutputStream so that the connection sends a request body.
            conn.setDoOutput(true);
            OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
            writer.write(body);
            writer.close();
            // Reading the reply completes the exchange; an error status makes getInputStream
            // throw, which lands in the catch.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            // Only the first line is parsed, so the reply must be one-line JSON; an empty reply or
            // a missing "latex" key throws and becomes an error.
            String line = reader.readLine();
            reader.close();
            return new JSONObject(line).getString("latex");
        } catch (Exception e) {
            error = String.valueOf(e.getMessage());
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String latex) {
        // Null can only mean failure, because the success path returns getString's value, which is
        // not null.
        if (latex != null) {
            listener.onSuccess(latex);
        } else {
            listener.onError(error);
        }
    }
}
