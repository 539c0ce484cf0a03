/*
 * Holds a spec and a map of names to counts as a deferred action. When run, it writes each map
 * entry to the spec's recorder with one fixed reason, and then returns null.
 */
package o;

import java.util.Map;
import java.util.Set;

final class showAlert implements NativePermissionsAndroidSpec.CustomActionResultReceiver {
    private final NativeDeviceEventManagerSpec spec;
    private final Map map;

    @Override
    public final Object run() {
        NativeDeviceEventManagerSpec spec = this.spec;
        // Records each count under its key with the INVALID_PAYLOD reason.
        for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
            // Keys must be Strings and values must be Integers, or the casts throw
            // ClassCastException partway through the loop.
            spec.recorder.write(((Integer) entry.getValue()).intValue(),
                    saveToCameraRoll.read.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    public showAlert(final NativeDeviceEventManagerSpec spec, final Map map) {
        super();
        this.spec = spec;
        this.map = map;
    }
}
