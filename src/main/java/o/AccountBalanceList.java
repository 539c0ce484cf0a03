/*
 * Fixes GetServiceRequest's type argument to a list of CrashlyticsController$5 values and adds no
 * members.
 */
package o;

import java.util.List;

public final class AccountBalanceList extends GetServiceRequest<List<CrashlyticsController$5>> {}
