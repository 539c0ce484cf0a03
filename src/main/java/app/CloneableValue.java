/*
 * Data value that is Cloneable and returns its own copy through copy().
 */
package app;

public interface CloneableValue extends DataValue, Cloneable {
    CloneableValue copy();
}
