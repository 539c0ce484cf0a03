/*
 * A BaseResponse model that maps the JSON keys payment_options, payment and accept_methods onto
 * public fields. Both lists start as null.
 */
package common;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public class PaymentResponse extends BaseResponse
{
	@JsonKey(name = "payment_options")
	@Exposed
	public List<AccountBalance> paymentOptions = null;

	@JsonKey(name = "payment")
	@Exposed
	public PaymentPayload payment;

	@JsonKey(name = "accept_methods")
	@Exposed
	public List<AcceptMethod> acceptMethods = null;


	public PaymentResponse()
	{
	}
}
