/*
 * Empty class with only a public no-argument constructor.
 */
package o;

class TwitterAction {
    public TwitterAction() {
    }
}
