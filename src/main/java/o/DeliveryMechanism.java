/*
 * Fixes GetServiceRequest's type argument to List<createInstanceIdFrom>, adding no members.
 */
package o;

import java.util.List;

public final class DeliveryMechanism extends GetServiceRequest<List<createInstanceIdFrom>> {}
