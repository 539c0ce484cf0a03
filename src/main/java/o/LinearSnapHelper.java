/*
 * Snaps RecyclerView items so the centre of a child lines up with the centre of the container.
 * findSnapView picks the child closest to the centre, and calculateSnapDistance gives the x and y
 * offsets needed to centre a view. For flings, findTargetPosition picks the next item from the
 * fling direction. createScroller supplies the SnapScroller that applies those offsets. The
 * orientation helpers are cached and rebuilt whenever a different layout manager is passed in.
 */
package o;

import android.graphics.PointF;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public class LinearSnapHelper extends LinearLayoutManager$SavedState {
    /**
     * Cached helpers, one per axis. Each is replaced when its layoutManager is not the one passed
     * in.
     */
    private AudioAttributesImplBase horizontalHelper;
    private AudioAttributesImplBase verticalHelper;

    @Override
    public final int[] calculateSnapDistance(RecyclerView.LayoutManager layoutManager, View view) {
        // Index 0 holds the x offset and index 1 the y offset. An axis that cannot scroll gets 0.
        int[] snapDistance = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null || horizontalHelper.layoutManager != layoutManager) {
                horizontalHelper = new HorizontalOrientationHelper(layoutManager);
            }

            AudioAttributesImplBase helper = horizontalHelper;
            // Child centre minus container centre. For example, a start of 100 and a size of 50
            // give a centre of 125; a container starting at 0 with size 200 gives 100, so the
            // offset is 25. A positive value means scrolling forward.
            snapDistance[0] = (helper.getViewStart(view) + helper.getViewSize(view) / 2) -
                              (helper.getContainerStart() + helper.getContainerSize() / 2);
        } else {
            snapDistance[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null || verticalHelper.layoutManager != layoutManager) {
                verticalHelper = new VerticalOrientationHelper(layoutManager);
            }

            AudioAttributesImplBase helper = verticalHelper;
            snapDistance[1] = (helper.getViewStart(view) + helper.getViewSize(view) / 2) -
                              (helper.getContainerStart() + helper.getContainerSize() / 2);
        } else {
            snapDistance[1] = 0;
        }

        return snapDistance;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Vertical is tested first, so a layout that scrolls both ways snaps on the vertical axis
        // here.
        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null || verticalHelper.layoutManager != layoutManager) {
                verticalHelper = new VerticalOrientationHelper(layoutManager);
            }
            return findCenterView(layoutManager, verticalHelper);
        } else if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null || horizontalHelper.layoutManager != layoutManager) {
                horizontalHelper = new HorizontalOrientationHelper(layoutManager);
            }
            return findCenterView(layoutManager, horizontalHelper);
        }
        return null;
    }

    @Override
    public final int findTargetPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // A missing RecyclerView or adapter counts as zero items, which yields -1, meaning no
        // target.
        RecyclerView.Adapter adapter = layoutManager.mRecyclerView != null ? layoutManager.mRecyclerView.mAdapter : null;

        int itemCount = adapter != null ? adapter.getItemCount() : 0;

        if (itemCount == 0) {
            return -1;
        } else {
            AudioAttributesImplBase helper = null;

            if (layoutManager.canScrollVertically()) {
                if (verticalHelper == null || verticalHelper.layoutManager != layoutManager) {
                    verticalHelper = new VerticalOrientationHelper(layoutManager);
                }
                helper = verticalHelper;
            } else if (layoutManager.canScrollHorizontally()) {
                if (horizontalHelper == null || horizontalHelper.layoutManager != layoutManager) {
                    horizontalHelper = new HorizontalOrientationHelper(layoutManager);
                }
                helper = horizontalHelper;
            }

            if (helper == null) {
                return -1;
            }

            // Sentinels for the nearest non-negative distance (min) and the nearest non-positive
            // distance (max).
            int min = Integer.MAX_VALUE;
            int max = Integer.MIN_VALUE;

            // Closest child at or before the center, and closest child at or after it
            View leftCandidate = null;
            View rightCandidate = null;

            // Counts only visible children: the child count minus the hidden views.
            int childCount = layoutManager.mChildHelper != null
                    ? layoutManager.mChildHelper.callback.getChildCount() - layoutManager.mChildHelper.hiddenViews.size()
                    : 0;

            for (int i = 0; i < childCount; i++) {
                View child = layoutManager.mChildHelper != null
                        ? layoutManager.mChildHelper.callback.getChildAt(layoutManager.mChildHelper.getOffset(i))
                        : null;

                if (child != null) {
                    int distance = (helper.getViewStart(child) + helper.getViewSize(child) / 2) -
                                   (helper.getContainerStart() + helper.getContainerSize() / 2);

                    // Tracks the largest distance that is not above zero, which is the nearest
                    // child at or before the centre. A child exactly centred (distance 0) becomes
                    // both candidates.
                    if (distance <= 0 && distance > max) {
                        max = distance;
                        leftCandidate = child;
                    }

                    if (distance >= 0 && distance < min) {
                        min = distance;
                        rightCandidate = child;
                    }
                }
            }

            // Direction comes from velocityX when the layout scrolls horizontally, and from
            // velocityY otherwise. A positive velocity counts as forward.
            boolean forward = layoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;

            // When a child lies on the side of the fling, its own position is the target.
            if (forward && rightCandidate != null) {
                return layoutManager.getPosition(rightCandidate);
            } else if (!forward && leftCandidate != null) {
                return layoutManager.getPosition(leftCandidate);
            } else {
                // No child lies on the fling side, so the nearest child on the other side is taken
                // and stepped one position further.
                View target = forward ? leftCandidate : rightCandidate;

                if (target == null) {
                    return -1;
                } else {
                    int position = layoutManager.getPosition(target);
                    RecyclerView.Adapter adapterItem = layoutManager.mRecyclerView != null ? layoutManager.mRecyclerView.mAdapter : null;

                    int itemCountFinal = adapterItem != null ? adapterItem.getItemCount() : 0;

                    // A negative scroll vector towards the last item means the layout runs in reverse
                    boolean isReverseLayout = false;
                    if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
                        PointF vector = ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager)
                                .computeScrollVectorForPosition(itemCountFinal - 1);
                        if (vector != null && (vector.x < 0.0f || vector.y < 0.0f)) {
                            isReverseLayout = true;
                        }
                    }

                    // Step toward the fling. For example, from position 5 a forward fling gives 6
                    // in a normal layout and 4 in a reversed one; a backward fling gives 4 in a
                    // normal layout.
                    int nextPosition = isReverseLayout == forward ? position - 1 : position + 1;

                    // The result must stay within the item count read at the start; otherwise -1.
                    return (nextPosition < 0 || nextPosition >= itemCount) ? -1 : nextPosition;
                }
            }
        }
    }

    @Override
    protected final RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // Only layout managers that provide scroll vectors get a snapping scroller; the others get
        // null.
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return new SnapScroller(this, recyclerView.getContext());
        }
        return null;
    }

    /**
     * Returns the visible child whose centre is nearest the container centre by absolute distance.
     * On a tie the earliest child wins, because the comparison is strict. Returns null when there
     * are no children.
     */
    private static View findCenterView(RecyclerView.LayoutManager layoutManager, AudioAttributesImplBase helper) {
        int childCount = layoutManager.mChildHelper != null
                ? layoutManager.mChildHelper.callback.getChildCount() - layoutManager.mChildHelper.hiddenViews.size()
                : 0;

        if (childCount == 0) {
            return null;
        } else {
            View closestView = null;
            int minDistance = Integer.MAX_VALUE;
            int center = helper.getContainerStart() + helper.getContainerSize() / 2;

            for (int i = 0; i < childCount; i++) {
                View child = layoutManager.mChildHelper != null
                        ? layoutManager.mChildHelper.callback.getChildAt(layoutManager.mChildHelper.getOffset(i))
                        : null;
                int distance = Math.abs((helper.getViewStart(child) + helper.getViewSize(child) / 2) - center);

                if (distance < minDistance) {
                    minDistance = distance;
                    closestView = child;
                }
            }

            return closestView;
        }
    }
}
