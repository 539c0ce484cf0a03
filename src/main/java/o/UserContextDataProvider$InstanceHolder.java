/*
 * Abstract factory base whose input and output types are the same T; it passes its keyframe list
 * to the parent.
 */
package o;

import java.util.List;

abstract class UserContextDataProvider$InstanceHolder<T> extends SignerFactory<T, T> {
    UserContextDataProvider$InstanceHolder(List<? extends CognitoUser$3$2<T>> list) {
        super(list);
    }
}
