package o;

import java.util.List;

import common.ListItemBase;

/**
 * One section of a sectioned list (ModuleAdapter): its rows, the first usually a header.
 */
public final class Module {
    public List<ListItemBase> items;
}
