/*
 * React Native package that contributes no native modules and two picker view managers, one for
 * the dialog picker and one for the dropdown picker.
 */
package o;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.reactnativecommunity.picker.ReactDialogPickerManager;
import com.reactnativecommunity.picker.ReactDropdownPickerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReactPackageProvider implements ModulePackage {
    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        // Collections.emptyList() is immutable, so callers cannot add modules to this result.
        return Collections.emptyList();
    }

    @Override
    public final List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // A new list with new manager instances on every call; nothing is cached between calls.
        List<ViewManager> arrayList = new ArrayList<>();
        arrayList.add(new ReactDialogPickerManager());
        arrayList.add(new ReactDropdownPickerManager());
        return arrayList;
    }
}
