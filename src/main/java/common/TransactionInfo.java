package common;

import fi.op.android.lompsa.data.enums.TransactionState;

public class TransactionInfo {
  @SerializedKey(write = "state")
  private int state = TransactionState.PAID.ordinal();
  
  @SerializedKey(write = "affects_balance")
  private boolean affectsBalance = true;
  
  /**
   * Transient, so Java serialization skips it.
   */
  private transient String text = "";
}
