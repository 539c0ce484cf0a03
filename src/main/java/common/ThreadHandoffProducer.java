/*
 * Wraps an input producer and gives each request a ThreadHandoffConsumer. From the format of the
 * first result whose format can be identified, that consumer decides once whether to pass results
 * straight through or to transcode the last result on the executor. A transcode builds a new
 * ImageData around a pooled resource and copies in the input's metadata. The decision field is
 * kept per consumer, so separate requests decide independently.
 */
package common;

import java.util.concurrent.Executor;

// Transcodes the last image result on an executor before handing it to the consumer
public final class ThreadHandoffProducer implements Producer<ImageData> {

  final ResourcePool pool;
  final Executor executor;
  private final Producer<ImageData> inputProducer;

  public ThreadHandoffProducer(
      final Executor executor,
      final ResourcePool pool,
      Producer<ImageData> inputProducer) {
    // Each argument is checked in turn, and a null one throws NullPointerException.
    if (executor == null) {
      throw new NullPointerException();
    }
    this.executor = executor;
    if (pool == null) {
      throw new NullPointerException();
    }
    this.pool = pool;
    if (inputProducer == null) {
      throw new NullPointerException();
    }
    this.inputProducer = inputProducer;
  }

  @Override
  public final void produceResults(
      final Consumer<ImageData> consumer,
      ProducerContext producerContext) {

    ThreadHandoffConsumer threadHandoffConsumer =
        new ThreadHandoffConsumer(consumer, producerContext);
    inputProducer.produceResults(threadHandoffConsumer, producerContext);
  }

  final class ThreadHandoffConsumer extends BaseConsumer {

    private final ProducerContext producerContext;
    /**
     * Stays UNSET until a result's format is identified, and is then fixed as YES or NO for all
     * later results.
     */
    private Tristate decision;

    public ThreadHandoffConsumer(
        final Consumer<ImageData> consumer,
        final ProducerContext producerContext) {
      super(consumer);
      this.producerContext = producerContext;
      this.decision = Tristate.UNSET;
    }

    @Override
    protected final void onNewResultImpl(final Object result, final int status) {
      final ImageData newResult = (ImageData) result;
      // check if should transcode as soon as a result arrives
      if (decision == Tristate.UNSET && newResult != null) {
        // WebP leads to YES only when a decoder config exists and isEnabled() is false. An enabled
        // config gives valueOf(false), which is NO, and a missing config also gives NO. Any other
        // identified format gives NO, while an UNKNOWN format leaves the decision UNSET so the
        // next result is checked again.
        ImageFormat imageFormat = ImageFormatDetector.getImageFormat(newResult.getByteBuffer());
        if (ImageFormats.isWebp(imageFormat)) {
          ImageDecoderConfig decoderConfig = ImageDecoderRegistry.getInstance();
          decision = (decoderConfig != null)
                  ? Tristate.valueOf(!decoderConfig.isEnabled())
                  : Tristate.NO;
        } else {
          decision = (imageFormat == ImageFormat.UNKNOWN)
                  ? Tristate.UNSET
                  : Tristate.NO;
        }
      }
      if (decision == Tristate.NO) {
        // pass-through
        consumer.onNewResult(newResult, status);
        return;
      }
      // making sure that it's the last result
      if ((status & 1) != 1) {
        return;
      }
      if (decision == Tristate.YES && newResult != null) {
        // The clone gives the background task its own reference. onSuccess, onFailure and
        // onCancellation each close it before delegating to the superclass.
        final ImageData newResultClone =
            (newResult != null) ? newResult.cloneReference() : null;
        // transcoding onto another thread
        StatefulProducerRunnable statefulRunnable =
            new StatefulProducerRunnable(
                consumer,
                producerContext.getListener(),
                "WebpTranscodeProducer",
                producerContext.getId()) {

              @Override
              public final void onSuccess(Object result) {
                if (newResultClone != null) {
                  newResultClone.close();
                }
                super.onSuccess(result);
              }

              // Closes a produced result that is being released.
              @Override
              public final void onFreeResult(Object result) {
                if (result != null) {
                  ((ImageData) result).close();
                }
              }

              @Override
              public final void onFailure(Exception e) {
                if (newResultClone != null) {
                  newResultClone.close();
                }
                super.onFailure(e);
              }

              @Override
              public final void onCancellation() {
                if (newResultClone != null) {
                  newResultClone.close();
                }
                super.onCancellation();
              }

              @Override
              public final ImageData getResult() throws Exception {
                // Sets the clone's format from the detected input: WEBP_SIMPLE or WEBP_LOSSLESS
                // becomes WEBP_ANIMATED, and JPEG or PNG becomes UNKNOWN. Any other format throws.
                // The finally blocks release imageRef and the pooled resource even when this
                // throws.
                PooledResource pooledResource = pool.acquire();
                ImageData result;
                try {
                  ImageFormat imageFormat = ImageFormatDetector.getImageFormat(newResultClone.getByteBuffer());
                  if ((imageFormat == ImageFormats.WEBP_SIMPLE) ||
                      (imageFormat == ImageFormats.WEBP_LOSSLESS)) {
                    ImageDecoderRegistry.getInstance();
                    newResultClone.imageFormat = ImageFormats.WEBP_ANIMATED;
                  } else if ((imageFormat == ImageFormats.JPEG) ||
                      (imageFormat == ImageFormats.PNG)) {
                    ImageDecoderRegistry.getInstance();
                    newResultClone.imageFormat = ImageFormats.UNKNOWN;
                  } else {
                    throw new IllegalArgumentException("Wrong image format");
                  }
                  CloseableReference imageRef =
                      CloseableReference.holdOn(pooledResource.get());
                  try {
                    result = new ImageData(imageRef);
                    result.copyMetadataFrom(newResultClone);
                  } finally {
                    CloseableReference.closeSafely(imageRef);
                  }
                } finally {
                  pooledResource.close();
                }
                return result;
              }
            };
        executor.execute(statefulRunnable);
        return;
      }
      // Reached on the last result while the decision is still UNSET, or when it is YES but the
      // result is null, so the result is forwarded unchanged.
      consumer.onNewResult(newResult, status);
    }
  }
}
