// Stand-in for the wxcs SDK, which can't be had here: it keeps the main activity and quits it.
package com.gamehub;

import android.app.Activity;
import android.util.Log;

public class wxcs {
    public static Activity s_MainActivity;

    public static void onCreate(Activity activity) {
        Log.i("wxcs", "onCreate");
        s_MainActivity = activity;
    }

    public static void quit(Activity activity) {
        Log.i("wxcs", "quit");
        activity.finish();
    }
}
