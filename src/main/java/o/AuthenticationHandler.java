/*
 * Generic callback with one method that receives a single value of type T.
 */
package o;

public interface AuthenticationHandler<T> {
    void handle(T value);
}
