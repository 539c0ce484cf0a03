/*
 * Declares a no-argument factory that returns a value of type T.
 */
package o;

public interface InstanceCreator<T> {
    T get();
}
