/*
 * Listener that passes each result it receives, together with the QRCodeIntroContent given at
 * construction, to QRCodeIntroContent.handleResult.
 */
package o;

import fi.op.android.lompsa.page.qrcode.QRCodeIntroContent;

public final class QRCodeIntroContentCallback implements AssetPackException.Listener {

    private final QRCodeIntroContent content;

    public QRCodeIntroContentCallback(QRCodeIntroContent content) {
        this.content = content;
    }

    @Override
    public final void onResult(Object response) {
        QRCodeIntroContent.handleResult(content, response);
    }
}
