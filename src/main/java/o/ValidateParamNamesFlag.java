/*
 * Exposes the measurement flag "validate_param_names_alphabetical" through isEnabled. The flag is
 * created once with true passed as its default value.
 */
package o;

public final class ValidateParamNamesFlag implements BooleanFlag {
    private static final Flag<Boolean> FLAG = new FlagFactory(FlagSource.forPackage("com.google.android.gms.measurement")).getBooleanFlag("measurement.sdk.collection.validate_param_names_alphabetical", true);

    @Override
    public final boolean isEnabled() {
        return FLAG.get().booleanValue();
    }
}
