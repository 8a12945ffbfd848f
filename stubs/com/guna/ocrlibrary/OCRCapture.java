package com.guna.ocrlibrary;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Plain stand-in of the on-device OCR library, which can't be rebuilt here: it recognises nothing.
 */
public class OCRCapture {

    public static OCRCapture Builder(Activity activity) {
        return new OCRCapture();
    }

    public String getTextFromBitmap(Bitmap bitmap) {
        return "";
    }
}
