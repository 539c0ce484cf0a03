/*
 * Looks up a module instance by class and reports whether one exists for it.
 */
package internal;

interface ModuleRegistry {
    ModuleInstance getModule(Class<?> cls);

    boolean hasModule(Class<?> cls);
}
