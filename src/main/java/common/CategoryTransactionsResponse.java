/*
 * Response body of CategoryTransactionsRequest. CategoryTransactionsAdapter treats null
 * transactions as empty.
 */
package common;

import java.util.List;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * Transactions, the latest first.
 */
public class CategoryTransactionsResponse extends BaseResponse {
    public List<Transaction> transactions;
}
