/*
 * Abstract base for a transition backend that works on opaque transition objects through its
 * abstract methods, plus concrete helpers that operate on view trees. The helpers collect visible
 * or named views and measure a view's on-screen bounds for an epicenter. They also swap transition
 * names on shared elements and put them back inside a Runnable handed to ViewTasks.post with a
 * view. Callers that rename views with captureTransitionNames or mapSharedElements rely on the
 * index order of the lists they pass, because restoration pairs names and views by position.
 */
package o;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint({"UnknownNullness"})
public abstract class BackStackState
{
	// Maps the view's bounds through every ancestor's scroll offset and matrix, then into screen coordinates.
	protected void getViewRectOnScreen(View view, Rect rect)
	{
		// A detached view has no meaningful screen position, so the method returns and leaves the
		// caller's rect unchanged.
		if (!ViewCompatUtils.isAttachedToWindow(view))
			return;
		RectF rectF = new RectF();
		rectF.set(0.0F, 0.0F, view.getWidth(), view.getHeight());
		view.getMatrix().mapRect(rectF);
		// The view's matrix works in the view's own coordinates, so it is applied before shifting
		// into parent coordinates by left and top.
		rectF.offset(view.getLeft(), view.getTop());
		ViewParent parent = view.getParent();
		while (parent instanceof View) {
			View parentView = (View) parent;
			// Children are laid out in the parent's scrolled content space, so the scroll is
			// undone before the parent's own matrix and offset are applied.
			rectF.offset(-parentView.getScrollX(), -parentView.getScrollY());
			parentView.getMatrix().mapRect(rectF);
			rectF.offset(parentView.getLeft(), parentView.getTop());
			parent = parentView.getParent();
		}
		int[] location = new int[2];
		// The loop ends at the first parent that is not a View, leaving the rect in root
		// coordinates; the root's screen location converts it to screen space.
		view.getRootView().getLocationOnScreen(location);
		rectF.offset(location[0], location[1]);
		// Each edge is rounded separately, so a left of 10.5 becomes 11 and a right of 30.4
		// becomes 30.
		rect.set(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
	}

	public abstract void setEpicenterRect(Object o, Rect rect);

	public abstract void setEpicenter(Object o, View view);

	// Names are returned in the same order as the views, with nulls kept, and each view's name is
	// cleared so that callers can restore by index.
	ArrayList<String> captureTransitionNames(ArrayList<View> views) {
		ArrayList<String> names = new ArrayList<>();
		int size = views.size();
		for (int i = 0; i < size; i++) {
			View view = views.get(i);
			names.add(ViewCompatUtils.getTransitionName(view));
			ViewCompatUtils.setTransitionName(view, null);
		}

		return names;
	}

	// For each index below endViews.size(), the start view's name is cleared and the end view
	// whose startNames entry equals the mapped name takes over the start view's name. For example,
	// with start name "a", map a→b and startNames[0] = "b", endViews[0] is renamed "a". startViews
	// and startNames must hold at least as many entries as endViews.
	void mapSharedElements(View view, ArrayList<View> startViews, ArrayList<View> endViews,
						   ArrayList<String> startNames, Map<String, String> map)
	{
		final int count = endViews.size();
		// The original start names are saved before they are cleared, so the posted Runnable can
		// put them back.
		final ArrayList<String> names = new ArrayList<>();
		for(int i = 0; i < count; i++)
		{
			View startView = startViews.get(i);
			String s = ViewCompatUtils.getTransitionName(startView);
			names.add(s);
			if(s != null)
			{
				ViewCompatUtils.setTransitionName(startView, null);
				String mapped = map.get(s);
				for(int j = 0; j < count; j++)
					if(mapped.equals(startNames.get(j)))
					{
						ViewCompatUtils.setTransitionName(endViews.get(j), s);
						break;
					}

			}
		}

		// Restoration pairs by index: end view i gets startNames[i] back, and start view i gets
		// its saved name back, which may be null.
		ViewTasks.post(view, new Runnable() {

			@Override
			public final void run()
			{
				for(int i = 0; i < count; i++)
				{
					ViewCompatUtils.setTransitionName(endViews.get(i), startNames.get(i));
					ViewCompatUtils.setTransitionName(startViews.get(i), names.get(i));
				}

			}
		});
	}

	public abstract void addTargets(Object obj, ArrayList<View> views);

	public abstract void addTarget(Object obj, View view);

	void addVisibleTargets(ArrayList<View> list, View view) {
		// Zero is View.VISIBLE, so a hidden or gone view is skipped together with its entire
		// subtree.
		if (view.getVisibility() == 0)
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				// A group for which ConstraintLayout.write returns true is added as one target,
				// and its children are not visited.
				if (ConstraintLayout.write(group))
					list.add(group);
				else {
					int childCount = group.getChildCount();
					for (int i = 0; i < childCount; i++)
						addVisibleTargets(list,
								group.getChildAt(i));

				}
			} else {
				list.add(view);
			}
	}

	public abstract void setTargetViews(Object obj, View view, ArrayList<View> views);

	// The default runs the runnable at once and ignores the fragment, the transition and the
	// signal; subclasses can override this to defer it.
	public void runWhenReady(Fragment fragment, Object obj, TransitionSignal signal,
							 Runnable runnable)
	{
		runnable.run();
	}

	public abstract void configureTransitions(Object obj, Object obj1, ArrayList<View> views,
											  Object obj2, ArrayList<View> views1,
											  Object obj3, ArrayList<View> views2);

	public abstract void setTarget(Object obj, View view);

	public abstract Object mergeTransitions(Object obj, Object obj1, Object obj2);

	public abstract void replaceTargets(Object obj, ArrayList<View> oldTargets, ArrayList<View> newTargets);

	public abstract Object cloneTransition(Object obj);

	public abstract Object combineTransitions(Object obj, Object obj1, Object obj2);

	public abstract void swapTargets(Object obj, ArrayList<View> oldTargets, ArrayList<View> newTargets);

	public abstract Object wrapTransition(Object obj);

	public abstract void beginDelayedTransition(ViewGroup group, Object obj);

	public abstract void replaceTarget(Object obj, View view, ArrayList<View> views);

	public abstract boolean canHandle(Object obj);

	void addNamedViews(Map<String, View> map, View view) {
		// Only visible views are recorded, and a hidden parent hides its descendants. When two
		// views share a name, the later one in depth-first order replaces the earlier one in the
		// map.
		if (view.getVisibility() == 0) {
			String s = ViewCompatUtils.getTransitionName(view);
			if (s != null)
				map.put(s, view);
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				int childCount = group.getChildCount();
				for (int i = 0; i < childCount; i++)
					addNamedViews(map, group.getChildAt(i));
			}
		}
	}

	// Reverse lookup: each named view is renamed to the map key whose value is its current name.
	// If no key matches, findKeyByValue returns null and the name is cleared.
	void restoreViewNames(View view, ArrayList<View> views, Map<String, String> nameMap) {
		ViewTasks.post(view, new Runnable() {

			@Override
			public final void run() {
				int size = views.size();
				for (int i = 0; i < size; i++) {
					View view1 = views.get(i);
					String s = ViewCompatUtils.getTransitionName(view1);
					if (s != null)
						ViewCompatUtils.setTransitionName(view1, findKeyByValue(nameMap, s));
				}

			}
		});
	}

	// Forward lookup: each view is renamed to the value mapped from its current name. An unnamed
	// view or an absent key gives null, which clears the name.
	void restoreGroupNames(ViewGroup group, ArrayList<View> views,
						   Map<String, String> nameMap) {
		ViewTasks.post(group, new Runnable() {

			@Override
			public final void run() {
				int size = views.size();
				for (int i = 0; i < size; i++) {
					View view = views.get(i);
					String s = ViewCompatUtils.getTransitionName(view);
					ViewCompatUtils.setTransitionName(view,
							nameMap.get(s));
				}

			}
		});
	}

	// Returns the first matching key in the map's iteration order. If several keys share the
	// value, which one wins depends on the map.
	static String findKeyByValue(Map<String, String> map, String s) {
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (s.equals(entry.getValue()))
				return entry.getKey();
		}
		return null;
	}

	// Scans breadth-first and only over entries appended by this call, starting at startSize. A
	// view is added only if it has a transition name, so children under an unnamed group, or under
	// an unnamed root, are never reached.
	protected static void addTransitionViews(List<View> views, View view) {
		int startSize = views.size();
		// If the view was already in the list before this call, nothing is added.
		if (containsFrom(views, view, startSize))
			return;
		if (ViewCompatUtils.getTransitionName(view) != null)
			views.add(view);
		// views.size() is re-read on each pass, so children appended during the loop are scanned
		// in turn.
		for (int i = startSize; i < views.size(); i++) {
			View view1 = views.get(i);
			if (view1 instanceof ViewGroup) {
				ViewGroup viewGroup = (ViewGroup) view1;
				int childCount = viewGroup.getChildCount();
				for (int j = 0; j < childCount; j++) {
					View child = viewGroup.getChildAt(j);
					// The duplicate check covers only entries that existed before the call, not
					// entries this call has already added.
					if (!containsFrom(views, child, startSize)
							&& ViewCompatUtils.getTransitionName(child) != null)
						views.add(child);
				}
			}
		}
	}

	private static boolean containsFrom(List<View> views, View view, int startSize) {
		for (int i = 0; i < startSize; i++)
			if (views.get(i) == view)
				return true;
		return false;
	}

	public static boolean isNullOrEmpty(List list) {
		if (list == null || list.isEmpty())
			return true;
		else
			return false;
	}

}
