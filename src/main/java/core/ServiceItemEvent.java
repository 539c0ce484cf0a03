package core;

import common.PaymentMethod;

/** A main-view item (payment method) created, updated or deleted, from the real-time channel ("MainItem"). */
public final class ServiceItemEvent {
    public String action;
    public PaymentMethod item;
}
