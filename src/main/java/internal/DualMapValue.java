/*
 * Value provider that holds a first and a second value and is extended through append.
 */
package internal;

public interface DualMapValue extends ValueProvider, Cloneable {
    DualMapValue append(ProvidedValue value);

    ProvidedValue first();

    ProvidedValue second();
}
