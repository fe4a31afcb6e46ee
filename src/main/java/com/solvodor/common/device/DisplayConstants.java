/*
 * Lazy singleton holding the screen size in pixels, read once from the first caller's display
 * metrics. The size is normalised so width is the shorter side and height the longer, so results
 * do not depend on orientation.
 */
package com.solvodor.common.device;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayConstants {
    public static String TAG = DisplayConstants.class.getSimpleName();
    private static volatile DisplayConstants instance = null;
    private Context mContext = null;
    private int mDisplayWidth;
    private int mDisplayHeight;

    private DisplayConstants(Context context) {
        // The context is held for the life of the singleton.
        mContext = context;
        init();
    }

    private void init() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        // E.g. a landscape reading of 1920x1080 gives width 1080 and height 1920.
        mDisplayWidth = w_screen < h_screen ? w_screen : h_screen;
        mDisplayHeight = w_screen > h_screen ? w_screen : h_screen;
    }

    public static DisplayConstants getInstance(Context context) {
        // Double-checked locking on a volatile field. Only the first caller's context is
        // used, and the size is never recomputed afterwards.
        if (instance == null) {
            synchronized(DisplayConstants.class) {
                if (instance == null) {
                    instance = new DisplayConstants(context);
                }
            }
        }
        return instance;
    }

    public int getDisplayWidth() {
        return mDisplayWidth;
    }

    public int getDisplayHeight() {
        return mDisplayHeight;
    }
}
