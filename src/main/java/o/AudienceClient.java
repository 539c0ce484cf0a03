/*
 * Bundles what an audience request needs: runtime config, a request factory, a path, a name and an
 * audience key that is computed lazily through a Callable.
 */
package o;

import java.util.concurrent.Callable;

public final class AudienceClient {
    final AppRuntimeConfig runtimeConfig;
    final String name;
    private final HttpRequestFactory requestFactory;
    private final Callable<String> audienceKey;
    private final String path;

    AudienceClient(AppRuntimeConfig runtimeConfig, HttpRequestFactory requestFactory, Callable<String> audienceKey, String path, String name) {
        this.runtimeConfig = runtimeConfig;
        this.requestFactory = requestFactory;
        this.audienceKey = audienceKey;
        this.path = path;
        this.name = name;
    }

    /**
     * Invokes the Callable on every call, with no caching, and wraps any exception it throws in a
     * RequestException so callers deal with a single exception type.
     */
    final String resolveAudienceKey() throws com.urbanairship.http.RequestException {
        try {
            return this.audienceKey.call();
        } catch (Exception e) {
            throw new com.urbanairship.http.RequestException("Audience exception", e);
        }
    }
}
