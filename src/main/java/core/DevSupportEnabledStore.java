/*
 * Empty Store implementation; the private constructor makes INSTANCE its only object.
 */
package core;

final class DevSupportEnabledStore implements Store {

    static final Store INSTANCE = new DevSupportEnabledStore();

    private DevSupportEnabledStore() {}

}
