package core;

/**
 * React package that gives the service bundles the app configuration (environment, keys). Pivo.loadBundle hands it to the React
 * runtime, which registers its modules.
 */
public final class AppConfigPackage {
}
