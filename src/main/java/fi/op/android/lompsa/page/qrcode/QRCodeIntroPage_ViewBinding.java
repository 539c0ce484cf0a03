package fi.op.android.lompsa.page.qrcode;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;

import butterknife.internal.Utils;

public class QRCodeIntroPage_ViewBinding extends Page_ViewBinding {
  private QRCodeIntroPage target;

  public QRCodeIntroPage_ViewBinding(QRCodeIntroPage target, View source) {
    super(target, source);
    this.target = target;

    // setContent adds child content to this view, so page_container must be a ConstraintLayout in
    // the layout.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.page_container, "field 'mContainer'", ConstraintLayout.class);
  }
}
