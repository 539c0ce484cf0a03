/*
 * Empty generic interface typed by a source type F and a target type T.
 */
package o;

public abstract interface Converter<F, T>
{}
