/*
 * Runnable that applies the display options' post-processor to a loaded bitmap and then hands the
 * result to a BitmapDisplayTask marked as coming from the memory cache. It dispatches that display
 * step either inline, to the engine's executor or to a handler.
 */
package o;

import android.graphics.Bitmap;
import android.os.Handler;

final class PostProcessTask implements Runnable {
    private final Bitmap image;
    private final Handler handler;
    private final ImageEngine engine;
    private final LoadingInfo loadingInfo;

    public PostProcessTask(ImageEngine engine0, Bitmap bitmap0, LoadingInfo loadingInfo0, Handler handler0) {
        this.engine = engine0;
        this.image = bitmap0;
        this.loadingInfo = loadingInfo0;
        this.handler = handler0;
    }

    @Override
    public final void run() {
        LogUtils.log("PostProcess image before displaying [%s]", this.loadingInfo.uri);
        // Requires options.postProcessor to be set; the processed bitmap, not the original, is
        // what gets displayed.
        Bitmap processedBitmap = this.loadingInfo.options.postProcessor.process(this.image);
        Runnable displayTask = new BitmapDisplayTask(processedBitmap, this.loadingInfo, this.engine, getMaxUserProperties.MEMORY_CACHE);
        boolean syncLoading = this.loadingInfo.options.syncLoading;
        Handler displayHandler = this.handler;
        ImageEngine engine = this.engine;

        // Synchronous loading runs the display on the current thread; otherwise a null handler
        // sends it to the engine's taskExecutor, and a present handler posts it to that handler's
        // thread.
        if (syncLoading) {
            displayTask.run();
        } else if (displayHandler == null) {
            engine.taskExecutor.execute(displayTask);
        } else {
            displayHandler.post(displayTask);
        }
    }
}
