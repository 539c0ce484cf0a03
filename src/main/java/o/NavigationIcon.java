/*
 * Declares an abstract type with no members, usable only as a base type.
 */
package o;

public abstract class NavigationIcon {}
