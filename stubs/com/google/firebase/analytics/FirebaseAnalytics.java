// Plain stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served; an outside
// analytics service). Nothing is sent anywhere: each event is written to the Android log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("Analytics", name + " " + params);
    }
}
