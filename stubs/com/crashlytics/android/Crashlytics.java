// Stand-in for Crashlytics (com.crashlytics.android). Not the real SDK: no crash is reported.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
