package core;

/** PaymentSettingsPage row: Siirto (activated: it has an account; a tap shows its status). */
public final class SiirtoItem {
    public boolean activated;
}
