/*
 * Report record mapped from the JSON keys account and customerData, plus an index that starts at
 * -1.
 */
package o;

public final class ReportFile {
    @JsonKey("account")
    public AccountInfo  account;
    @JsonKey("customerData")
    public CustomerData customerData;
    private int         index = -1;
}
