package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import common.PaymentMethod;

/**
 * The user's payment methods (cards, accounts, p2p, siirto and services such as "qr"), the items
 * of the main view. start(null) loads them again; each load ends with a MainViewItemsFetchedEvent.
 * The result is null until the first load.
 */
public class PaymentMethodsModel extends BaseModel<Object, List<PaymentMethod>> {

    @Override
    protected void process(Object arg) {
        send(new MainViewItemsRequest());
    }

    @Override
    protected void handleResponse(BaseResponse response) {
        List<PaymentMethod> items = ((MainViewItemsResponse) response).paymentOptions;
        result = items != null ? items : new ArrayList<PaymentMethod>();
        EventBus.post(new MainViewItemsFetchedEvent());
    }

    @Override
    protected void handleError(ApiError error) {
        lastError = error;
        EventBus.post(new MainViewItemsFetchedEvent(error));
    }

    /** The error of the last failed load, or null. */
    public ApiError lastError;

    /** The loaded payment methods that the view (e.g. "settings", "default-selection") lists, in the backend's order. */
    public final List<PaymentMethod> fetch(String view) {
        List<PaymentMethod> entries = new ArrayList<>();
        if (result != null) {
            for (PaymentMethod method : result) {
                if (method.views != null && method.views.contains(view)) {
                    entries.add(method);
                }
            }
        }
        return entries;
    }

    /** The user's default payment method (the loaded one flagged "default"), or null. */
    public final PaymentMethod getDefaultSelection() {
        if (result != null) {
            for (PaymentMethod method : result) {
                if (method.flags != null && method.flags.contains("default")) {
                    return method;
                }
            }
        }
        return null;
    }

    @Override
    protected void reset() {
        result = null;
    }

    /**
     * The loaded payment methods of the type, in the backend's order; empty before the first load.
     */
    public final List<PaymentMethod> getEntries(String type) {
        List<PaymentMethod> entries = new ArrayList<>();
        if (result != null) {
            for (PaymentMethod method : result) {
                if (type.equals(method.type)) {
                    entries.add(method);
                }
            }
        }
        return entries;
    }

    /**
     * Puts the answer's payment method in place of the loaded one of the same type and account
     * number (added when there is none).
     */
    public final void store(AccountDetailResponse payload) {
        PaymentMethod stored = payload.args;
        if (result == null) {
            result = new ArrayList<>();
        }
        for (int i = 0; i < result.size(); i++) {
            PaymentMethod method = result.get(i);
            if (stored.type != null && stored.type.equals(method.type) && method.details != null
                    && stored.details != null && method.details.accountNumber != null
                    && method.details.accountNumber.equals(stored.details.accountNumber)) {
                result.set(i, stored);
                return;
            }
        }
        result.add(stored);
    }

    /**
     * The user's cards: those kept since the last card sync (core.CardSyncTask), else the cards of
     * the loaded payment methods; empty when there are none.
     */
    public final List<core.Card> getCards() {
        List<core.Card> cards = core.CardSyncTask.cards;
        if (cards != null) {
            return cards;
        }
        cards = new ArrayList<>();
        for (PaymentMethod method : getEntries("card")) {
            if (method.card != null) {
                cards.add(method.card);
            }
        }
        return cards;
    }

    /** payments: the user's card with this number, or null (PaymentInfoContainer). */
    public final core.Card find(String number) {
        for (core.Card card : getCards()) {
            if (card.number != null && card.number.equals(number)) {
                return card;
            }
        }
        return null;
    }

    /** Replaces the kept cards; null drops them, so getCards reads the payment methods again. */
    public final void setCards(List<core.Card> cards) {
        core.CardSyncTask.cards = cards;
    }

    /**
     * Gives the loaded card of the same number and expiry date the answer's name, both the card's
     * and the payment method's (the lists and the default-method sheet show details.name).
     */
    public final void updateName(core.ChangeCardNameResponse response) {
        if (response.card == null) {
            return;
        }
        for (PaymentMethod method : getEntries("card")) {
            if (method.card != null && sameCard(method.card, response.card)) {
                method.card.name = response.card.name;
                if (method.details != null) {
                    method.details.name = response.card.name;
                }
            }
        }
    }

    /** Puts the answer's card in place of the kept one with the same number and expiry date. */
    public final void updateCard(core.ChangeCardNameResponse response) {
        List<core.Card> cards = core.CardSyncTask.cards;
        if (response.card == null || cards == null) {
            return;
        }
        for (int i = 0; i < cards.size(); i++) {
            if (sameCard(cards.get(i), response.card)) {
                cards.set(i, response.card);
            }
        }
    }

    /** Puts the answer's item in place of the loaded one with the same settings id. */
    public final void saveItem(core.WalletItemResponse response) {
        PaymentMethod item = response.item;
        if (item == null || item.settings == null || result == null) {
            return;
        }
        for (int i = 0; i < result.size(); i++) {
            PaymentMethod method = result.get(i);
            if (method.settings != null && item.settings.id != null && item.settings.id.equals(method.settings.id)) {
                result.set(i, item);
            }
        }
    }

    /** The payment method QR payments use (of the loaded "qr" service), or null. */
    public final PaymentMethod getSelectedPaymentMethod() {
        for (PaymentMethod qr : getEntries("qr")) {
            if (qr.details != null && qr.details.paymentMethod != null) {
                return qr.details.paymentMethod;
            }
        }
        return null;
    }

    /** Sets the QR payment method; null drops it and loads the payment methods again. */
    public final void setSelectedPaymentMethod(PaymentMethod method) {
        for (PaymentMethod qr : getEntries("qr")) {
            if (qr.details != null) {
                qr.details.paymentMethod = method;
            }
        }
        if (method == null) {
            start(null);
        }
    }

    /** The loaded account of the IBAN or card of the masked number, or null. */
    public final PaymentMethod findPaymentMethod(String identifier) {
        if (result == null || identifier == null) {
            return null;
        }
        for (PaymentMethod method : result) {
            if (method.details == null) {
                continue;
            }
            if (("account".equals(method.type) && identifier.equals(method.details.accountNumber))
                    || ("card".equals(method.type) && identifier.equals(method.details.cardNumber))) {
                return method;
            }
        }
        return null;
    }

    /** The QR payment method as the "qr" service tells it, when it is the one of the identifier. */
    public final PaymentMethod fetchPaymentMethod(String identifier) {
        PaymentMethod selected = getSelectedPaymentMethod();
        if (selected == null || selected.details == null || identifier == null) {
            return null;
        }
        String own = "account".equals(selected.type) ? selected.details.accountNumber : selected.details.cardNumber;
        return identifier.equals(own) ? selected : null;
    }

    private static boolean sameCard(core.Card a, core.Card b) {
        return a.number != null && a.number.equals(b.number)
                && (a.expiryDate == null ? b.expiryDate == null : a.expiryDate.equals(b.expiryDate));
    }

    /** Copies the settings to every loaded payment method with the same account id. */
    public final void sync(PaymentMethod.Settings settings) {
        if (result == null || settings == null) {
            return;
        }
        for (PaymentMethod method : result) {
            if (method.settings != null && settings.accountId != null
                    && settings.accountId.equals(method.settings.accountId)) {
                method.settings.showInMainView = settings.showInMainView;
            }
        }
    }

    /** A main-view item created on the server (real-time channel, core.UserController): it joins the items. */
    public final void addService(core.ServiceItemEvent event) {
        if (result == null) {
            result = new ArrayList<>();
        }
        result.add(event.item);
        EventBus.post(new MainViewItemsFetchedEvent());
    }

    /** A main-view item changed on the server: it takes the place of the item of its type and id. */
    public final void updateService(core.ServiceItemEvent event) {
        int index = indexOf(event.item);
        if (index < 0) {
            addService(event);
            return;
        }
        result.set(index, event.item);
        EventBus.post(new MainViewItemsFetchedEvent());
    }

    /** A main-view item deleted on the server: the item of its type and id leaves the items. */
    public final void removeService(core.ServiceItemEvent event) {
        int index = indexOf(event.item);
        if (index >= 0) {
            result.remove(index);
            EventBus.post(new MainViewItemsFetchedEvent());
        }
    }

    private int indexOf(PaymentMethod item) {
        for (int i = 0; result != null && item != null && item.settings != null && i < result.size(); i++) {
            PaymentMethod method = result.get(i);
            if (item.type != null && item.type.equals(method.type) && method.settings != null
                    && item.settings.id != null && item.settings.id.equals(method.settings.id)) {
                return i;
            }
        }
        return -1;
    }
}
