package core;

/** PaymentSettingsPage row: turn Siirto on. */
public final class ActivateSiirtoItem {
}
