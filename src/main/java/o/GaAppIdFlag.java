/*
 * Exposes the boolean flag "measurement.ga.ga_app_id", read from the measurement package's flag
 * source with a default of false, and always reports itself supported.
 */
package o;

public final class GaAppIdFlag implements GaAppIdConfig {
    private static final Flag<Boolean> flag = new FlagFactory(FlagSource.forPackage("com.google.android.gms.measurement")).createFlag("measurement.ga.ga_app_id", false);

    @Override
    public final boolean isGaAppIdEnabled() {
        return flag.get().booleanValue();
    }

    @Override
    public final boolean isSupported() {
        return true;
    }
}
