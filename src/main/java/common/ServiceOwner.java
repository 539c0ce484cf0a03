package common;

/**
 * The company behind a service (o.ServiceInfo.owner).
 */
public class ServiceOwner {
    public String id;
    public String name;
    public String shortName;
}
