/*
 * Declares an empty interface that inherits everything from BaseContract and adds nothing.
 */
package core;

public interface DerivedContract extends BaseContract {
}
