package core;

/**
 * React package that gives the service bundles the configuration of the loaded service module. Pivo.loadBundle hands it to the React
 * runtime, which registers its modules.
 */
public final class ModuleConfigPackage {
}
