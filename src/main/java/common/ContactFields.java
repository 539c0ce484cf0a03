package common;

/**
 * What the amount page shows of a looked-up recipient (PaymentMainMenuFlowAmount.showContactFields):
 * name, phone, the name's parts with a suffix, a fallback identifier and whether the recipient is
 * active.
 */
public final class ContactFields {
    public String name;
    public String phone;
    public String[] nameParts;
    public String suffix;
    public String fallback;
    public boolean flag;
}
