/*
 * Builds an ordered list of intents for an activity's chain of parent activities.
 * addParentStack(Activity) gets the direct parent intent, and the private overload walks parent
 * metadata upward, inserting each ancestor at one fixed index so the root ends up first. The
 * direct parent is appended after its ancestors.
 */
package o;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NavUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class IntentStackBuilder implements Iterable<Intent> {
    public final ArrayList<Intent> intents = new ArrayList<>();
    public final Context context;

    public interface ParentIntentProvider {
        Intent parentIntent();
    }


    public IntentStackBuilder(Context context) {
        this.context = context;
    }

    public final IntentStackBuilder addParentStack(Activity activity) {
        // The cast throws ClassCastException unless the activity implements ParentIntentProvider;
        // a null result falls back to NavUtils.
        Intent parentIntent = ((ParentIntentProvider) activity).parentIntent();
        if (parentIntent == null) {
            parentIntent = NavUtils.getParentActivityIntent(activity);
        }
        if (parentIntent != null) {
            ComponentName component = parentIntent.getComponent();
            if (component == null) {
                component = parentIntent.resolveActivity(context.getPackageManager());
            }
            addParentStack(component);
            intents.add(parentIntent);
        }
        return this;
    }

    // Inserts the parent chain of the given component before the intents added since this call
    private IntentStackBuilder addParentStack(ComponentName component) {
        int size = intents.size();
        try {
            // Every ancestor is inserted at the same index, pushing earlier ones right: for parent
            // P with grandparent G and root R, the list becomes R, G, and P is appended
            // afterwards.
            for (Intent synthesizeParentIntent = NavUtils.getParentActivityIntent(context, component); synthesizeParentIntent != null; synthesizeParentIntent = NavUtils.getParentActivityIntent(context, synthesizeParentIntent.getComponent())) {
                intents.add(size, synthesizeParentIntent);
            }
            return this;
        } catch (PackageManager.NameNotFoundException e) {
            // A component the package manager cannot find becomes an unchecked
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    @Deprecated
    public final Iterator<Intent> iterator() {
        return intents.iterator();
    }
}
