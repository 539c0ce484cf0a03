package common;

/**
 * The account the balance graph shows: its number and name.
 */
public class AccountInfo {
    public String number;
    public String name;
}
