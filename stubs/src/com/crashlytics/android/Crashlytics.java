// Stand-in for Crashlytics: logs the exception to android.util.Log; not the real library.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", String.valueOf(throwable), throwable);
    }
}
