/*
 * Lazily starts a single HandlerThread named "background" on the first call and returns that
 * thread's Looper to every caller afterwards.
 */
package o;

import android.os.HandlerThread;
import android.os.Looper;

public class BackgroundLooper {

    private static Looper looper;

    public static Looper get() {

        if (BackgroundLooper.looper == null) {

            synchronized (BackgroundLooper.class) {

                // Re-checked under the class lock so two callers that both saw null start only one
                // thread between them.
                if (BackgroundLooper.looper == null) {

                    final HandlerThread handlerThread = new HandlerThread("background");
                    handlerThread.start();
                    BackgroundLooper.looper = handlerThread.getLooper();

                }

            }

        }

        return BackgroundLooper.looper;

    }

}
