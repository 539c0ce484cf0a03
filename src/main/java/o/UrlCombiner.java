package o;

import java.net.URL;

/**
 * Combiner that merges request options with a resolved result into new options, replacing only the
 * URL.
 */
final class UrlCombiner implements Combiner {
    /**
     * Shared instance; the combiner holds no state, so one instance serves all callers.
     */
    public static final UrlCombiner INSTANCE = new UrlCombiner();

    public UrlCombiner() {
    }

    @Override
    public final Object apply(Object first, Object second) {
        UrlRequest.Options optionsValue = (UrlRequest.Options) first;
        UrlRequest.Resolved parsed = (UrlRequest.Resolved) second;
        URL resolvedUrl = parsed.url;
        // If the resolved URL is non-null, the result carries that URL plus the first argument's
        // headers and timeout; with a null URL the method returns null instead of the old options.
        if (resolvedUrl != null) {
            URL url = parsed.url;
            return new UrlRequest.Options(url, optionsValue.headers, optionsValue.timeout);
        }
        return null;
    }
}
