// Stand-in for Fabric's Kit base class (io.fabric.sdk.android). Not the real SDK.
package io.fabric.sdk.android;

public abstract class Kit {
}
