/*
 * Each field is read from the JSON key in its annotation; receivers is a list of ReceiverEntry
 * objects.
 */
package o;

import java.util.List;

/**
 *
 *  Split payment receiver settings.
 *
 */
public class ReceiverSettings {

    @SerializedName(value = "is_creator_included")
    public boolean isCreatorIncluded;

    /**
     * Primitive int, so it reads 0 when the key is absent.
     */
    @SerializedName(value = "creator_amount")
    public int creatorAmount;

    @SerializedName(value = "receivers")
    public List<ReceiverEntry> receivers;

}
