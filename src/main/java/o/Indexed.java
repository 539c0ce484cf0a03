/*
 * Lookup of an element by integer index, typed to a drainToArray subtype.
 */
package o;

public interface Indexed<T extends drainToArray>
{
    T get(final int index);
}
