// Stand-in for io.fabric.sdk.android.Fabric (Fabric crash reporting SDK), which no registry here
// serves. Crash reporting is a service not rebuilt: this only accepts the calls App makes.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Accepts App's start-up call and does nothing with it.
 */
public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Fabric fabric) {
        return fabric;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder kits(Object... kits) {
            return this;
        }

        public Builder debuggable(boolean enabled) {
            return this;
        }

        public Fabric build() {
            return new Fabric();
        }
    }
}
