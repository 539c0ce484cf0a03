package o;

/**
 * Callback with progress, result with status, failure, and one notification that takes no
 * arguments.
 */
public interface Consumer<T> {

    void RemoteActionCompatParcelizer(float progress);

    void IconCompatParcelizer(T result, int status);

    void IconCompatParcelizer(Throwable throwable);

    void MediaBrowserCompat$CustomActionResultReceiver();
}
