/*
 * When run, builds a ConnectionResult with status 4 and passes it to write on the captured
 * factory's MediaBrowserCompat$SearchResultReceiver field.
 */
package o;

import com.google.android.gms.common.ConnectionResult;

final class SignInRequiredRunnable implements Runnable {
    final NativeJpegTranscoderFactory transcoder;

    @Override
    public final void run() {
        transcoder.MediaBrowserCompat$SearchResultReceiver.write(new ConnectionResult(4));
    }

    SignInRequiredRunnable(NativeJpegTranscoderFactory nativeJpegTranscoderFactory) {
        this.transcoder = nativeJpegTranscoderFactory;
    }
}
