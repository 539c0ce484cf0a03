/*
 * Declares an empty final class visible only within package o.
 */
package o;

final class Descriptor$Host {
}
