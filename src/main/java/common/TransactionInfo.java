/*
 * Gson model whose state defaults to PAID's ordinal and affects_balance to true. text is
 * transient, so Gson skips it.
 */
package common;

import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.data.enums.TransactionState;

public class TransactionInfo {
  @SerializedName(value = "state")
  private int state = TransactionState.PAID.ordinal();
  
  @SerializedName(value = "affects_balance")
  private boolean affectsBalance = true;
  
  private transient String text = "";
}
