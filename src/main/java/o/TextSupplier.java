/*
 * Action receiver that returns the result of its source's IconCompatParcelizer, calling it again
 * on every invocation and caching nothing.
 */
package o;

final class TextSupplier implements NativePermissionsAndroidSpec.CustomActionResultReceiver {
    private final NativeHeapCaptureSpec source;

    public TextSupplier(NativeHeapCaptureSpec nativeHeapCaptureSpec) {
        this.source = nativeHeapCaptureSpec;
    }

    @Override // o.NativePermissionsAndroidSpec.CustomActionResultReceiver
    public final Object RemoteActionCompatParcelizer() {
        return this.source.IconCompatParcelizer();
    }
}
