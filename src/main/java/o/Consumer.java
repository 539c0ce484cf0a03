package o;

/**
 * Consumer of a producer's results (as Fresco's Consumer): progress, a result with its status,
 * a failure, and cancellation.
 */
public interface Consumer<T> {

    void onProgressUpdate(float progress);

    void onNewResult(T result, int status);

    void onFailure(Throwable throwable);

    void onCancellation();
}
