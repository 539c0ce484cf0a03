/*
 * Shared stateless listener: any click, on any view, calls QrCodeReadFlow$2.onButtonClick.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.qrcode.QrCodeReadFlow$2;

public final class QrCodeClickListener implements View.OnClickListener {
   public static final QrCodeClickListener INSTANCE = new QrCodeClickListener();

   @Override
   public final void onClick(View it) {
      QrCodeReadFlow$2.onButtonClick();
   }
}
