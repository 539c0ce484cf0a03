package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.PaymentFlowPage;
import fi.op.android.lompsa.page.qrcode.QRCodePage;
import fi.op.android.lompsa.page.qrcode.QrCodeReadFlow;
import fi.op.android.lompsa.util.qrcode.CameraSourcePreview;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import common.PageNavigator;
import common.ServiceLocator;
import o.PaymentMainMenuUXFlow;
import o.PaymentMethodsModel;
import o.PermissionHelper;
import shared.LocationStore;

/**
 * QR code reading: QrCodeReadFlow with the camera stand-in, whose frames the barcode
 * stand-in decodes with ZXing, and the backend stand-in's scan answers; reading another user's code
 * goes from MenuPage's QR page to paying them. The other tests make the read flow as QRCodePage's
 * pager makes its read position.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = SignedIn.start();
    }

    @After
    public void tearDown() throws Exception {
        LocationStore.location = null;
        PermissionHelper.clearPendingRequests();
        SignedIn.stop();
    }


    /** The read position of QRCodePage's pager: new QrCodeReadFlow(page), shown over the main page. */
    private QrCodeReadFlow readFlow() {
        QrCodeReadFlow flow = new QrCodeReadFlow(PageNavigator.findPage(MenuPage.class));
        flow.initialize();
        ((ViewGroup) activity.findViewById(R.id.container)).addView(flow);
        SignedIn.idle();
        return flow;
    }

    /** A camera frame showing a QR code of the text. */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return frame;
    }

    private static void showFrame(QrCodeReadFlow flow, Bitmap frame) {
        CameraSourcePreview preview = flow.findViewById(R.id.preview);
        assertNotNull("camera started", preview.cameraSource);
        preview.cameraSource.deliverFrame(frame);
        SignedIn.idle();
    }

    private static String dialogTitle(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void readsAnotherUsersCodeAndGoesToThePayment() throws Exception {
        // The payee: a user with QR payments on (account for payments, QR activated).
        SignedIn.signIn();
        String payee = SignedIn.phone;
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI0340060010000012\"}"));
        assertEquals(200, SignedIn.send("POST", "services/v1/actions", "{\"service\":\"qr\",\"action\":\"activate\"}"));
        SignedIn.signIn();
        // The payer reads it from MenuPage: the header's QR button (shown with QR payments on), then
        // the QR page's read button.
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI8157100420123456\"}"));
        assertEquals(200, SignedIn.send("POST", "services/v1/actions", "{\"service\":\"qr\",\"action\":\"activate\"}"));
        ServiceLocator.get(PaymentMethodsModel.class).start(null);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        View qrButton = menuPage.mainViewFragment.findViewById(R.id.main_header_qr);
        SignedIn.await(() -> qrButton.getVisibility() == View.VISIBLE);
        qrButton.performClick();
        SignedIn.await(() -> menuPage.qrCodePage != null && QRCodePage.getShowFlow(menuPage.qrCodePage) != null);
        QRCodePage page = menuPage.qrCodePage;
        SignedIn.tap(page.findViewById(R.id.QRCodeFlow_modeButtons_readButton));
        CameraSourcePreview preview = page.findViewById(R.id.preview);
        SignedIn.await(() -> preview.cameraSource != null);

        preview.cameraSource.deliverFrame(qr("PIVO-QR:" + payee));
        // The scan's redirect names the payee: the pay flow opens to pay them.
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof PaymentFlowPage);
        java.lang.reflect.Field field = PaymentFlowPage.class.getDeclaredField("paymentController");
        field.setAccessible(true);
        assertEquals(payee, ((PaymentMainMenuUXFlow) field.get(PageNavigator.getCurrentPage())).receiverId);
    }

    @Test
    public void anUnreadableFrameSendsNothingAndAForeignCodeAsksToRetry() throws Exception {
        SignedIn.signIn();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QrCodeReadFlow flow = readFlow();
        flow.checkPermissionsAndStart();
        SignedIn.idle();
        Dialog before = ShadowDialog.getLatestDialog();

        // A frame without a code: nothing is reported, the camera goes on.
        Bitmap blank = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        showFrame(flow, blank);
        assertEquals(before, ShadowDialog.getLatestDialog());

        // A readable code that is no payment code: the backend refuses it, the reader offers a retry.
        showFrame(flow, qr("https://example.com/menu"));
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != before);
        assertEquals(activity.getString(R.string.qr_read_error_title), dialogTitle(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void cameraPermissionIsAskedAndAGrantStartsTheCamera() throws Exception {
        QrCodeReadFlow flow = readFlow();
        flow.checkPermissionsAndStart();
        SignedIn.idle();
        assertEquals(View.VISIBLE, flow.findViewById(R.id.camera_permission).getVisibility());
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(2, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        SignedIn.idle();
        assertEquals(View.GONE, flow.findViewById(R.id.camera_permission).getVisibility());
        assertNotNull(((CameraSourcePreview) flow.findViewById(R.id.preview)).cameraSource);
    }
}
