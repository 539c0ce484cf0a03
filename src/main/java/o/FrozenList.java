/*
 * Declares a random-access list that can be frozen, with a query for that state and an index
 * lookup returning another such list.
 */
package o;

import java.util.List;
import java.util.RandomAccess;

public interface FrozenList<E> extends List<E>, RandomAccess {

    void freeze();

    boolean isFrozen();

    FrozenList<E> at(int index);
}
