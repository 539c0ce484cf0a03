package o;

/**
 * Type marker for Float; it declares no members.
 */
public final class FloatMarker implements TypeMarker<Float> {}
