/*
 * Runs the QR page end to end under Robolectric with native graphics, so the code image holds real
 * pixels that ZXing can decode. Each test signs in first and stops the session afterwards.
 * openQrPage is the shared path: it sets up the backend, reloads payment methods, clicks the
 * header button and waits for the page and its show flow. The tests then check three things: the
 * decoded own code, the read button starting the camera, and the error dialog when QR payments
 * stay off.
 */
package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.qrcode.QRCodePage;
import fi.op.android.lompsa.page.qrcode.QrCodeShowFlow;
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
import o.PaymentMethodsModel;

/**
 * The QR page: the main view header's QR button (MenuPage.showQrCode()) opens QRCodePage,
 * whose show flow loads the user's own QR code (a PNG) from the backend stand-in and whose read
 * button turns the pager to the code reader.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodePageTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = SignedIn.start();
        SignedIn.signIn();
    }

    @After
    public void tearDown() throws Exception {
        SignedIn.stop();
    }

    /**
     * The user registers a p2p account (and turns QR payments on), so the main view's header shows its
     * QR button once the items are loaded again; a tap opens the QR page. Gives its show flow (pager
     * position 0).
     */
    private static QrCodeShowFlow openQrPage(boolean qrPaymentsOn) throws Exception {
        // Each backend call must return 200, so a failed setup fails here and not as a timeout in
        // a later wait.
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI2112345600000785\"}"));
        if (qrPaymentsOn) {
            assertEquals(200, SignedIn.send("POST", "services/v1/actions", "{\"service\":\"qr\",\"action\":\"activate\"}"));
        }
        // Reloading the payment methods lets the header see the new account; the visibility wait
        // below polls for that change.
        ServiceLocator.get(PaymentMethodsModel.class).start(null);
        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        View qrButton = menuPage.mainViewFragment.findViewById(R.id.main_header_qr);
        SignedIn.await(() -> qrButton.getVisibility() == View.VISIBLE);
        qrButton.performClick();
        // The page field and its show flow are set asynchronously after the click, so both are
        // polled; checking only qrCodePage could pass before the flow exists.
        SignedIn.await(() -> menuPage.qrCodePage != null && QRCodePage.getShowFlow(menuPage.qrCodePage) != null);
        return QRCodePage.getShowFlow(menuPage.qrCodePage);
    }

    @Test
    public void showsTheUsersOwnCode() throws Exception {
        ImageView image = openQrPage(true).findViewById(R.id.qr_code_image);
        // The code image arrives asynchronously, so this waits for both visibility and a drawable
        // before reading the bitmap.
        SignedIn.await(() -> image.getVisibility() == View.VISIBLE && image.getDrawable() != null);
        Bitmap code = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row with the width as stride, so a 240-pixel-square
        // code needs 57600 entries.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns the luminance into black and white; if no code is found, decode
        // throws and the test fails.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("PIVO-QR:" + SignedIn.phone, text);
    }

    @Test
    public void theReadButtonStartsTheCodeReader() throws Exception {
        // The permission is granted before the page opens, so starting the reader needs no
        // permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openQrPage(true);
        QRCodePage page = PageNavigator.findPage(MenuPage.class).qrCodePage;
        SignedIn.tap(page.findViewById(R.id.QRCodeFlow_modeButtons_readButton));
        // cameraSource is set only once the camera has started, so this wait proves the reader
        // began.
        SignedIn.await(() -> ((CameraSourcePreview) page.findViewById(R.id.preview)).cameraSource != null);
        assertEquals(View.GONE, page.findViewById(R.id.camera_permission).getVisibility());
    }

    @Test
    public void refusedCodeBeforeQrPaymentsAreOnShowsTheLoadingError() throws Exception {
        QrCodeShowFlow flow = openQrPage(false);
        // The latest dialog is null until any dialog has been shown, hence the null check before
        // isShowing.
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(flow.getContext().getString(R.string.photo_loading_error_title),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // INVISIBLE rather than GONE: the failed load leaves the image hidden but still keeping
        // its space.
        assertEquals(View.INVISIBLE, flow.findViewById(R.id.qr_code_image).getVisibility());
    }
}
