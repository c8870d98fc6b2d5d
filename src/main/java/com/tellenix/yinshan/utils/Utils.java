package com.tellenix.yinshan.utils;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application context, set once by MyApplication.onCreate.
 */
public class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    /**
     * Throws instead of returning null when called before init.
     */
    public static Context getContext() {
        if (context != null) return context;
        throw new NullPointerException("u should init first");
    }
}
