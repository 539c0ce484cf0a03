/*
 * wrap returns a ThreeItemList or OneItemList unchanged. It wraps other Serializable lists in a
 * OneItemList and all remaining lists in a ThreeItemList. singleton builds a SingletonList whose
 * one element may be null.
 */
package o;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ImmutableLists {
  public static <T> ImmutableList<T> wrap(ImmutableList<T> list) {
    // Checking the wrapper types first means a list that is already wrapped is never wrapped a
    // second time.
    if ((list instanceof ThreeItemList)) {
      return list;
    }
    if ((list instanceof OneItemList)) {
      return list;
    }
    if ((list instanceof Serializable)) {
      return new OneItemList<>(list);
    }
    return new ThreeItemList<>(list);
  }

  public static <T> ImmutableList<T> singleton(@NullableDecl T value) {
    return new SingletonList<>(value);
  }
}
