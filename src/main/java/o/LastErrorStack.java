/*
 * Declares a ValueMapper from Integer values to ResponseModel.Entry.Kind; the class body adds no
 * members of its own.
 */
package o;

final class LastErrorStack implements ValueMapper<Integer, ResponseModel.Entry.Kind> {

}
