/*
 * Single-method function interface that turns a T into a U.
 */
package o;

public interface Converter<T, U>
{
    U convert(final T p0);
}
