/*
 * Runs one request and keeps its outcome in result. execute builds a BarcodeDetectorOptionsParcel
 * request and runs it with a ResponseHandler bound to this object, which stores the reaction list
 * and posts success or error. reset drops the stored result, and the onSuccess and onError hooks
 * do nothing.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

public final class UserMetadata$SerializeableKeysMap
        extends AutoCrashlyticsReportEncoder$CrashlyticsReportSessionApplicationOrganizationEncoder {
    public static final Marker DEFAULT = new Marker((byte) 0);

    public static final class Marker {
        private Marker() {
        }

        /**
         * The byte is ignored; DEFAULT is the only instance created here.
         */
        public Marker(byte b) {
            this();
        }
    }

    @Override // o.AutoCrashlyticsReportEncoder$CrashlyticsReportSessionApplicationOrganizationEncoder
    protected final void reset() {
        if (result != null) {
            result = null;
        }
    }

    @Override // o.AutoCrashlyticsReportEncoder$CrashlyticsReportSessionApplicationOrganizationEncoder
    public final void execute(Object obj) {
        // The argument is ignored; each call starts a new request with a new handler.
        BarcodeDetectorOptionsParcel barcodeDetectorOptionsParcel = new BarcodeDetectorOptionsParcel();
        Registrar.Callback callback = (Registrar.Callback) new UserMetadata$SerializeableKeysMap$ResponseHandler(this);
        RequestRunner.run((Registrar) barcodeDetectorOptionsParcel, callback);
    }

    @Override // o.AutoCrashlyticsReportEncoder$CrashlyticsReportSessionApplicationOrganizationEncoder
    protected final void onSuccess(BaseResponse response) {
    }

    @Override // o.AutoCrashlyticsReportEncoder$CrashlyticsReportSessionApplicationOrganizationEncoder
    protected final void onError(EnhancedIntentService enhancedIntentService) {
    }

}
