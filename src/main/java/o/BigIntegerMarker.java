package o;

import java.math.BigInteger;

/**
 * Type marker for BigInteger; it declares no members.
 */
public final class BigIntegerMarker implements TypeMarker<BigInteger> {}
