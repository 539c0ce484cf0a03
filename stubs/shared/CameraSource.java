// Stands in for the camera source of the QR code reader (Google mobile vision's CameraSource over
// the device camera, which can't be had here): it opens no camera. start() makes the preview the
// size of the overlay it draws on (portrait 720x1280 while the overlay has no size yet); stop()
// has no camera to stop; release() drops the source for good (a later start fails). The frames a
// camera would deliver are handed in by deliverFrame, which passes them to the barcode processor.
package shared;

import android.app.Activity;

import android.graphics.Bitmap;

import java.io.IOException;

import fi.op.android.lompsa.util.qrcode.GraphicOverlay;
import o.PreviewSize;

public class CameraSource {
    /** Camera facing: 0 = back (the QR reader's), 1 = front. */
    public static final int CAMERA_FACING_BACK = 0;

    public final GraphicOverlay graphicOverlay;
    /** The processor the frames go to (the QR reader's BarcodeProcessor), set under processorLock. */
    public final Object processorLock = new Object();
    public BarcodeProcessor processor;
    public PreviewSize previewSize;
    private boolean released;

    public CameraSource(Activity activity, GraphicOverlay overlay) {
        this.graphicOverlay = overlay;
    }

    public void start() throws IOException {
        if (released) {
            throw new IOException("Camera source released");
        }
        int width = graphicOverlay != null ? graphicOverlay.getWidth() : 0;
        int height = graphicOverlay != null ? graphicOverlay.getHeight() : 0;
        previewSize = width > 0 && height > 0 ? new PreviewSize(width, height) : new PreviewSize(720, 1280);
    }

    public void stop() {
    }

    public void release() {
        stop();
        released = true;
    }

    /** One camera frame, handed to the processor. */
    public void deliverFrame(Bitmap frame) {
        synchronized (processorLock) {
            if (processor != null) {
                processor.receiveFrame(frame);
            }
        }
    }

    public int getCameraFacing() {
        return CAMERA_FACING_BACK;
    }
}
