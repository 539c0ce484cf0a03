/*
 * Holds two tables, indexed by GroupResolver.GroupState ordinal, that number the same two states
 * in opposite order. The first maps EXISTING_GROUP_NO_MEMBERS to 1 and NEW_GROUP to 2, the second
 * does the reverse, and other states read 0.
 */
package o;

public final class GroupSwitchMaps {

    public static final int[] $SwitchMap$o$getStartTimestampMillis$write = new int[GroupResolver.GroupState.values().length];
    public static final int[] GROUP_STATE_SWITCH_MAP;

    static {
        $SwitchMap$o$getStartTimestampMillis$write[GroupResolver.GroupState.EXISTING_GROUP_NO_MEMBERS.ordinal()] = 1;
        $SwitchMap$o$getStartTimestampMillis$write[GroupResolver.GroupState.NEW_GROUP.ordinal()] = 2;
        GROUP_STATE_SWITCH_MAP = new int[GroupResolver.GroupState.values().length];
        GROUP_STATE_SWITCH_MAP[GroupResolver.GroupState.NEW_GROUP.ordinal()] = 1;
        GROUP_STATE_SWITCH_MAP[GroupResolver.GroupState.EXISTING_GROUP_NO_MEMBERS.ordinal()] = 2;
    }
}
