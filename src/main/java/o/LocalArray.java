/*
 * An ArrayImporter whose package constructor accepts a LocalArrayAccess but ignores it and
 * delegates to the private no-argument constructor.
 */
package o;

final class LocalArray implements ArrayImporter {
    private LocalArray() {
    }

    LocalArray(LocalArrayAccess access) {
        this();
    }
}
