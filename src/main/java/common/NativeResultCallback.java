/*
 * Forwards each status it receives to the ResultHolder given at construction, through
 * StatusUtils.setResult.
 */
package common;

final class NativeResultCallback extends StatusCallback {

    private final ResultHolder handler;

    NativeResultCallback(ClientHandle clientHandle, ResultHolder handler) {
        this.handler = handler;
    }

    @Override
    public final void onResult(com.google.android.gms.common.api.Status status) {
        StatusUtils.setResult(status, handler);
    }
}
