/*
 * Holds one GroupInfo in a public, reassignable field set by the constructor.
 */
package o;

public class GroupHolder {

    public GroupInfo groupInfo;

    public GroupHolder(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

}
