/*
 * Copies the layout's views into the flow's protected fields and wires the permission button to
 * onBtnClick. Each lookup uses ButterKnife's required-view helpers, which throw if the id is
 * missing or the view has a different class, so the layout must keep these ids and types. The base
 * binding runs first. The click goes through a debouncing listener, so taps in quick succession
 * call onBtnClick only once.
 */
package fi.op.android.lompsa.page.qrcode;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.pagecontent.PageContent_ViewBinding;
import fi.op.android.lompsa.util.qrcode.CameraSourcePreview;
import fi.op.android.lompsa.util.qrcode.GraphicOverlay;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QrCodeReadFlow_ViewBinding extends PageContent_ViewBinding {
  private QrCodeReadFlow target;

  private View permissionButton;

  public QrCodeReadFlow_ViewBinding(final QrCodeReadFlow target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mCSPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mCSPreview'", CameraSourcePreview.class);
    target.mPreviewOverlay = Utils.findRequiredViewAsType(source, R.id.preview_overlay, "field 'mPreviewOverlay'", GraphicOverlay.class);
    target.mReadWaitAnimation = Utils.findRequiredViewAsType(source, R.id.qr_code_read_wait_animation, "field 'mReadWaitAnimation'", LompsaLottieAnimationView.class);
    target.mCameraBg = Utils.findRequiredViewAsType(source, R.id.camera_background, "field 'mCameraBg'", LompsaImageView.class);
    target.mCameraPermission = Utils.findRequiredViewAsType(source, R.id.camera_permission, "field 'mCameraPermission'", ConstraintLayout.class);
    // The description names the method, so an error for a missing button points to onBtnClick.
    view = Utils.findRequiredView(source, R.id.permission_btn, "method 'onBtnClick'");
    permissionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick();
      }
    });
  }
}
