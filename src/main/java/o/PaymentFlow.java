package o;

/**
 * The payment actions the contact widget and the amount field can stand for
 * (LompsaContactWidget.setPaymentFlowElem, LompsaCurrencyEditTextContainer.setPaymentType).
 * The same modes as PaymentMainMenuUXFlow.FlowType, which is not built yet; point this at it when
 * the pay flow's controller is built.
 */
public final class PaymentFlow {

    private PaymentFlow() {
    }

    public enum PaymentElement {
        PAYMENT,
        PAYMENT_REQUEST,
        SHARE,
        QRCODE,
        GROUP,
        ASYNC
    }
}
