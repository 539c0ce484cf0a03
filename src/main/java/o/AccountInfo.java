package o;

import java.util.List;

/**
 * One account of the user as the backend lists it. A primary account without an id has not been
 * set up yet.
 */
public class AccountInfo {
    public boolean isPrimary;
    public String accountId;
    public List<String> tags;
}
