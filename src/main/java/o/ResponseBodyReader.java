/*
 * Package-private interface that extends BaseReader and adds no methods.
 */
package o;

interface ResponseBodyReader extends BaseReader {
}
