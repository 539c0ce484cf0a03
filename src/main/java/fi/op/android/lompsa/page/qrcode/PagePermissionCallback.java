/*
 * Handles the camera permission request that the flow makes by itself the first time it checks for
 * access. When access is granted, it waits 100 ms, hides the permission panel, stops any source
 * the preview still holds and starts a new one. When the helper calls showDialog instead, the
 * panel is shown after the same delay, so the user can try again with its button.
 */
package fi.op.android.lompsa.page.qrcode;

import android.os.Handler;
import android.view.View;

import fi.op.android.lompsa.util.qrcode.CameraSourcePreview;

import o.PermissionHelper;

public final class PagePermissionCallback extends PermissionHelper.PermissionHandler {

    final QrCodeReadFlow flow;

    PagePermissionCallback(QrCodeReadFlow pageContent) {
        flow = pageContent;
    }

    @Override
    public void onGranted(PermissionHelper.PermissionGroup permissionSet) {
        new Handler().postDelayed(this::startCamera, 100);
    }

    @Override
    public void showDialog(PermissionHelper.PermissionGroup permissionLeft) {
        new Handler().postDelayed(this::showPermissionLayout, 100);
    }

    private void showPermissionLayout() {
        flow.mCameraPermission.setVisibility(View.VISIBLE);
    }

    private void startCamera() {
        flow.mCameraPermission.setVisibility(View.GONE);
        CameraSourcePreview preview = flow.mCSPreview;
        if (preview.cameraSource != null) {
            preview.cameraSource.stop();
        }
        flow.createCameraSource();
        flow.startCamera();
    }
}
