package o;

/**
 * A page's registration for results that may arrive after the page is gone. Once released,
 * whoever delivers to it drops the result.
 */
public class Registrar {

    public volatile boolean released = false;
}
