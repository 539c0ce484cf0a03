/*
 * A BaseResponse model that maps the JSON keys surrogate, today, iban and data to public fields.
 * Today defaults to 0 and data to null.
 */
package common;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class PaymentSummary extends BaseResponse
{

	@JsonKey(name = "surrogate")
	@Exposed
	public String surrogate;

	@JsonKey(name = "today")
	@Exposed
	public long today;

	@JsonKey(name = "iban")
	@Exposed
	public String iban;

	@JsonKey(name = "data")
	@Exposed
	public List<SummaryEntry> data = null;


	public PaymentSummary()
	{
	}
}
