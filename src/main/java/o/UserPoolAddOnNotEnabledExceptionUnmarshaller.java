/*
 * An interface that reports a minimum count and a maximum count as ints.
 */
package o;

public interface UserPoolAddOnNotEnabledExceptionUnmarshaller {
    int getMaxCount();

    int getMinCount();
}
