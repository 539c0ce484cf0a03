/*
 * Response type that adds no fields to BaseResponse.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

public final class TrueFidResponse extends BaseResponse {
}
