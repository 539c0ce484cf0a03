/*
 * Supplies start, end and current times as long values.
 */
package o;

public interface TimeSource
{
    long getStartTime();
    
    long getEndTime();
    
    long getCurrentTime();
}
