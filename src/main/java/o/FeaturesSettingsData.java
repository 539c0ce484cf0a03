/*
 * Keeps one PaymentMainMenuFlowAmount. When MediaBrowserCompat$CustomActionResultReceiver is
 * called, it passes that amount and the received IconCompatParcelizer to
 * PaymentMainMenuFlowAmount.handleItem and ignores the registry argument.
 */
package o;

import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;

public final class FeaturesSettingsData implements getRegistry.write {
    private final PaymentMainMenuFlowAmount amount;
    public FeaturesSettingsData(final PaymentMainMenuFlowAmount amount) {
        this.amount = amount;
    }
    
    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(final getRegistry.write.IconCompatParcelizer viewTransitionMediator, final getRegistry registry) {
        PaymentMainMenuFlowAmount.handleItem(this.amount, viewTransitionMediator);
    }
}
