/*
 * Three fixed constants with no fields or behaviour of their own.
 */
package o;

public enum RootLayoutSpecs
{
    DEFAULT,
    SIGNED,
    FIXED
}
