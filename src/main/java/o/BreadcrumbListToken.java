/*
 * Subclass that fixes the generic argument to List<Breadcrumb>, so PaymentPayloadAdapter can pass
 * an instance wherever the list type, not just List, must be known.
 */
package o;

import java.util.List;

public final class BreadcrumbListToken extends GetServiceRequest<List<Breadcrumb>> {
}
