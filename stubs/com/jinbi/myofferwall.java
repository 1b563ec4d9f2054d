// Stand-in for the offer-wall SDK, which can't be had here: the wall is only logged.
package com.jinbi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class myofferwall {
    private static final myofferwall sInstance = new myofferwall();

    public static myofferwall instance() {
        return sInstance;
    }

    /** The ads are never held back here. */
    public boolean isdelayok(Context context) {
        Log.i("myofferwall", "isdelayok");
        return true;
    }

    public void init(Activity activity, Handler handler) {
        Log.i("myofferwall", "init");
    }

    public void showwall(Activity activity) {
        Log.i("myofferwall", "showwall");
    }
}
