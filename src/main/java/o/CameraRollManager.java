/*
 * Declares a final ValueBase subclass with a static create method typed to return ClipboardModule,
 * plus overrides of equals, hashCode and toString.
 */
package o;

// Stub whose members all fail at runtime.
public final class CameraRollManager extends ValueBase {

    public static ClipboardModule create() {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean equals(Object other) {
        throw new NoSuchMethodError();
    }

    @Override
    public final int hashCode() {
        throw new NoSuchMethodError();
    }

    @Override
    public final String toString() {
        throw new NoSuchMethodError();
    }

}
