/*
 * Routes picker property updates to the view manager's setters by property name, converting the
 * untyped value first. The names color, enabled, items, prompt and selected are handled here. Any
 * other name falls through to ViewPropertyDelegate.read.
 */
package o;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;

/**
 * U must implement both bounds, and the read method relies on this when it casts viewManager to
 * EventDataCollector.
 */
public final class PickerManagerDelegate<T extends View, U extends AppsFlyerProperties$EmailsCryptType<T> & EventDataCollector<T>> extends ViewPropertyDelegate<T, U> {
    public PickerManagerDelegate(U viewManager) {
        super(viewManager);
    }

    @Override // o.ViewPropertyDelegate
    public final void read(T view, String name, Object value) {
        // 65535, the char value of -1, marks an unknown name and leads to the default branch.
        char index;
        boolean enabled = true;
        Integer color = null;
        // A matching hash alone is not enough: equals confirms the name, so a colliding string
        // still gets 65535.
        switch (name.hashCode()) {
            case -1609594047:
                if (name.equals("enabled")) {
                    index = 1;
                    break;
                }
                index = 65535;
                break;
            case -979805852:
                if (name.equals("prompt")) {
                    index = 3;
                    break;
                }
                index = 65535;
                break;
            case 94842723:
                if (name.equals("color")) {
                    index = 0;
                    break;
                }
                index = 65535;
                break;
            case 100526016:
                if (name.equals("items")) {
                    index = 2;
                    break;
                }
                index = 65535;
                break;
            case 1191572123:
                if (name.equals("selected")) {
                    index = 4;
                    break;
                }
                index = 65535;
                break;
            default:
                index = 65535;
                break;
        }
        switch (index) {
            case 0:
                EventDataCollector colorSetter = (EventDataCollector) this.viewManager;
                if (value != null) {
                    // Numbers arrive as Double, so 255.0 becomes 255. A null value is passed on as
                    // a null color.
                    color = Integer.valueOf(((Double) value).intValue());
                }
                colorSetter.setColor(view, color);
                return;
            case 1:
                EventDataCollector enabledSetter = (EventDataCollector) this.viewManager;
                if (value != null) {
                    // A null value leaves the default of true.
                    enabled = ((Boolean) value).booleanValue();
                }
                enabledSetter.setEnabled(view, enabled);
                return;
            case 2:
                ((EventDataCollector) this.viewManager).setItems(view, (ReadableArray) value);
                return;
            case 3:
                ((EventDataCollector) this.viewManager).setPrompt(view, value == null ? "" : (String) value);
                return;
            case 4:
                EventDataCollector selectedSetter = (EventDataCollector) this.viewManager;
                // A null value selects 0, and intValue truncates, so 2.7 becomes 2.
                int selected = value != null ? ((Double) value).intValue() : 0;
                selectedSetter.setSelected(view, selected);
                return;
            default:
                super.read(view, name, value);
                return;
        }
    }
}
