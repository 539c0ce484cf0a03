package common;

/**
 * The app's feature switches as the amount page reads them. p2pEnabled (pay P2P with the option
 * the user chose rather than the first one) is off in this build.
 */
public final class FeatureFlags {
    private static final FeatureFlags CURRENT = new FeatureFlags();

    public boolean p2pEnabled;

    public static FeatureFlags current() {
        return CURRENT;
    }
}
