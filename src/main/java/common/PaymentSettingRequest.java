package common;

/**
 * A service action: the service, the action and whether the user already confirmed it.
 */
public class PaymentSettingRequest {
    public String service;
    public String action;
    public boolean confirmed;
}
