/*
 * Declares a self-typed node in a view tree with three parent links: getParent, getNativeParent
 * and getLayoutParent. Children are kept both as a plain list (getChildAt, addChildAt,
 * removeChildAt) and as a native list (addNativeChildAt, removeNativeChildAt,
 * getTotalNativeChildren). Nodes also hold tags, a view class, specs, screen and layout
 * coordinates, and update flags.
 */
package o;

/**
 * Because T is bound to ViewNode, parent and child methods accept and return the implementing node
 * type instead of the raw interface.
 */
public interface ViewNode<T extends ViewNode> {

  /**
   * Width and height specs are returned as boxed Integer and so may be null, unlike the two int
   * values that setMeasureSpecs accepts.
   */
  Integer getWidthSpec();

  int getScreenX();

  void markUpdated();

  Iterable<? extends ViewNode> getChildrenForLayout();

  T getParent();

  float getLayoutX();

  float getLayoutY();

  float getLayoutWidth();

  int indexOf(T child);

  void setTag(int tag);

  void setViewClassName(String viewClassName);

  void setLayoutOnly(boolean layoutOnly);

  boolean isVirtual();

  int getScreenY();

  GenericDraweeView getLayoutNode();

  int getScreenWidth();

  int indexOfNativeChild(T child);

  T removeChildAt(int index);

  void removeAllChildren();

  void setStyleWidth(float width);

  void calculateLayout(float width, float height);

  void setMeasureSpecs(int widthSpec, int heightSpec);

  void onBeforeLayout(onErrorResponse optimizer);

  void markUpdateSeen();

  T getNativeParent();

  int getScreenHeight();

  T getLayoutParent();

  int getChildCount();

  int getRootTag();

  void dirty();

  void dispose();

  boolean isVirtualAnchor();

  GenericDraweeView getLayoutDirection();

  handleResponse getThemedContext();

  int getTag();

  boolean hasUpdates();

  doRequest getLocalContext();

  int getNativeOffsetForChild(T child);

  T removeNativeChildAt(int index);

  void removeAndDisposeAllChildren();

  void addChildAt(T child, int index);

  float getLayoutHeight();

  T getChildAt(int index);

  void setLocalContext(doRequest context);

  void setLayoutParent(T parent);

  void addNativeChildAt(T child, int index);

  void updateProperties(MapWrapper props);

  boolean isLayoutOnly();

  int getTotalNativeChildren();

  Integer getHeightSpec();

  String getViewClass();

  void setStyleHeight(float height);

  void setRootTag(int rootTag);

  void setLocalData(Object data);

  void setReactContext(YogaDirection context);

  boolean dispatchUpdates(float absoluteX, float absoluteY, onError operationQueue, onErrorResponse optimizer);

  boolean isDescendantOf(T ancestor);
}
