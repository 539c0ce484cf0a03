/*
 * Two queue orders: FIFO takes the oldest entry first, and LIFO takes the newest.
 */
package o;

public enum QueueOrder {
    FIFO,
    LIFO
}
