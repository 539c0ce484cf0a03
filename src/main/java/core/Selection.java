package core;

/**
 * Single choice in a list.
 */
public final class Selection {

    private Selection() {
    }

    /** Hears the chosen position; -1 when the choice is cleared. */
    public interface Listener {
        void onSelected(int position);
    }
}
