/*
 * Turns an InputSource into a value of type T in one call.
 */
package o;

public interface Deserializer<T> {
    T deserialize(InputSource inputSource);
}
