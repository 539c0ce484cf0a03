package app;

public class PaymentStateEvent {
    /**
     * These public fields are filled from the JSON keys named in JsonKey.
     */
    @JsonKey(name = "paymentGroup")
    public GroupInfo paymentGroup;
    @JsonKey(name = "state")
    public String state;
}
