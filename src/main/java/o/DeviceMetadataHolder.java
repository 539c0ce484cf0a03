/*
 * Holds a single package-visible metadata reference and has no behaviour.
 */
package o;

public final class DeviceMetadataHolder {
    NewDeviceMetadataTypeJsonUnmarshaller metadata;
}
