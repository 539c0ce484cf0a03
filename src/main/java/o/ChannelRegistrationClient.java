/*
 * Holds the runtime config and request factory for channel registration; the one-argument
 * constructor always supplies HttpRequestFactory.DEFAULT.
 */
package o;

final class ChannelRegistrationClient {
    final AppRuntimeConfig runtimeConfig;
    private final HttpRequestFactory requestFactory;

    ChannelRegistrationClient(AppRuntimeConfig runtimeConfig) {
        this(runtimeConfig, HttpRequestFactory.DEFAULT);
    }

    private ChannelRegistrationClient(AppRuntimeConfig runtimeConfig, HttpRequestFactory requestFactory) {
        this.runtimeConfig = runtimeConfig;
        this.requestFactory = requestFactory;
    }
}
