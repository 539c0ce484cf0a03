package core;

/**
 * React package that gives the service bundles the Android version. Pivo.loadBundle hands it to the React
 * runtime, which registers its modules.
 */
public final class AndroidVersionPackage {
}
