package core;

import o.GroupInfo;

/** A payment group created, updated or deleted, from the real-time channel ("PaymentGroupUpdated"). */
public final class PaymentGroupChange {
    public String action;
    public GroupInfo group;
}
