package common;

/**
 * Every field is a boxed or reference type, so a missing value stays null; check for null before
 * unboxing.
 */
public final class ConfigFields {
    @JsonExposed
    @JsonName(value = "faq_url")
    public String faqUrl;

    @JsonExposed
    @JsonName(value = "report_url")
    public String reportUrl;

    /**
     * This is a Double, while the other percentage fields are Integers.
     */
    @JsonExposed
    @JsonName(value = "interest_percentage_total")
    public Double interestPercentageTotal;

    @JsonExposed
    @JsonName(value = "invoice_percentage")
    public Integer invoicePercentage;

    @JsonExposed
    @JsonName(value = "interest_free_days")
    public Integer interestFreeDays;

    @JsonExposed
    @JsonName(value = "customer_service_phone")
    public String customerServicePhone;

    @JsonExposed
    @JsonName(value = "apply_retry_days")
    public Integer applyRetryDays;

    @JsonExposed
    @JsonName(value = "credit_limit")
    public Integer creditLimit;

    @JsonExposed
    @JsonName(value = "invoice_amount_min")
    public Integer invoiceAmountMin;

    @JsonExposed
    @JsonName(value = "fee_amount")
    public Integer feeAmount;

    @JsonExposed
    @JsonName(value = "customer_service_email")
    public String customerServiceEmail;

    @JsonExposed
    @JsonName(value = "privacy_url")
    public String privacyUrl;

    @JsonExposed
    @JsonName(value = "interest_percentage")
    public Integer interestPercentage;

    @JsonExposed
    @JsonName(value = "terms_url")
    public String termsUrl;
}
