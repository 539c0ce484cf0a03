package o;

import com.facebook.react.uimanager.ViewManager;

import java.util.List;

/**
 * Supplies a React Native ViewManager together with a list of string names that go with it.
 */
public interface LevelSource {
    ViewManager viewManager();

    List<String> names();
}
