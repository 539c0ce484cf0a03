/*
 * Worker adds nothing of its own; all its behavior comes from BaseWorker.
 */
package app;

public class Worker extends BaseWorker {
}
