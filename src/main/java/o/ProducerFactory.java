/*
 * Builds request objects for a fetch pipeline. The constructor captures collaborators, two memory
 * caches, three flags, several counts and Android handles once. createRequest then copies a subset
 * of these into a new URIBuilder for each request, together with the caller's callback. The fields
 * never change except the four non-final ones, and no fields are shared between requests beyond
 * these references.
 */
package o;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.facebook.common.memory.PooledByteBuffer;

/**
 * Holds a fixed set of collaborators and flags. createRequest builds a new URIBuilder from them on
 * each call.
 */
public final class ProducerFactory {
    final CognitoLambdaException exception;
    private final UnexpectedLambdaExceptionUnmarshaller unexpectedUnmarshaller;
    private final UnauthorizedExceptionUnmarshaller unauthorizedUnmarshaller;
    /**
     * Resources, assets, contentResolver and verbose are not final, so they can be reassigned
     * after construction.
     */
    Resources resources;
    AssetManager assets;
    ContentResolver contentResolver;
    /**
     * These three flags reach each URIBuilder in the order logging, caching, tracing.
     */
    private final boolean logging;
    private final boolean caching;
    private final boolean tracing;
    final MFAMethodNotFoundExceptionUnmarshaller mfaUnmarshaller;
    final CognitoLambdaValidationException validationException;
    /**
     * Both caches are keyed by UserRequestKey: this one holds values typed
     * UnsupportedOperationExceptionUnmarshaller and the next holds encoded PooledByteBuffer bytes.
     * Neither is passed to createRequest.
     */
    final MemoryCache<UserRequestKey, UnsupportedOperationExceptionUnmarshaller> bitmapMemoryCache;
    final MemoryCache<UserRequestKey, PooledByteBuffer> encodedMemoryCache;
    final CodeDeliveryDetailsTypeJsonUnmarshaller codeDeliveryUnmarshaller;
    final CodeDeliveryDetailsTypeJsonUnmarshaller codeDeliveryUnmarshallerAlt;
    final AttributeTypeJsonMarshaller attributeMarshaller;
    final PlatformBitmapFactory platformBitmapFactory;
    /**
     * retryCount and backoffMillis stay on this instance; createRequest does not pass them on.
     */
    final int retryCount;
    final int backoffMillis;
    boolean verbose;
    private final InvalidOAuthFlowExceptionUnmarshaller invalidOAuthUnmarshaller;
    /**
     * Filled from columnWidthBreakpoint and passed to every URIBuilder just after the callback.
     */
    private final int batchSize;

    /**
     * Resources, assets and content resolver come from the application context. The passed context
     * itself is not kept. Parameters are stored by position; their names do not match the fields
     * they fill.
     */
    public ProducerFactory(Context context, CognitoLambdaException amplifyCore, UnexpectedLambdaExceptionUnmarshaller network, UnauthorizedExceptionUnmarshaller engagement, boolean autoModeActive, boolean autoModeP3OptionAllowed, boolean photoSelectSearchBoxDisplayed, MFAMethodNotFoundExceptionUnmarshaller initialEvent, CognitoLambdaValidationException googlePayPaymentProvider, MemoryCache<UserRequestKey, UnsupportedOperationExceptionUnmarshaller> bitmapMemoryCache, MemoryCache<UserRequestKey, PooledByteBuffer> encodedMemoryCache, CodeDeliveryDetailsTypeJsonUnmarshaller screenWidthBreakpoint, CodeDeliveryDetailsTypeJsonUnmarshaller screenHeightBreakpoint, AttributeTypeJsonMarshaller settings, PlatformBitmapFactory platformBitmapFactory, int roundingMode, int shadowSize, boolean thumbnails, int columnWidthBreakpoint, InvalidOAuthFlowExceptionUnmarshaller invalidOAuthUnmarshaller) {
        // Handles from the application context do not tie the factory to a short-lived context
        // such as an activity.
        this.contentResolver = context.getApplicationContext().getContentResolver();
        this.resources = context.getApplicationContext().getResources();
        this.assets = context.getApplicationContext().getAssets();
        this.exception = amplifyCore;
        this.unexpectedUnmarshaller = network;
        this.unauthorizedUnmarshaller = engagement;
        this.logging = autoModeActive;
        this.caching = autoModeP3OptionAllowed;
        this.tracing = photoSelectSearchBoxDisplayed;
        this.mfaUnmarshaller = initialEvent;
        this.validationException = googlePayPaymentProvider;
        this.bitmapMemoryCache = bitmapMemoryCache;
        this.encodedMemoryCache = encodedMemoryCache;
        this.codeDeliveryUnmarshaller = screenWidthBreakpoint;
        this.codeDeliveryUnmarshallerAlt = screenHeightBreakpoint;
        this.attributeMarshaller = settings;
        this.platformBitmapFactory = platformBitmapFactory;
        this.retryCount = roundingMode;
        this.backoffMillis = shadowSize;
        this.verbose = thumbnails;
        this.batchSize = columnWidthBreakpoint;
        this.invalidOAuthUnmarshaller = invalidOAuthUnmarshaller;
    }

    /**
     * create() is called on mfaUnmarshaller for every request rather than once in the constructor.
     * Only some fields are passed; the marshallers, counts and Android handles stay on this
     * instance.
     */
    public final URIBuilder createRequest(RequestCallback<EncodedImage> configureEvent) {
        // URIBuilder takes its arguments by position, so this order must match its constructor.
        // The callback comes between the flags and batchSize.
        return new URIBuilder(this.exception, this.mfaUnmarshaller.create(), this.unexpectedUnmarshaller, this.unauthorizedUnmarshaller, this.logging, this.caching, this.tracing, configureEvent, this.batchSize, this.invalidOAuthUnmarshaller);
    }
}
