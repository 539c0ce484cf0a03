package common;

/**
 * One field of a form posted to a bank's identification start.
 */
public class FormParam {
    public String name;
    String value;

    public String getValue() {
        return value;
    }
}
