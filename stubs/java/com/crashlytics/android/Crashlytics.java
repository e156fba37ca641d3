// Stand-in for com.crashlytics.android.Crashlytics (Crashlytics kit of the Fabric SDK), which no
// registry here serves. Crash reporting is a service not rebuilt: App only creates one to pass to
// Fabric.Builder.kits.
package com.crashlytics.android;

/**
 * An empty kit.
 */
public class Crashlytics {
}
