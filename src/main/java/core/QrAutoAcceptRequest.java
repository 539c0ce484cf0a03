package core;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * Turns QR auto-accept on or off for a QR service.
 */
public final class QrAutoAcceptRequest implements ApiClient.ApiRequest {
    private final QrAutoAcceptCommand command;

    public QrAutoAcceptRequest(QrAutoAcceptCommand command) {
        this.command = command;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.setQrAutoAccept(command)).body();
    }
}
