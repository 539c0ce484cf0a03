/*
 * Base for requests aimed at the AWS target API, plus the declarative endpoint interface those
 * requests call through. Each AwsApi method pairs an HTTP verb and path with annotations that map
 * its arguments onto headers, path segments, query parameters, a body or a multipart part, and
 * returns an ApiCall typed by the expected response.
 */
package app;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

abstract class AwsApiRequest extends ApiRequest
{
    AwsApiRequest(final Object... array) {
        super(array);
    }
    
    /**
     * Every subclass reports AWS unless it overrides this method again.
     */
    @Override
    public TargetApi getTargetApi() {
        return TargetApi.AWS;
    }
    
    interface AwsApi
    {
        /**
         * The is_slice_benefit flag travels as an int query parameter here and in the create and
         * update setting calls.
         */
        @HttpDelete(value = "partner/v3/vouchers/{id}")
        @RequestHeaders(value = "TargetApi:AWS")
        ApiCall<VoucherResponse> deleteVoucher(@RequestHeaderMap final Map<String, String> p0, @PathParam(name = "id") final String p1, @QueryParam(name = "is_slice_benefit") final int p2);
        
        @HttpPost(value = "partner/v3/vouchers/user_voucher_settings")
        @RequestHeaders(value = "TargetApi:AWS")
        ApiCall<VoucherSettingsResponse> createVoucherSetting(@RequestHeaderMap final Map<String, String> p0, @QueryParam(name = "voucher_id") final String p1, @QueryParam(name = "type") final String p2, @QueryParam(name = "is_slice_benefit") final int p3, @BodyParam final String p4);
        
        @HttpGet(value = "partner/v3/vouchers/user_voucher_settings")
        @RequestHeaders(value = "TargetApi:AWS")
        ApiCall<VoucherSettingsResponse> getVoucherSettings(@RequestHeaderMap final Map<String, String> p0);
        
        @HttpGet(value = "partner/v3/loyalty_programs/{loyaltyProgramId}/subscriptions")
        @RequestHeaders(value = "TargetApi:AWS")
        ApiCall<Object> getLoyaltyProgramSubscriptions(@RequestHeaderMap final Map<String, String> p0, @PathParam(name = "loyaltyProgramId") final String p1);
        
        /**
         * The path template is a single placeholder, so the caller supplies the whole upload
         * address, and encoded=true marks that value as already encoded. Unlike the other
         * endpoints, this one's header names the Partner target and it takes no header map.
         */
        @MultipartRequest
        @HttpPost(value = "{imageUploadUrl}")
        @RequestHeaders(value = "TargetApi:Partner")
        ApiCall<ImageUploadResponse> uploadImage(@PathParam(name = "imageUploadUrl", encoded = true) final String p0, @PartParam final MultipartBody.Part p1);
        
        @HttpPost(value = "/uploads/v1/files")
        @RequestHeaders(value = "TargetApi:AWS")
        ApiCall<FileUploadResponse> uploadFile(@RequestHeaderMap final Map<String, String> p0, @BodyParam final RequestBody p1);
        
        @RequestHeaders(value = "TargetApi:AWS")
        @HttpPut(value = "partner/v3/vouchers/user_voucher_settings")
        ApiCall<VoucherSettingsResponse> updateVoucherSetting(@RequestHeaderMap final Map<String, String> p0, @QueryParam(name = "voucher_id") final String p1, @QueryParam(name = "type") final String p2, @QueryParam(name = "is_slice_benefit") final int p3);
    }
}
