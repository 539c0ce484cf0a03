package o;

import java.util.Arrays;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Builds a string such as Name{a=1, b=true} from name/value pairs in the order they were added.
 * Pairs live in a singly linked list whose head is an empty sentinel, so each add appends at the
 * tail in constant time. toString walks the list from the node after the head.
 */
public final class ToStringHelper {
  private final String className;
  private final NameValueHolder holderHead;
  private NameValueHolder holderTail;
  private boolean omitNullValues;

  ToStringHelper(String className) {
    // Head and tail start as the same sentinel node, which never holds a value.
    this.holderTail = this.holderHead = new NameValueHolder();
    this.omitNullValues = false;
    this.className = NullChecks.checkNotNull(className);
  }

  public final ToStringHelper add(String n, boolean v) {
    return this.addHolder(n, String.valueOf(v));
  }

  public final ToStringHelper add(String n, float v) {
    return this.addHolder(n, String.valueOf(v));
  }

  public final ToStringHelper add(String n, int v) {
    return this.addHolder(n, String.valueOf(v));
  }

  @Override
  public final String toString() {
    StringBuilder builder =
        new StringBuilder(32).append((this.className)).append('{');
    // The separator is empty before the first entry and ", " afterwards, so no leading comma
    // appears.
    String separatorStr = "";
    for (NameValueHolder holder = this.holderHead.next;
        holder != null;
        holder = holder.next) {
      Object object = holder.value;
      builder.append(separatorStr);
      separatorStr = ", ";
      // An entry without a name prints its value alone.
      if (holder.name != null) {
        builder.append(holder.name)
            .append('=');
      }
      if (object != null && object.getClass().isArray()) {
        // Wrap the array so nested arrays print their contents, then drop the outer brackets
        object = Arrays.deepToString(new Object[] {object});
        // For example, an int array {1, 2} becomes "[[1, 2]]" from deepToString and is trimmed to
        // "[1, 2]".
        builder.append(((String) object).substring(1, ((String) object).length() - 1));
        continue;
      }
      builder.append(object);
    }
    return (builder.append('}')).toString();
  }

  private final ToStringHelper addHolder(String n, @NullableDecl Object v) {
    NameValueHolder holder = new NameValueHolder();
    // The new node is linked after the current tail and then becomes the tail, so toString sees
    // entries in the order they were added.
    this.holderTail = (this.holderTail.next = holder);
    holder.value = v;
    holder.name =
        NullChecks.checkNotNull(n);
    return this;
  }
}
