/*
 * Picks a PrettyPrinterInitializer by code: 1 gives RequestBodyInitializer, while 0, negatives and
 * any other value give EmptyInitializer.
 */
package common;

public final class InitializerFactory {
    public static PrettyPrinterInitializer create(int i) {
        if (i != 0) {
            return i != 1 ? new EmptyInitializer() : new RequestBodyInitializer();
        } else {
            return new EmptyInitializer();
        }
    }
}
