package o;

import java.util.List;

import common.Transaction;
import fi.op.android.lompsa.data.BaseResponse;

/**
 * The transactions asked (TransactionRequest: the one with the id).
 */
public class TransactionResponse extends BaseResponse {
    public List<Transaction> transactions;
}
