/*
 * Declares a two-argument function that combines an input with a result and returns the input
 * type.
 */
package o;

public interface Accumulator<TInput, TResult> {
    TInput apply(final TInput input, final TResult result);
}
