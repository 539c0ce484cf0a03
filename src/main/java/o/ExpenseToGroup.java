/*
 * Value object for an expense amount and message being assigned to a group. It also carries
 * mutable UI flags: the group state that applies, whether the add-expense dialog was shown and
 * whether initialisation ran. It records whether the expense came from a receipt or a push. The
 * only public constructor takes amount and message and fills the rest with defaults. equals,
 * hashCode and toString cover all seven fields, so changing a mutable field changes equality and
 * the hash.
 */
package o;

public final class ExpenseToGroup {
  public final double amount;
  public final String message;
  /**
   * The shown constructors only ever set this to null, yet equals and hashCode still include it.
   */
  private final String payer;
  public State state;
  public boolean addExpenseDialogShown;
  public boolean initDone;
  public MessageFrom messageFrom;

  /**
   * A null message, state or messageFrom makes the Kotlin null checks throw; payer may be null.
   */
  private ExpenseToGroup(final double amount, final String message, final String payer, final State state, final boolean addExpenseDialogShown, final boolean initDone, final MessageFrom messageFrom) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageFrom, "messageFrom");
    this.amount = amount;
    this.message = message;
    this.payer = payer;
    this.state = state;
    this.addExpenseDialogShown = addExpenseDialogShown;
    this.initDone = initDone;
    this.messageFrom = messageFrom;
  }

  /**
   * The byte parameter only makes this signature distinct; it supplies no payer, NONE, false,
   * false and RECEIPT.
   */
  private ExpenseToGroup(final double amount, final String message,
      final byte b) {
    this(amount, message, null, State.NONE, false, false, MessageFrom.RECEIPT);
  }

  public ExpenseToGroup(final double amount, final String message) {
    this(amount, message, (byte) 0);
  }

  @Override public boolean equals(final Object other) {
    if (this != other) {
      if (other instanceof ExpenseToGroup) {
        final ExpenseToGroup expenseToGroup = (ExpenseToGroup) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit-based hash below.
        if (Double.compare(this.amount, expenseToGroup.amount) != 0
            || !kotlin.jvm.internal.Intrinsics.areEqual(this.message, expenseToGroup.message)
            || !kotlin.jvm.internal.Intrinsics.areEqual(this.payer, expenseToGroup.payer)
            || !kotlin.jvm.internal.Intrinsics.areEqual(this.state, expenseToGroup.state)
            || this.addExpenseDialogShown != expenseToGroup.addExpenseDialogShown
            || this.initDone != expenseToGroup.initDone
            || !kotlin.jvm.internal.Intrinsics.areEqual(this.messageFrom, expenseToGroup.messageFrom)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  @Override public int hashCode() {
    final long doubleToLongBits = Double.doubleToLongBits(this.amount);
    // Folds the 64 bits into an int as Double.hashCode does; for example, 1.0 has bits
    // 0x3FF0000000000000, giving 0x3FF00000.
    final int n = (int) (doubleToLongBits ^ doubleToLongBits >>> 32);
    final String message = this.message;
    int hashCode = 0;
    int hashCode2;
    if (message != null) {
      hashCode2 = message.hashCode();
    } else {
      hashCode2 = 0;
    }
    // Each field adds to a running hash with multiplier 31, and a null field contributes 0.
    final int n2 = (n * 31 + hashCode2) * 31;
    final String payer = this.payer;
    int hashCode3;
    if (payer != null) {
      hashCode3 = payer.hashCode();
    } else {
      hashCode3 = 0;
    }
    final int n3 = (n2 + hashCode3) * 31;
    final State state = this.state;
    int hashCode4;
    if (state != null) {
      hashCode4 = state.hashCode();
    } else {
      hashCode4 = 0;
    }
    final int n4 = (n3 + hashCode4) * 31;
    final boolean addExpenseDialogShown = this.addExpenseDialogShown;
    int n5 = 1;
    int n6;
    // Booleans contribute 1 for true and 0 for false.
    if ((n6 = (addExpenseDialogShown ? 1 : 0)) != 0) {
      n6 = 1;
    }
    final int n7 = (n4 + n6) * 31;
    final boolean initDone = this.initDone;
    if ((n6 = (initDone ? 1 : 0)) != 0) {
      n6 = n5;
    }
    final int n8 = (n7 + n6) * 31;
    final MessageFrom messageFrom = this.messageFrom;
    if (messageFrom != null) {
      hashCode = messageFrom.hashCode();
    }
    return n8 + hashCode;
  }

  @Override public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("ExpenseToGroup(amount=");
    sb.append(this.amount);
    sb.append(", message=");
    sb.append((Object) this.message);
    sb.append(", payer=");
    sb.append((Object) this.payer);
    sb.append(", state=");
    sb.append(this.state);
    sb.append(", addExpenseDialogShown=");
    sb.append(this.addExpenseDialogShown);
    sb.append(", initDone=");
    sb.append(this.initDone);
    sb.append(", messageFrom=");
    sb.append(this.messageFrom);
    sb.append(")");
    return sb.toString();
  }

  public enum MessageFrom {
    RECEIPT,
    PUSH
  }

  public enum State {
    NONE,
    NEW_GROUP,
    EXISTING_GROUP,
    EXISTING_GROUP_NO_MEMBERS
  }
}
