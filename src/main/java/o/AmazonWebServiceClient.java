/*
 * Declares a generic callback interface whose one method takes a value of type T.
 */
package o;

public interface AmazonWebServiceClient<T> {
    void accept(T t);
}
