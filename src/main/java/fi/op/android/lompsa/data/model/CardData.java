/*
 * Serializable card model with one private int field and a nested enum of four card types.
 */
package fi.op.android.lompsa.data.model;

import java.io.Serializable;

/**
 * Holds card data
 */
public final class CardData implements Serializable {

    private int read;

    public enum CardType {UNKNOWN, DEBITCREDIT, DEBIT, CREDIT}
}
