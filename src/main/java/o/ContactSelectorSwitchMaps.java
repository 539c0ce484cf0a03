/*
 * Builds two tables, indexed by enum ordinal, that turn a ContactSearchBox search event or a
 * PaymentContactSelector2 listener event into a small case number, so code can switch on plain
 * ints. The static initializer fills each table once, and any constant not listed stays 0.
 */
package o;

import fi.op.android.lompsa.widget.payment.ContactSearchBox;
import fi.op.android.lompsa.widget.payment.PaymentContactSelector2;

public final class ContactSelectorSwitchMaps {

    public static final int[] $SwitchMap$fi$op$android$lompsa$widget$payment$ContactSearchBox$SearchListener$SearchEvent = new int[ContactSearchBox.SearchListener.SearchEvent.values().length];
    public static final int[] $SwitchMap$fi$op$android$lompsa$widget$payment$PaymentContactSelector2$Listener$Event;

    static {
        // SEARCH_STARTED's slot holds 3 whatever its ordinal is, so reordering the enum changes
        // which slot is written, not the number read.
        $SwitchMap$fi$op$android$lompsa$widget$payment$ContactSearchBox$SearchListener$SearchEvent[ContactSearchBox.SearchListener.SearchEvent.SEARCH_TEXT_CHANGED.ordinal()] = 1;
        $SwitchMap$fi$op$android$lompsa$widget$payment$ContactSearchBox$SearchListener$SearchEvent[ContactSearchBox.SearchListener.SearchEvent.SEARCH_TEXT_CHANGE_READY.ordinal()] = 2;
        $SwitchMap$fi$op$android$lompsa$widget$payment$ContactSearchBox$SearchListener$SearchEvent[ContactSearchBox.SearchListener.SearchEvent.SEARCH_STARTED.ordinal()] = 3;
        // This table's length follows the constant count of the listener's Event enum.
        $SwitchMap$fi$op$android$lompsa$widget$payment$PaymentContactSelector2$Listener$Event = new int[PaymentContactSelector2.Listener.Event.values().length];
        $SwitchMap$fi$op$android$lompsa$widget$payment$PaymentContactSelector2$Listener$Event[PaymentContactSelector2.Listener.Event.CONTACT_SELECTED.ordinal()] = 1;
        $SwitchMap$fi$op$android$lompsa$widget$payment$PaymentContactSelector2$Listener$Event[PaymentContactSelector2.Listener.Event.SEARCH_COMPLETE.ordinal()] = 2;
        $SwitchMap$fi$op$android$lompsa$widget$payment$PaymentContactSelector2$Listener$Event[PaymentContactSelector2.Listener.Event.CONTACT_UNSELECTED.ordinal()] = 3;
    }
}
