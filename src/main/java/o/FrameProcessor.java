/*
 * Runs camera frames through an asynchronous recognition task one at a time, keeping only the
 * newest waiting frame. submit stores the frame as pending and starts processing only when nothing
 * is in flight. process moves the pending frame into the in-flight slot, builds image metadata and
 * a bitmap, and starts the subclass's task. On success the result is delivered and process runs
 * again, which starts the next pending frame or, when none waits, leaves the in-flight slot empty.
 */
package o;

import android.graphics.Bitmap;

import fi.op.android.lompsa.util.qrcode.GraphicOverlay;

import java.nio.ByteBuffer;

public abstract class FrameProcessor<T> implements ImageProcessor {
    private ByteBuffer pendingBuffer;
    private FrameMetadata pendingListener;
    private ByteBuffer processedBuffer;
    private FrameMetadata processedListener;

    protected abstract void deliver(Bitmap bitmap, T t, GraphicOverlay graphicOverlay);

    protected abstract PendingTask<T> createTask(VisionImage image);

    protected abstract void onError(Exception exception);

    @Override
    public void reset() {
    }

    @Override
    public final synchronized void submit(ByteBuffer byteBuffer, FrameMetadata metadata, GraphicOverlay graphicOverlay) {
        // A newer frame overwrites any pending one that has not started yet, so frames in between
        // are dropped.
        this.pendingBuffer = byteBuffer;
        this.pendingListener = metadata;
        // Non-null in-flight fields mean a task is still running, and its success path will pick
        // up this frame.
        if (this.processedBuffer == null && this.processedListener == null) {
            process(graphicOverlay);
        }
    }

    final synchronized void process(GraphicOverlay graphicOverlay) {
        this.processedBuffer = this.pendingBuffer;
        this.processedListener = this.pendingListener;
        this.pendingBuffer = null;
        this.pendingListener = null;
        // With no pending frame both in-flight fields are now null, which lets the next submit
        // start processing directly.
        if (!(this.processedBuffer == null || this.processedListener == null)) {
            ImageMetadata.Builder builder = new ImageMetadata.Builder();
            builder.format = 17;
            ByteBuffer byteBuffer = this.processedBuffer;
            int width = this.processedListener.width;
            int height = this.processedListener.height;
            // These checks run on the frame's own metadata before rotation is applied, so a zero
            // or negative size throws out of submit or out of the success callback.
            if (width <= 0) {
                throw new IllegalArgumentException("Image buffer width should be positive.");
            }
            builder.width = width;
            if (height <= 0) {
                throw new IllegalArgumentException("Image buffer height should be positive.");
            }
            builder.height = height;
            ImageMetadata.Builder rotated = builder.setRotation(this.processedListener.rotation);
            ImageMetadata imageMetadata = new ImageMetadata(rotated.width, rotated.height, rotated.rotation, rotated.format, (byte) 0);
            Bitmap bitmap = BitmapConverter.toBitmap(byteBuffer, this.processedListener);
            createTask(VisionImage.fromByteBuffer(byteBuffer, imageMetadata)).addOnSuccessListener(new FrameSuccessListener(this, bitmap, this.processedListener, graphicOverlay)).addOnFailureListener(new FrameFailureListener(this));
        }
    }

    // Delivers a finished frame, then starts on the next pending one
    static void access$2200(FrameProcessor processor, Bitmap bitmap, FrameMetadata metadata, GraphicOverlay graphicOverlay, Object result) {
        processor.deliver(bitmap, result, graphicOverlay);
        processor.process(graphicOverlay);
    }
}
