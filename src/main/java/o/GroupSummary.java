/*
 * JSON model of a group, with its shares, amounts, owner, items and messages mapped through
 * JsonField names. The enabled flag carries no annotation and starts false.
 */
package o;

import java.util.Iterator;
import java.util.List;

public class GroupSummary {
    @JsonField(name = "state")
    Integer state;
    @JsonField(name = "optional_message")
    String optionalMessage;
    @JsonField(name = "received_shares")
    public Integer receivedShares;
    @JsonField(name = "total_amount")
    public Integer totalAmount;
    @JsonField(name = "items")
    public List<GroupItem> items;
    @JsonField(name = "total_shares")
    public Integer totalShares;
    @JsonField(name = "owner_amount")
    public Integer ownerAmount;
    @JsonField(name = "id")
    public String id;
    @JsonField(name = "image_url")
    public String imageUrl;
    @JsonField(name = "thumbnail_url")
    String thumbnailUrl;
    @JsonField(name = "owner")
    Object owner;
    @JsonField(name = "timestamp")
    public Long timestamp;
    @JsonField(name = "message")
    public String message;
    public boolean enabled = false;

    /**
     * Counts items whose details are present and whose status is above 2. For example, statuses 1,
     * 3 and 5 plus one item without details give 2. A null items list, or a null status on an item
     * that has details, throws NullPointerException.
     */
    public final int countValidItems() {
        int count = 0;
        Iterator<GroupItem> iterator = this.items.iterator();

        while (iterator.hasNext()) {
            GroupItem item = iterator.next();
            if (item.details != null && item.details.status.intValue() > 2) {
                ++count;
            }
        }

        return count;
    }
}
