package core;

/**
 * React package that gives the service bundles the application's props (package name, version). Pivo.loadBundle hands it to the React
 * runtime, which registers its modules.
 */
public final class AppPropsPackage {
}
