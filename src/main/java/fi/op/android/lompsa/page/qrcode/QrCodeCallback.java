/*
 * Receives the OkHttp result of the QR image request and turns it into UI work on the main
 * activity's thread. Network failures, non-2xx responses, bodies that do not decode to a bitmap,
 * and decoded bitmaps each post their own task through runOnUiThread. The static helpers then act
 * on the QrCodeShowFlow held in flow. They either show the loading-error dialog, or put the bitmap
 * in place, hide the loading animation and, when the QR page asks for it, force full screen
 * brightness.
 */
package fi.op.android.lompsa.page.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;

import java.io.BufferedInputStream;
import java.io.IOException;

import common.FailureTask;
import common.HttpErrorTask;
import common.ShowBitmapTask;
import common.SuccessTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Handle callbacks from OkHttpClient (images).
 */
public final class QrCodeCallback implements Callback
{
    /**
     * Flow that enqueued the request; the static helpers read its views and its qrCodePage.
     */
    final QrCodeShowFlow flow;

    QrCodeCallback(final QrCodeShowFlow flow)
    {
        this.flow = flow;
    }

    /**
     * OkHttp calls this on its own thread when the request could not complete, so the UI work is
     * handed to the main thread.
     */
    @Override
    public final void onFailure(Call call, IOException exception)
    {
        Pivo.getMainActivity()
          .runOnUiThread(new FailureTask(this));
    }

    @Override
    public final void onResponse(Call call, Response response)
    {
        // Only 2xx responses are decoded; for any other status the body is closed unread and the
        // HTTP error task runs.
        if (response.isSuccessful())
        {
            // Grab the image
            response.headers();
            ResponseBody body = response.body();
            Bitmap qr = BitmapFactory.decodeStream(new BufferedInputStream(body.byteStream()));
            body.close();
            // decodeStream returns null when the bytes are not an image it can decode, and that
            // case is reported the same way as an HTTP error.
            if (qr == null)
            {
                Pivo.getMainActivity()
                  .runOnUiThread(new HttpErrorTask(this));
                return;
            }
            // Display the returned image
            Pivo.getMainActivity()
              .runOnUiThread(new SuccessTask(this, qr));
        }
        else
        {
            response.close();
            Pivo.getMainActivity()
              .runOnUiThread(new HttpErrorTask(this));
        }
    }

    public static void showFailure(QrCodeCallback callback) {
        QrCodeShowFlow.showLoadingError(callback.flow);
    }

    /**
     * Must run on the UI thread because it changes views and window attributes. qrCodePage is null
     * when no MenuPage was found while the flow was built, and then only the image and animation
     * change.
     */
    public static void showBitmap(QrCodeCallback callback, Bitmap bitmap) {
        callback.flow.mQRCodeImage.setImageBitmap(bitmap);
        callback.flow.mQRCodeImage.setVisibility(View.VISIBLE);
        // Hide the loading animation
        final LompsaLottieAnimationView animationView = callback.flow.mQRCodeLoadingAnimation;
        animationView.cancelAnimation();
        animationView.setVisibility(View.INVISIBLE);
        if (callback.flow.qrCodePage != null)
        {
            callback.flow.qrCodePage.hideSelectorDimLayer();
            if (callback.flow.qrCodePage.isBrightnessMax && callback.flow.qrCodePage.isScanning)
            {
                // getAttributes hands back the window's parameters; the new brightness takes
                // effect only once they are passed back through setAttributes.
                WindowManager.LayoutParams layoutParams = Pivo.getMainActivity()
                        .getWindow()
                        .getAttributes();
                layoutParams.screenBrightness = 1.0f; // Full brightness
                Pivo.getMainActivity()
                        .getWindow()
                        .setAttributes(layoutParams);
            }
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one; the task runs after a 1 ms delay.
     */
    public static void postShowBitmap(QrCodeCallback callback, Bitmap bitmap) {
        new Handler().postDelayed(new ShowBitmapTask(callback, bitmap), 1);
    }

    public static void showHttpError(QrCodeCallback callback) {
        QrCodeShowFlow.showLoadingError(callback.flow);
    }
}
