/*
 * Captures a NativeJpegTranscoderFactory and a zak when constructed. When run, it passes both to
 * the static NativeJpegTranscoderFactory.access$2300 method.
 */
package o;

import com.google.android.gms.signin.internal.zak;

final class SignInDataRunnable implements Runnable {
    final NativeJpegTranscoderFactory transcoder;
    final zak signInData;

    @Override
    public final void run() {
        NativeJpegTranscoderFactory.access$2300(this.transcoder, this.signInData);
    }

    SignInDataRunnable(NativeJpegTranscoderFactory nativeJpegTranscoderFactory, zak signInData) {
        this.transcoder = nativeJpegTranscoderFactory;
        this.signInData = signInData;
    }
}
