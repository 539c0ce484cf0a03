/*
 * Maps names to view managers. The map is filled once from a list or lazily through a resolver. A
 * lookup checks the map first and consults the resolver only if one exists, caching any non-null
 * result. A miss with no resolver, or a null from the resolver, throws
 * IllegalViewOperationException.
 */
package o;

import com.facebook.react.uimanager.IllegalViewOperationException;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Class that stores and retrieves {@link ViewManager} instances by name. */
public final class ViewManagerRegistry {

  public final UIManagerModule.ViewManagerResolver resolver;

  public final Map<String, ViewManager> viewManagers;

  public ViewManagerRegistry(List<ViewManager> viewManagerList) {
    Map<String, ViewManager> viewManagers = new HashMap<>();
    for (ViewManager viewManager : viewManagerList) {
      // If two managers share a name, the one later in the list wins.
      viewManagers.put(viewManager.getName(), viewManager);
    }
    this.viewManagers = viewManagers;
    // With no resolver, any name that is absent from the list throws on lookup.
    this.resolver = null;
  }

  public ViewManagerRegistry(UIManagerModule.ViewManagerResolver resolver) {
    this.viewManagers = new HashMap<>();
    this.resolver = resolver;
  }

  public final ViewManager getViewManager(String viewManagerType) {
    ViewManager viewManager = viewManagers.get(viewManagerType);
    if (viewManager != null) {
      return viewManager;
    }

    if (resolver == null) {
      throw new IllegalViewOperationException(
              "No ViewManager found for class " + viewManagerType);
    }

    ViewManager newViewManager = resolver.getViewManager(viewManagerType);
    if (newViewManager != null) {
      // Caching here lets later lookups of this name skip the resolver. Nulls are not stored, so a
      // failed name is resolved again on each call.
      viewManagers.put(viewManagerType, newViewManager);
    }

    if (newViewManager == null) {
      throw new IllegalViewOperationException(
              "ViewManagerResolver returned null for " + viewManagerType);
    }
    return newViewManager;
  }
}
