/*
 * Package-private class with no state or behavior beyond its constructor.
 */
package o;

final class newBackgroundThreadSpec {
    newBackgroundThreadSpec() {
    }
}
