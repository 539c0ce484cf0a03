/*
 * Holds a device id, numeric type and name as package-private fields.
 */
package o;

public class DeviceEventInfo {
    String deviceId;
    int deviceType;
    String deviceName;
}
