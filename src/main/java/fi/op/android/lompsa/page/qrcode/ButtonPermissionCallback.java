/*
 * Handles the answer to a camera permission request made from the permission button. Once access
 * is granted, it waits 100 ms on a Handler, then hides the permission panel, stops any camera
 * source the preview still holds, and builds and starts a fresh one on the flow. A refusal does
 * nothing here, so the panel stays visible.
 */
package fi.op.android.lompsa.page.qrcode;

import android.os.Handler;
import android.view.View;

import fi.op.android.lompsa.util.qrcode.CameraSourcePreview;

import o.PermissionHelper;

public final class ButtonPermissionCallback extends PermissionHelper.PermissionHandler {

    final QrCodeReadFlow flow;

    ButtonPermissionCallback(QrCodeReadFlow pageContent) {
        flow = pageContent;
    }

    @Override
    public void onGranted(PermissionHelper.PermissionGroup permissionGiven) {
        new Handler().postDelayed(this::showCamera, 100);
    }

    private void showCamera() {
        flow.mCameraPermission.setVisibility(View.GONE);
        CameraSourcePreview preview = flow.mCSPreview;
        if (preview.cameraSource != null) {
            preview.cameraSource.stop();
        }
        flow.createCameraSource();
        flow.startCamera();
    }

    @Override
    public void showDialog(PermissionHelper.PermissionGroup permissionLeft) { }
}
