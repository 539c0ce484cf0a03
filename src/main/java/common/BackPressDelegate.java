package common;

/**
 * Runs the framework's own back handling, bypassing a page-aware onBackPressed.
 */
public interface BackPressDelegate {

    void execute();
}
