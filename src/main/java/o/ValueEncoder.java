/*
 * Encodes a value into a context object of a separate type, possibly failing with IOException.
 */
package o;

import java.io.IOException;

public interface ValueEncoder<TValue, TContext> {
    void encode(TValue tValue, TContext tContext) throws IOException;
}
