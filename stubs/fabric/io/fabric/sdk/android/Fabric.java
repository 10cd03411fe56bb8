/*
 * Plain stand-in for the Fabric SDK, which no registry serves: with() starts nothing and reports
 * nothing, so the app runs without a crash-reporting service.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    public static Fabric with(Context context, Crashlytics... kits) {
        return new Fabric();
    }
}
