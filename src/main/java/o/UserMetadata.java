/*
 * Holds one mutable CrashlyticsController$8 value supplied at construction.
 */
package o;

public class UserMetadata {
    public CrashlyticsController$8 value;

    public UserMetadata(CrashlyticsController$8 value) {
        this.value = value;
    }
}
