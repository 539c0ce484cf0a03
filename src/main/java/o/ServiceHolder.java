/*
 * Holds a single EnhancedIntentService reference, set at construction and publicly reassignable.
 */
package o;

public final class ServiceHolder {
    public EnhancedIntentService service;

    public ServiceHolder(EnhancedIntentService enhancedIntentService) {
        this.service = enhancedIntentService;
    }
}
