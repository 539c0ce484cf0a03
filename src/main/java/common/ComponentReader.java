/*
 * Singleton InstanceFactory whose create method passes the given DependencySource to a static
 * registrar method and returns whatever that method builds.
 */
package common;

public final class ComponentReader implements InstanceFactory {

    private static final ComponentReader INSTANCE = new ComponentReader();

    private ComponentReader() {
    }

    public static InstanceFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object create(DependencySource composite) {
        return com.google.firebase.abt.component.AbtRegistrar._lambda$getComponents$0(composite);
    }
}
