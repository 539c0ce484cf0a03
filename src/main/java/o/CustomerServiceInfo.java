package o;

/**
 * The "customer_service_info" object of a service. Nothing reads its fields yet; the pages that
 * show the service's contact details add the ones they read.
 */
public final class CustomerServiceInfo {
}
