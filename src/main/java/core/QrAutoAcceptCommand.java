package core;

/**
 * Body of QrAutoAcceptRequest: the QR service and whether its payment requests are accepted
 * without asking.
 */
public final class QrAutoAcceptCommand {
    public boolean autoAccept;
    public String serviceId;
    public String serviceType;
    public String serviceName;
}
