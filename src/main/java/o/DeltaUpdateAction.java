/*
 * Deferred action that moves a stored value by a fixed delta. When invoked, it reads the sink's
 * current value, adds delta, and writes the sum back for the given state.
 */
package o;

final class DeltaUpdateAction implements NativePermissionsAndroidSpec.CustomActionResultReceiver {
    private final long delta;
    private final NativeDeviceEventManagerSpec sink;
    private final NativeAppStateSpec state;

    public DeltaUpdateAction(NativeDeviceEventManagerSpec nativeDeviceEventManagerSpec, NativeAppStateSpec nativeAppStateSpec, long delta) {
        this.sink = nativeDeviceEventManagerSpec;
        this.state = nativeAppStateSpec;
        this.delta = delta;
    }

    @Override // o.NativePermissionsAndroidSpec.CustomActionResultReceiver
    public final Object RemoteActionCompatParcelizer() {
        NativeDeviceEventManagerSpec nativeDeviceEventManagerSpec = this.sink;
        // With a current value of 10 and a delta of -3, the value written is 7. The read and the
        // write are separate calls, and the receiver always returns null.
        nativeDeviceEventManagerSpec.RemoteActionCompatParcelizer.write(this.state, nativeDeviceEventManagerSpec.MediaMetadataCompat.read() + this.delta);
        return null;
    }
}
