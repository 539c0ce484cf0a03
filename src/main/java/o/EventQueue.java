/*
 * Interface that extends the raw Queue type and adds no members of its own.
 */
package o;

import java.util.Queue;

public interface EventQueue extends Queue {
}
