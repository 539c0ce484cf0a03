/*
 * Holds a frame processor, the frame's bitmap, its frame data and a graphic overlay from
 * construction. onResult passes them, together with the result object it receives, to
 * FrameProcessor.processFrame, which ties a result that arrives later to the frame it came from.
 */
package o;

import android.graphics.Bitmap;

import fi.op.android.lompsa.util.qrcode.GraphicOverlay;

final class FrameResultCallback implements IntegerFormatter {
    private final Bitmap bitmap;
    private final FrameData frameData;
    private final GraphicOverlay graphicOverlay;
    private final FrameProcessor processor;

    public FrameResultCallback(FrameProcessor frameProcessor, Bitmap bitmap, FrameData frameData, GraphicOverlay graphicOverlay) {
        this.processor = frameProcessor;
        this.bitmap = bitmap;
        this.frameData = frameData;
        this.graphicOverlay = graphicOverlay;
    }

    @Override
    public final void onResult(Object obj) {
        FrameProcessor.processFrame(this.processor, this.bitmap, this.frameData, this.graphicOverlay, obj);
    }
}
