/*
 * Looks up a Long by key and writes an R$styleable value.
 */
package o;

public interface Setter {
    Long read(String key);

    void write(R$styleable styleable);
}
