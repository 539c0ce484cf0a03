/*
 * Annotation with an int value and a Mode that defaults to DEFAULT.
 */
package o;

public @interface Versioned {
    public enum Mode {
        DEFAULT,
        SIGNED,
        FIXED
    }

    int value();

    Versioned.Mode mode() default Versioned.Mode.DEFAULT;
}
