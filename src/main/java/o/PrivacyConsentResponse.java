/*
 * Adds privacy consent fields to BaseResponse. @Expose marks each field for a Gson instance built
 * to handle only exposed fields; a default Gson ignores the annotation and maps them anyway.
 */
package o;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

import common.BankItem;

/**
 *
 * Represents the privacy consent information and the available user authentication providers.
 *
 */
public final class PrivacyConsentResponse extends BaseResponse {
    @SerializedName(value = "isb_consent")
    @Expose
    public String isbConsent;

    @SerializedName(value = "privacy_notice_text")
    @Expose
    public String privacyNoticeText;

    @SerializedName(value = "privacy_notice_link")
    @Expose
    public String privacyNoticeLink;

    /**
     * Starts as null and stays null when the key is missing, so check it before iterating.
     */
    @SerializedName(value = "authentication_providers")
    @Expose
    public List<BankItem> authenticationProviders = null;
}
