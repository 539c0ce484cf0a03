/*
 * Interface that looks up a typed adapter for a requested class.
 */
package shared;

interface AdapterProvider {
    <T> TypedAdapter<T> getAdapter(Class<T> cls);
}
