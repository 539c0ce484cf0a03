/*
 * Public final class that declares no members of its own.
 */
package common;

public final class PlatformMarkers {}
