/*
 * Interface for receiving a CustomDomainConfig through setCustomDomain.
 */
package shared;

public interface CustomDomainHandler {
    void setCustomDomain(CustomDomainConfig config);
}
