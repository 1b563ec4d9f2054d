// Stand-in for the OpenFeint sign-in and leaderboard SDK, which can't be had here: it only logs.
package com.openfeint.api;

import android.content.Context;
import android.util.Log;

public class OpenFeint {
    public static void initialize(Context context, OpenFeintSettings settings, OpenFeintDelegate delegate) {
        Log.i("OpenFeint", "initialize " + settings.name + " (" + settings.id + ")");
    }
}
