/*
 * Instantiable subclass of UtilityFunctionsBase with only a no-argument constructor.
 */
package app;

class UtilityFunctions extends UtilityFunctionsBase {
    public UtilityFunctions() {
    }
}
