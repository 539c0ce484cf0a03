/*
 * A request object holding a person's id, access token and consent decisions; on execute it passes
 * all three to the API's consent endpoint and returns the parsed response body.
 */
package shared;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;
import o.ConsentDecisions;

/**
 * Sends the consents a person gave and withdrew on the terms page.
 */
public final class SaveConsentRequest implements ApiClient.ApiRequest {
    private final String personId;
    private final String accessToken;
    private final ConsentDecisions decisions;

    public SaveConsentRequest(String personId, String accessToken, ConsentDecisions decisions) {
        this.personId = personId;
        this.accessToken = accessToken;
        this.decisions = decisions;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        // execute declares Exception, so a failing call or parse is thrown to whoever runs the
        // request rather than caught here.
        return BaseResponse.parseResponse(api.endpoints.saveConsents(personId, accessToken, decisions)).body();
    }
}
