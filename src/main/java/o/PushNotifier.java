/*
 * Turns a push message's key-value data into a NotificationStrategy and then into an Android
 * notification. The static create method reads a numeric type code and picks a strategy class and
 * type string for it. build reads that strategy's fields to assemble the tap and action intents
 * and a styled notification, and show posts the result. Both build and show use the context field,
 * which has to be assigned first, and show also stores the system NotificationManager in the other
 * public field.
 */
package o;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.util.Map;

import lombok.SneakyThrows;

public final class PushNotifier {

    /**
     * Both fields are public and set from outside; context is dereferenced in build and show, so a
     * null context throws there.
     */
    public Context context;
    public NotificationManager notificationManager;

    /**
     * Returns null when no strategy fits: a missing or non-numeric type, or a code without a case.
     * Each strategy it does return gets the same channel id.
     */
    public static NotificationStrategy create(Map<String, String> data, boolean isMixpanelMessage) {

        String type = null;

        // Flagged messages always take the type 7 branch and read their title and body from the
        // mp_-prefixed keys; other messages read type, title and body.
        if (isMixpanelMessage) {
            type = "7";
        } else {
            type = data.get("type");
        }

        String title = data.get(isMixpanelMessage ? "mp_title" : "title");
        String body = data.get(isMixpanelMessage ? "mp_message" : "body");
        NotificationStrategy strategy = null;
        if (type != null) {
            final Integer typeInt;
            try {
                typeInt = Integer.valueOf(type);
            } catch (NumberFormatException e) {
                // A non-numeric type such as "abc" returns null here, before the init call and the
                // channel assignment below.
                return strategy;
            }

            switch (typeInt) {
                case 0:
                case 13:
                    String paymentId = data.get("payment_id");
                    String groupId = null;
                    String groupExpenseId = null;
                    if (data.containsKey("payment_group_id"))
                        groupId = data.get("payment_group_id");
                    if (data.containsKey("payment_group_expense_id"))
                        groupExpenseId = data.get("payment_group_expense_id");
                    // For code 13 with only payment_group_expense_id present, that id also becomes
                    // the payment id; codes 0 and 13 differ only in the type string, "p2p" versus
                    // "pg_expense".
                    if (paymentId == null) paymentId = groupExpenseId;
                    strategy = new PaymentStrategy(paymentId, body, title, typeInt == 0 ? "p2p" : "pg_expense", Clock.now(), groupId, groupExpenseId);
                    break;
                case 1:
                    String paymentRequestId = data.get("payment_request_id");
                    strategy = new PaymentRequestStrategy(paymentRequestId, body, title, "p2pr", Clock.now());
                    break;
                case 2:
                    String paymentRequestId2 = data.get("payment_request_id");
                    strategy = new NotificationStrategy(paymentRequestId2, body, title, "p2prd", Clock.now());
                    break;
                case 4:
                    String paymentId2 = data.get("payment_id");
                    // A missing amount becomes an empty string rather than null.
                    String amoutData = data.get("amount") != null ? data.get("amount") : "";
                    strategy = new NotificationStrategy(paymentId2, body, title, amoutData,
                            "card_auth", Clock.now());
                    break;
                case 5:
                    String paymentId3 = data.get("payment_id");
                    strategy = new SimplePaymentStrategy(paymentId3, body, title, "pb", Clock.now());
                    break;
                case 6:
                    strategy = new NotificationStrategy("", body, title, "p2b_refund", Clock.now());
                    break;
                case 7:
                    // Missing campaign fields become empty strings, which build skips when adding
                    // extras because it adds only non-empty values.
                    String mp_cta = data.get("mp_cta") != null ? data.get("mp_cta") : "";
                    String mp_campaign_id = data.get("mp_campaign_id") != null ? data.get("mp_campaign_id") : "";
                    String message_id = data.get("mp_message_id") != null ? data.get("mp_message_id") : "";
                    strategy = new NotificationStrategy(body, title, "mixpanel", Clock.now(), mp_cta, mp_campaign_id, message_id);
                    break;
                case 8:
                    String chargedPaymentId = data.get("payment_id");
                    strategy = new PaymentStrategy(chargedPaymentId, body, title, "p2b_charged", Clock.now(), null, null);
                    break;
                case 9:
                    String progressType = "p2b_progress";
                    strategy = new ProgressStrategy(progressType);
                    break;
                case 10:
                    String failedPaymentId = data.get("payment_id");
                    strategy = new PaymentFailStrategy(failedPaymentId, body, title, "p2p_fail", Clock.now());
                    break;
                case 11:
                    strategy = new NotificationStrategy(null, body, title, "siirto_capture", Clock.now());
                    break;
                // Codes without a case, such as 3 or 12, leave strategy null, yet the init call
                // below still runs for them.
                default:
            }

            fi.op.android.lompsa.app.Pivo.init();

            if (strategy != null) {
                strategy.channelId = "pivo_fcm_default_channel";
            }
        }

        return strategy;
    }


    /**
     * Looks up the notification service on each call and posts only when the lookup returns a
     * manager; posting again with the same id replaces the shown notification.
     */
    public final void show(final int notificationId, final Notification notification) {

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        }
    }


    /**
     * SneakyThrows lets the checked ClassNotFoundException from the activity lookups escape
     * without a throws clause.
     */
    @SneakyThrows
    public final Notification build(final NotificationStrategy strategy) {

        Drawable drawableIcon = null;
        // Strategies of type siirto_capture get no large icon, because the setLargeIcon step below
        // runs only for a non-null drawable.
        if (!strategy.type.equals("siirto_capture")) {
            drawableIcon = context.getDrawable(fi.op.android.lompsa.R.drawable.ic_notification);
        }

        android.content.Intent intent = new android.content.Intent(
                context, Class.forName("fi.op.android.lompsa.activity.MainActivity"));

        // On tap, the activity receives the strategy's id and type through these extras.
        intent.putExtra("show_notification_id_key", strategy.id);
        intent.putExtra("show_notification_type_key", strategy.type);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // With flags 0, getActivity returns an already existing matching pending intent with its
        // old extras; cancelling it first lets the later call create one that carries the extras
        // set here.
        PendingIntent.getActivity(context, strategy.requestCode, intent, 0).cancel();

        // A null or empty url leaves the intent without data.
        if (strategy.url != null && strategy.url.length() != 0) {
            Uri url = Uri.parse(strategy.url);
            if (url != null) intent.setData(url);
        }

        if (strategy.type.equals("mixpanel")) {
            if (strategy.campaignId != null && strategy.campaignId.length() != 0) {
                intent.putExtra("mp_campaign_id", strategy.campaignId);
            }
            if (strategy.messageId != null && strategy.messageId.length() != 0) {
                intent.putExtra("mp_message_id", strategy.messageId);
            }
        }

        // create builds these two types only as PaymentStrategy, so the cast holds for strategies
        // it produced.
        if (strategy.type.equals("p2p") || strategy.type.equals("pg_expense")) {
            PaymentStrategy s1 = (PaymentStrategy) strategy;
            if (s1.groupId != null && s1.groupId.length() != 0) {
                intent.putExtra("payment_group_id", s1.groupId);
            }
            if (s1.groupExpenseId != null && s1.groupExpenseId.length() != 0) {
                intent.putExtra("payment_group_expense_id", s1.groupExpenseId);
            }
        }

        PendingIntent tapIntent = PendingIntent.getActivity(context,
                strategy.requestCode, intent, 0);

        PendingIntent splitButtonIntent = null;
        PendingIntent paybackButtonIntent = null;

        // When hasPayActions is set, the amount must parse as an integer below zero: "-1250"
        // yields both buttons, "1250" none, and null or "" throws NumberFormatException, which the
        // catch swallows.
        if (strategy.hasPayActions) {
            String amount = strategy.amount;
            try {
                int intAmount = Integer.parseInt(amount);
                // Split and pay back actions are offered for negative amounts only
                if (intAmount < 0) {
                    Intent appIntent = new Intent(context, Class.forName("fi.op.android.lompsa.activity.MainActivity"));

                    // Encoding keeps the body from breaking the query string: "Lunch & taxi"
                    // becomes "Lunch%20%26%20taxi", so its ampersand is not read as a new
                    // parameter.
                    String message = Uri.encode(strategy.body);

                    // Both buttons open the same activity with a pay deep link that differs only
                    // in its t parameter: ps for split and group for pay back.
                    appIntent.setData(Uri.parse("pivo://api/v1/pay?a=" + amount + "&m=" + message + "&t=ps"));
                    appIntent.putExtra("notification_id_key", strategy.requestCode);
                    appIntent.putExtra("mixpanel", true);

                    splitButtonIntent = PendingIntent.getActivity(context,
                            strategy.requestCode, appIntent, 0);

                    Intent appIntent2 = new Intent(context, Class.forName("fi.op.android.lompsa.activity.MainActivity"));
                    appIntent2.setData(Uri.parse("pivo://api/v1/pay?a=" + amount + "&m=" + message + "&t=group"));
                    appIntent2.putExtra("notification_id_key", strategy.requestCode);
                    appIntent2.putExtra("mixpanel", true);

                    paybackButtonIntent = PendingIntent.getActivity(context,
                            strategy.requestCode, appIntent2, 0);
                }
            } catch (Exception e) {
                // no pay actions when the amount is not a number
            }
        }

        // The channel id comes from the strategy, and create sets it for every strategy it
        // returns. Tapping opens tapIntent, and auto-cancel then removes the notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, strategy.channelId)
                .setContentTitle(strategy.title)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentText(strategy.body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(strategy.body))
                .setAutoCancel(true)
                .setContentIntent(tapIntent)
                .setSmallIcon(fi.op.android.lompsa.R.drawable.ic_status_bar);

        if (drawableIcon != null) {
            Bitmap largeIconBitmap = BitmapUtils.toBitmap(drawableIcon);
            builder.setLargeIcon(largeIconBitmap);
        }

        // Action buttons appear in this order, split before pay back, and only when the amount
        // check above created their intents.
        if (splitButtonIntent != null) {
            builder.addAction(fi.op.android.lompsa.R.drawable.split_icon,
                    context.getString(fi.op.android.lompsa.R.string.split_button_title),
                    splitButtonIntent);
        }

        if (paybackButtonIntent != null) {
            builder.addAction(fi.op.android.lompsa.R.drawable.ic_parking_icon_2_white,
                    context.getString(fi.op.android.lompsa.R.string.pay_back_button_title),
                    paybackButtonIntent);
        }

        // Only the default sound is requested, and the color resource sets the notification's
        // accent color.
        builder.setDefaults(Notification.DEFAULT_SOUND);

        builder.setTicker(strategy.body);

        builder.setColor(ContextCompat.getColor(context, fi.op.android.lompsa.R.color.notificationColor));

        return builder.build();
    }
}
