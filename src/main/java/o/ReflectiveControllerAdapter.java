/*
 * Declares no members; it is a final subclass that inherits all of its behavior from
 * ReflectiveTypeAdapter.
 */
package o;

public final class ReflectiveControllerAdapter extends ReflectiveTypeAdapter {}
