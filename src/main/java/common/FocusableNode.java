/*
 * A BaseNode that can also report the set of FocusTarget objects it exposes.
 */
package common;

import java.util.Set;

public interface FocusableNode extends BaseNode
{

    Set<FocusTarget> getFocusables();
}
