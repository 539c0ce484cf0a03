/*
 * Null-tolerant equality: the same reference or two nulls are equal, and otherwise obj's equals
 * decides.
 */
package o;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ObjectUtils extends ObjectUtilsBase {
    public static boolean equal(
            @NullableDecl Object obj, @NullableDecl Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }
}
