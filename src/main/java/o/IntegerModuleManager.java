/*
 * ModuleManager specialised to Integer values; it adds no members of its own.
 */
package o;

public final class IntegerModuleManager implements ModuleManager<Integer> {
}
