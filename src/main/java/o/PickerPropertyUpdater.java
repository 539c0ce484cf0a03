package o;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;

/**
 * Routes React Native property updates for a picker view to the typed setters of its view manager.
 * The property name is first mapped to an index by switching on its hashCode. Then equals confirms
 * the match, so another string with the same hash cannot take the wrong branch. The second switch
 * converts the raw bridge value and calls the matching setter. Unknown names go to the base
 * delegate.
 */
public final class PickerPropertyUpdater<T extends View, U extends ViewManagerInterface<T> & PickerManagerInterface<T>>
    extends ViewManagerDelegate<T, U> {
  public PickerPropertyUpdater(U viewManager) {
    super(viewManager);
  }

  @Override public void setProperty(T view, String str, Object obj) {
    int index;
    switch (str.hashCode()) {
      case -1609594047:
        if (str.equals("enabled")) {
          index = 2;
          break;
        }
        index = -1;
        break;
      case -979805852:
        if (str.equals("prompt")) {
          index = 4;
          break;
        }
        index = -1;
        break;
      case 94842723:
        if (str.equals("color")) {
          index = 0;
          break;
        }
        index = -1;
        break;
      case 100526016:
        if (str.equals("items")) {
          index = 3;
          break;
        }
        index = -1;
        break;
      case 1191572123:
        if (str.equals("selected")) {
          index = 5;
          break;
        }
        index = -1;
        break;
      case 1287124693:
        if (str.equals("backgroundColor")) {
          index = 1;
          break;
        }
        index = -1;
        break;
      default:
        index = -1;
        break;
    }
    switch (index) {
      case 0:
        // Numbers arrive from the bridge as Double, so colours are truncated to int, while null
        // stays null.
        this.viewManager.setColor(view, (obj == null) ? null : Integer.valueOf(((Double) obj).intValue()));
        return;
      case 1:
        this.viewManager.setBackgroundColor(view, (obj == null) ? null : Integer.valueOf(((Double) obj).intValue()));
        return;
      case 2:
        // Null gives each setter a default: enabled true, prompt empty, selected index 0.
        this.viewManager.setEnabled(view, (obj != null) ? ((Boolean) obj).booleanValue() : true);
        return;
      case 3:
        this.viewManager.setItems(view, (ReadableArray) obj);
        return;
      case 4:
        this.viewManager.setPrompt(view, (obj == null) ? "" : ((String) obj));
        return;
      case 5:
        // The selected index is a Double from the bridge truncated to int; for example, 2.0
        // becomes 2.
        this.viewManager.setSelected(view, (obj != null) ? ((Double) obj).intValue() : 0);
        return;
      default:
        super.setProperty(view, str, obj);
    }
  }
}
