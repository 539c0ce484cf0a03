package core;

import java.util.List;

import common.PaymentMethod;
import common.ServiceLocator;
import o.PaymentMethodsModel;

/**
 * Whether payment requests read from QR codes are accepted without asking: the setting of the
 * user's first "qr" service, as last loaded by o.PaymentMethodsModel.
 */
public final class QrAutoAcceptSettings {

    private QrAutoAcceptSettings() {
    }

    public static boolean isEnabled() {
        List<PaymentMethod> services = ServiceLocator.get(PaymentMethodsModel.class).getEntries("qr");
        return !services.isEmpty() && services.get(0).details != null && services.get(0).details.autoAccept;
    }
}
