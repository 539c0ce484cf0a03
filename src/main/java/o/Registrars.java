package o;

/**
 * Releases registrations when their owner goes away.
 */
public final class Registrars {

    private Registrars() {
    }

    public static void release(Registrar registrar) {
        registrar.released = true;
    }
}
