/*
 * Declares a final subclass of MessageCenterModuleFactory that adds no members.
 */
package o;

public final class LocationModule extends MessageCenterModuleFactory {
}
