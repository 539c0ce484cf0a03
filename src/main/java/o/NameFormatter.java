package o;

/**
 * Display names of a payment's counterparties [= ContactNames]: the participant's name, else its
 * phone number, else "".
 */
public final class NameFormatter {

    private NameFormatter() {
    }

    public static String recipientName(Participant recipient) {
        return name(recipient);
    }

    public static String payerName(Participant payer) {
        return name(payer);
    }

    private static String name(Participant participant) {
        if (participant == null) {
            return "";
        }
        if (participant.name != null && participant.name.length() != 0) {
            return participant.name;
        }
        return participant.phoneNumber != null ? participant.phoneNumber : "";
    }
}
