package o;

import java.util.List;

/**
 * The options an OptionsSheet lists (NotificationContent: title and icon, in order); the listener
 * gets the chosen option's index.
 */
public final class OptionList {

    public interface Listener {
        void onOptionSelected(Object id);
    }

    public final List<Object> items;
    public Listener listener;

    public OptionList(List<Object> items) {
        this.items = items;
    }
}
