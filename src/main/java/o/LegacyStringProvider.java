/*
 * Deprecated supplier interface whose single method returns a string.
 */
package o;

@Deprecated
public interface LegacyStringProvider
{
    String get();
}
