/*
 * A single instance, built once through the private constructor, whose toString returns the fixed
 * text kotlin.Unit.
 */
package o;

public final class LocationModuleFactory {
    public static final LocationModuleFactory INSTANCE = new LocationModuleFactory();

    private LocationModuleFactory() {
    }

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
