/*
 * Empty Store implementation used only through its single shared INSTANCE.
 */
package core;

final class DevSettingsStore implements Store {

    static final Store INSTANCE = new DevSettingsStore();

    private DevSettingsStore() {}

}
