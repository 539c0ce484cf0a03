package common;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * The user's payment limits in cents: transfers (Siirto) and payments to businesses (p2b), each
 * for one day and for twelve months.
 */
public class PaymentLimitsResponse extends BaseResponse {
    public Limits transferLimits;
    public Limits p2bLimits;

    public static class Limits {
        public Limit daily;
        public Limit twelveMonths;
    }

    public static class Limit {
        public Integer limit;
        public Integer used;
    }
}
