// Stand-in for the kgpush ad SDK, which can't be had here: each call only logs.
package com.jinbi;

import android.app.Activity;
import android.util.Log;

public class kgpush {
    public static String sKgId;
    private static final kgpush sInstance = new kgpush();

    public static kgpush instance() {
        return sInstance;
    }

    public void showmedia(Activity activity, Object listener, boolean test) {
        Log.i("kgpush", "showmedia " + sKgId);
    }

    public void showkuzai(Activity activity, Object listener, boolean test) {
        Log.i("kgpush", "showkuzai " + sKgId);
    }

    public void pushkg(Activity activity, Object listener, boolean test) {
        Log.i("kgpush", "pushkg " + sKgId);
    }
}
