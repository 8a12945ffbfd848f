package com.tt.whorlviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in of the WhorlView spinner library, with the members the app calls: the framework's
 * indeterminate ProgressBar does the spinning.
 */
public class WhorlView extends ProgressBar {

    public WhorlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        setIndeterminate(true);
    }
}
