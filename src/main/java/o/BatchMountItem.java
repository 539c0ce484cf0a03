/*
 * Declares a package-private final class that implements Marker and adds no members.
 */
package o;

final class BatchMountItem implements Marker {
}
