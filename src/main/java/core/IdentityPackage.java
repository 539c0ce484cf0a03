package core;

/**
 * React package that gives the service bundles the signed-in user's identity. Pivo.loadBundle hands it to the React
 * runtime, which registers its modules.
 */
public final class IdentityPackage {
}
