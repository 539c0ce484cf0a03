/*
 * Extends the base handler with a boolean callback that takes an unmarshaller.
 */
package app;

public interface ResultHandler<T> extends BaseHandler<T> {
    boolean onResult(InternalErrorExceptionUnmarshaller internalErrorExceptionUnmarshaller);
}
