/*
 * A status flag whose isSet check always reports true.
 */
package common;

final class DeepLinkSuccess extends StatusFlag {
    @Override
    final boolean isSet() {
        return true;
    }
}
