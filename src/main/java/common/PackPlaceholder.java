/*
 * Empty class with only a package-private no-argument constructor and no state.
 */
package common;

final class PackPlaceholder {
    PackPlaceholder() {
    }
}
