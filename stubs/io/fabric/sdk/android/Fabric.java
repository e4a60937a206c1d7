// Stand-in for Fabric (io.fabric.sdk.android). Not the real SDK: starting kits only logs.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private static final String TAG = Fabric.class.getName();

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.d(TAG, "with " + kit.getClass().getSimpleName() + ": nothing started (stand-in)");
        }
    }
}
