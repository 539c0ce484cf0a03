/*
 * Interface for work run through one no-argument execute call.
 */
package shared;

public interface SimpleTask {
    void execute();
}
