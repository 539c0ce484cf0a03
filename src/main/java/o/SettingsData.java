package o;

import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowContact;

/**
 * Captures the flag at construction, so write gets that value even if run later.
 */
public final class SettingsData implements Runnable {
    private final PaymentMainMenuFlowContact contact;
    private final boolean enabled;

    public SettingsData(PaymentMainMenuFlowContact contact, boolean enabled) {
        this.contact = contact;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        PaymentMainMenuFlowContact.applyPermissionVisibility(this.contact, this.enabled);
    }
}
