/*
 * Singleton InstanceFactory whose read method passes the CompositeInputStream to the Firebase
 * Remote Config registrar's component lambda and returns the object it builds.
 */
package o;

public final class RemoteConfigParser implements InstanceFactory {
    private static final RemoteConfigParser INSTANCE = new RemoteConfigParser();

    private RemoteConfigParser() {
    }

    public static InstanceFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object read(CompositeInputStream compositeInputStream) {
        return com.google.firebase.remoteconfig.RemoteConfigRegistrar._lambda$getComponents$0(compositeInputStream);
    }
}
