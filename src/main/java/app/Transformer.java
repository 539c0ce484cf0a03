/*
 * Maps one object to another through a single apply method.
 */
package app;

interface Transformer {
    Object apply(Object input);
}
