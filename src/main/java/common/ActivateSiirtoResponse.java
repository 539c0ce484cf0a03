package common;

import java.util.List;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * The answer to ActivateSiirtoRequest: one result for each activation step that was done (the
 * account and the phone number); both are needed for Siirto to be active.
 */
public class ActivateSiirtoResponse extends BaseResponse {
    public List<Result> results;

    /** One activation step that was done. */
    public static class Result {
        public String step;
    }
}
