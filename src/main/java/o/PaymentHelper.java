package o;

import android.content.Intent;
import android.net.Uri;

import fi.op.android.lompsa.app.Pivo;

/**
 * Payment helpers of the P2P details page: whether emoji reactions are off for a payment or a
 * request (a business counterparty or a group payment), and the recommendation message to a
 * recipient who does not use the service yet.
 */
public final class PaymentHelper {

    private PaymentHelper() {
    }

    public static boolean isEmojiDisabled(PaymentPayload payment) {
        return payment == null || payment.paymentGroupId != null || isBusiness(payment.recipient) || isBusiness(payment.payer);
    }

    public static boolean isEmojiDisabled(PaymentDetails request) {
        return request == null || isBusiness(request.recipient) || isBusiness(request.payer);
    }

    private static boolean isBusiness(Participant participant) {
        return participant != null && participant.isBusiness;
    }

    /** Opens a text message to the phone number telling of the amount; payment false = a request. */
    public static void recommend(String amount, String phoneNumber, boolean payment) {
        String text = (payment ? "I sent you " : "I asked you for ") + amount + " \u20ac. Get the app to receive it.";
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phoneNumber != null ? phoneNumber : "")));
        intent.putExtra("sms_body", text);
        Pivo.getMainActivity().startActivity(intent);
    }
}
