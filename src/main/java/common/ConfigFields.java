/*
 * Holds configuration values that Gson fills from JSON, each field from the snake_case key named
 * in its SerializedName. The Expose mark is needed when the Gson instance only handles annotated
 * fields. The fields use boxed types, so a key missing from the JSON leaves its field null rather
 * than zero or false.
 */
package common;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public final class ConfigFields {
    @Expose
    @SerializedName(value = "faq_url")
    public String faqUrl;

    @Expose
    @SerializedName(value = "report_url")
    public String reportUrl;

    @Expose
    @SerializedName(value = "interest_percentage_total")
    public Double interestPercentageTotal;

    @Expose
    @SerializedName(value = "invoice_percentage")
    public Integer invoicePercentage;

    @Expose
    @SerializedName(value = "interest_free_days")
    public Integer interestFreeDays;

    @Expose
    @SerializedName(value = "customer_service_phone")
    public String customerServicePhone;

    @Expose
    @SerializedName(value = "apply_retry_days")
    public Integer applyRetryDays;

    @Expose
    @SerializedName(value = "credit_limit")
    public Integer creditLimit;

    @Expose
    @SerializedName(value = "invoice_amount_min")
    public Integer invoiceAmountMin;

    @Expose
    @SerializedName(value = "fee_amount")
    public Integer feeAmount;

    @Expose
    @SerializedName(value = "customer_service_email")
    public String customerServiceEmail;

    @Expose
    @SerializedName(value = "privacy_url")
    public String privacyUrl;

    /**
     * This is an Integer, unlike the Double total above, so a fractional JSON value here makes
     * Gson fail the parse instead of rounding it.
     */
    @Expose
    @SerializedName(value = "interest_percentage")
    public Integer interestPercentage;

    @Expose
    @SerializedName(value = "terms_url")
    public String termsUrl;
}
