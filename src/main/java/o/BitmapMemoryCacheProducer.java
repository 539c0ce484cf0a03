/*
 * Serves results from a memory cache keyed by the request and its caller context. On a miss or a
 * non-final hit, it passes the request on to the wrapped input producer through a consumer
 * wrapper. The main method reports to the request's listener under the name returned by read(). It
 * then does one of four things: finishes with a final cached result, forwards a non-final one with
 * status 0 and carries on, stops with null when the request's level does not allow going past this
 * cache, or delegates. The wrapper sees each later result, may substitute a better cached one, and
 * stores results in the cache when a boolean flag of the request is set.
 */
package o;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BitmapMemoryCacheProducer implements getReferrerClickTimestampServerSeconds<CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller>> {
    /**
     * Package-private so the anonymous consumer can reach it through
     * BitmapMemoryCacheProducer.this for its lookups and stores.
     */
    final MemoryCache<UserRequestKey, UnsupportedOperationExceptionUnmarshaller> memoryCache;
    private final AttributeTypeJsonMarshaller keyBuilder;
    /**
     * Next producer in the chain, only called when the cache alone cannot finish the request.
     */
    private final getReferrerClickTimestampServerSeconds<CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller>> IconCompatParcelizer;

    public BitmapMemoryCacheProducer(MemoryCache<UserRequestKey, UnsupportedOperationExceptionUnmarshaller> memoryCache, AttributeTypeJsonMarshaller requestParamsBuilder, getReferrerClickTimestampServerSeconds<CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller>> inputProducer) {
        this.memoryCache = memoryCache;
        this.keyBuilder = requestParamsBuilder;
        this.IconCompatParcelizer = inputProducer;
    }

    @Override
    public final void RemoteActionCompatParcelizer(Consumer<CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller>> consumer, getInstallBeginTimestampSeconds requestContext) {
        try {
            context.RemoteActionCompatParcelizer();
            getReferrerClickTimestampSeconds listener = requestContext.write();
            String producerContext = requestContext.IconCompatParcelizer();
            listener.MediaBrowserCompat$CustomActionResultReceiver(producerContext, read());
            EventSource imageRequest = requestContext.RemoteActionCompatParcelizer();
            Object callerContext = requestContext.read();
            // The same key is later handed to the wrapper, so results from the next producer are
            // compared with and stored under this entry.
            UserRequestKey cacheKey = this.keyBuilder.write(imageRequest, callerContext);
            CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller> cachedReference = this.memoryCache.MediaBrowserCompat$CustomActionResultReceiver(cacheKey);
            Map<String, String> map = null;
            if (cachedReference != null) {
                boolean isQualityFinal;
                // A hit counts as final only when the write() flag of its quality info is true.
                if (cachedReference.RemoteActionCompatParcelizer().MediaBrowserCompat$CustomActionResultReceiver().write()) {
                    isQualityFinal = true;
                } else {
                    isQualityFinal = false;
                }
                if (isQualityFinal) {
                    String extraMapKey = read();
                    // The one-entry extra map is built only when this listener check for the
                    // producer context returns true; otherwise null is reported as the map.
                    if (listener.IconCompatParcelizer(producerContext)) {
                        Map<String, String> values = new HashMap<>(1);
                        values.put("cached_value_found", "true");
                        map = Collections.unmodifiableMap(values);
                    }
                    listener.RemoteActionCompatParcelizer(producerContext, extraMapKey, map);
                    listener.IconCompatParcelizer(producerContext, read(), true);
                    consumer.onProgressUpdate(1.0f);
                }
                // Status 1 marks the result as last. A non-final hit goes out with status 0, so
                // the consumer can show it while the request carries on to the next producer.
                consumer.onNewResult(cachedReference, isQualityFinal ? 1 : 0);
                // The reference from the lookup is closed here after the consumer has been called,
                // whether or not the hit was final.
                cachedReference.close();
                if (isQualityFinal) {
                    return;
                }
            }
            // When the context's level value is at or above that of BITMAP_MEMORY_CACHE, no next
            // producer is called. The miss is reported and the consumer gets null with status 1,
            // so it finishes without a result.
            if (requestContext.MediaBrowserCompat$CustomActionResultReceiver().getValue() >= EventSource.read.BITMAP_MEMORY_CACHE.getValue()) {
                String extraMapKey = read();
                if (listener.IconCompatParcelizer(producerContext)) {
                    Map<String, String> values = new HashMap<>(1);
                    values.put("cached_value_found", "false");
                    map = Collections.unmodifiableMap(values);
                }
                listener.RemoteActionCompatParcelizer(producerContext, extraMapKey, map);
                listener.IconCompatParcelizer(producerContext, read(), false);
                consumer.onNewResult(null, 1);
                return;
            }
            // The wrapper gets the cache key and a boolean field of the image request that decides
            // whether new results are written to the cache.
            Consumer<CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller>> consumerWrapper = MediaBrowserCompat$CustomActionResultReceiver(consumer, cacheKey, requestContext.RemoteActionCompatParcelizer().RatingCompat);
            String extraMapKey = read();
            if (listener.IconCompatParcelizer(producerContext)) {
                Map<String, String> values = new HashMap<>(1);
                values.put("cached_value_found", "false");
                map = Collections.unmodifiableMap(values);
            }
            listener.RemoteActionCompatParcelizer(producerContext, extraMapKey, map);
            context.RemoteActionCompatParcelizer();
            this.IconCompatParcelizer.RemoteActionCompatParcelizer(consumerWrapper, requestContext);
            context.RemoteActionCompatParcelizer();
        } finally {
            context.RemoteActionCompatParcelizer();
        }
    }

    /**
     * Wraps the consumer so each result from the next producer is checked against the cache before
     * it is forwarded. Status is read as bits: bit value 1 means last, and bit value 8 skips all
     * cache handling.
     */
    protected Consumer<CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller>> MediaBrowserCompat$CustomActionResultReceiver(final Consumer<CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller>> consumer, UserRequestKey key, boolean isImmortal) {
        final UserRequestKey userRequestKey = key;
        final boolean isImmortal2 = isImmortal;
        return new DelegatingConsumer(consumer) {
            @Override
            public final void MediaBrowserCompat$CustomActionResultReceiver(Object newResult, int status) {
                CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller> mNewResult = (CognitoPasswordInvalidException) newResult;
                try {
                    context.RemoteActionCompatParcelizer();
                    boolean isLast;
                    // For example, status 1 and status 9 are both last, while status 0 and status
                    // 8 are not.
                    if ((status & 1) == 1) {
                        isLast = true;
                    } else {
                        isLast = false;
                    }
                    CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller> result = null;
                    // A null intermediate result is dropped; only a null last result reaches the
                    // consumer.
                    if (mNewResult == null) {
                        if (isLast) {
                            MediaDescriptionCompat.onNewResult(null, status);
                        }
                        return;
                    }
                    mNewResult.RemoteActionCompatParcelizer();
                    boolean isForceEvict;
                    // With bit 8 set, the new result is forwarded as is, without comparing it with
                    // the cache or writing to it. Status 9 takes this path too, even though it is
                    // also last.
                    if ((status & 8) == 8) {
                        isForceEvict = true;
                    } else {
                        isForceEvict = false;
                    }
                    if (isForceEvict) {
                        MediaDescriptionCompat.onNewResult(mNewResult, status);
                        return;
                    }
                    // Only intermediate results are compared with the cache. For example, a cached
                    // quality number of 5 against a new 3 forwards the cached result, and the new
                    // one is neither stored nor passed on.
                    if (!isLast) {
                        CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller> existingResult = BitmapMemoryCacheProducer.this.memoryCache.MediaBrowserCompat$CustomActionResultReceiver(userRequestKey);
                        if (existingResult != null) {
                            try {
                                QualityInfo newQuality = mNewResult.RemoteActionCompatParcelizer().MediaBrowserCompat$CustomActionResultReceiver();
                                QualityInfo existingQuality = existingResult.RemoteActionCompatParcelizer().MediaBrowserCompat$CustomActionResultReceiver();
                                // Hand on the cached result when it is final or at least as good as the new one
                                if (existingQuality.write() || existingQuality.RemoteActionCompatParcelizer() >= newQuality.RemoteActionCompatParcelizer()) {
                                    MediaDescriptionCompat.onNewResult(existingResult, status);
                                    return;
                                }
                            } finally {
                                // Releases the reference from this lookup whether or not it was
                                // forwarded.
                                CognitoPasswordInvalidException.write(existingResult);
                            }
                        }
                    }
                    // When the flag is set, the cache returns its own reference to the stored
                    // result, and that reference is forwarded in place of the new one.
                    if (isImmortal2) {
                        result = BitmapMemoryCacheProducer.this.memoryCache.RemoteActionCompatParcelizer(userRequestKey, mNewResult);
                    }
                    try {
                        if (isLast) {
                            MediaDescriptionCompat.onProgressUpdate(1.0f);
                        }
                        MediaDescriptionCompat.onNewResult(result != null ? result : mNewResult, status);
                    } finally {
                        // Releases the reference returned by the cache after forwarding; with the
                        // flag off it is still null here.
                        CognitoPasswordInvalidException.write(result);
                    }
                } finally {
                    context.RemoteActionCompatParcelizer();
                }
            }
        };
    }

    /**
     * Name used as the producer name in every listener call above; a subclass can override it to
     * report under another name.
     */
    protected String read() {
        return "BitmapMemoryCacheProducer";
    }
}
