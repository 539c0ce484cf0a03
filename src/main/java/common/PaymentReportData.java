/*
 * Plain data holder for one payment record, with each public field bound by JsonKey to a
 * snake_case JSON key; it has no logic, so values are read and written directly.
 */
package common;

import java.math.BigInteger;

public final class PaymentReportData {
    @JsonKey(name = "account_id")
    @JsonExposed
    public String accountId;
    /**
     * BigInteger keeps the amount exact with no overflow, whatever size the JSON number has.
     */
    @JsonKey(name = "amount")
    @JsonExposed
    public BigInteger amount;
    @JsonKey(name = "archive_id")
    @JsonExposed
    public String archiveId;
    /**
     * This field is primitive, so it reads false until set, while the boxed Integer and Long
     * fields start as null.
     */
    @JsonKey(name = "authorization")
    @JsonExposed
    public boolean authorization;
    @JsonKey(name = "category")
    @JsonExposed
    public PaymentCategory category;
    @JsonKey(name = "category_uuid")
    @JsonExposed
    public Integer categoryUuid;
    @JsonKey(name = "description")
    @JsonExposed
    public String description;
    @JsonKey(name = "id")
    @JsonExposed
    public String id;
    @JsonKey(name = "message")
    @JsonExposed
    public String message;
    @JsonKey(name = "payer")
    @JsonExposed
    public ReflectiveControllerAdapter payer;
    @JsonKey(name = "payer_name")
    @JsonExposed
    public String payerName;
    @JsonKey(name = "receiver")
    @JsonExposed
    public PaymentReceiver receiver;
    @JsonKey(name = "receiver_name")
    @JsonExposed
    public String receiverName;
    @JsonKey(name = "receiver_ultimate_name")
    @JsonExposed
    public String receiverUltimateName;
    @JsonKey(name = "tx_date")
    @JsonExposed
    public Long txDate;
}
