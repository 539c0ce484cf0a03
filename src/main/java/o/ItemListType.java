/*
 * Names List<Item> as a TypeToken subclass, whose generic superclass keeps the type argument
 * available at runtime.
 */
package o;

import java.util.List;

public final class ItemListType extends TypeToken<List<Item>> {
}
