/*
 * Generic interface with type parameters F and T and no methods.
 */
package o;

public interface TypeConverter<F, T> {


}
