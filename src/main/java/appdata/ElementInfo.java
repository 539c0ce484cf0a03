/*
 * Holds one element's per-app record in mutable fields and tracks, with a single dirty flag,
 * whether any stored value has changed since the last clearDirty() call. Every getter and setter
 * consults the document's access guard before reading or writing a field. Setters compare the old
 * and new values and can only raise the flag, so changes pile up until a caller clears it. Title,
 * namespace and display name turn empty strings into null before comparing, attribute lists are
 * copied when they change, and advanceIndex bumps the index, wrapping to zero with a logged
 * warning.
 */
package appdata;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private and final; each instance is bound for life to one document and one appId, both
 * fixed at construction.
 */
final class ElementInfo {
    private long startOffset;
    private long endOffset;
    // Set whenever a stored value changes; cleared by clearDirty().
    private boolean dirty;
    private long lineNumber;
    private String title;
    private List<String> attributes;
    private String namespace;
    private long revision;
    private long parentId;
    private long childId;
    private long siblingId;
    private String key;
    private long index;
    private String value;
    private long position;
    private long sequence;
    private String type;
    private long depth;
    private long flags;
    private long order;
    private boolean selfClosing;
    private String text;
    private long namespaceId;
    /**
     * Boxed so that null is a third state, distinct from both true and false; setExplicit compares
     * it with Equality.areEqual rather than !=.
     */
    private Boolean explicit;
    private boolean open;
    private String label;
    private String moduleName;
    private boolean hasChildren;
    private long firstChildId;
    private long lastChildId;
    private String displayName;
    /**
     * Source of the access guard that every accessor calls, and of the logger that advanceIndex
     * writes to on wrap-around.
     */
    private final DocumentCallbackAdapter document;
    /**
     * Passed through Checks.checkNotEmpty in the constructor, never reassigned, and attached to
     * the overflow warning so the log names the affected app.
     */
    private final String appId;

    /**
     * Both arguments go through Checks before anything is stored; the new instance starts clean,
     * with dirty false and numeric fields at zero.
     */
    ElementInfo(DocumentCallbackAdapter document, String appId) {
        Checks.checkNotNull(document);
        Checks.checkNotEmpty(appId);
        this.document = document;
        this.appId = appId;
        // Reads the just-assigned field, so it has to follow the assignment; the guard runs only
        // after both argument checks have passed.
        this.document.getAccessGuard().checkAccess();
    }

    public final boolean isDirty() {
        document.getAccessGuard().checkAccess();
        return dirty;
    }

    public final void clearDirty() {
        document.getAccessGuard().checkAccess();
        dirty = false;
    }

    public final String getAppId() {
        document.getAccessGuard().checkAccess();
        return appId;
    }

    public final String getModuleName() {
        document.getAccessGuard().checkAccess();
        return moduleName;
    }

    public final void setModuleName(String moduleName) {
        document.getAccessGuard().checkAccess();
        // The compound OR means a later setter call that writes back an unchanged value cannot
        // lower a flag raised earlier; only clearDirty() resets it.
        dirty |= !Equality.areEqual(this.moduleName, moduleName);
        this.moduleName = moduleName;
    }

    public final String getDisplayName() {
        document.getAccessGuard().checkAccess();
        return displayName;
    }

    public final void setDisplayName(String displayName) {
        document.getAccessGuard().checkAccess();
        // Normalising first means setDisplayName("") while displayName is null compares null with
        // null, so the flag is left as it was and null is what gets stored.
        displayName = TextUtils.isEmpty(displayName) ? null : displayName;
        dirty |= !Equality.areEqual(this.displayName, displayName);
        this.displayName = displayName;
    }

    public final String getTitle() {
        document.getAccessGuard().checkAccess();
        return title;
    }

    public final void setTitle(String title) {
        document.getAccessGuard().checkAccess();
        // Same empty-to-null rule as setDisplayName, so getTitle never returns an empty string.
        title = TextUtils.isEmpty(title) ? null : title;
        dirty |= !Equality.areEqual(this.title, title);
        this.title = title;
    }

    public final String getNamespace() {
        document.getAccessGuard().checkAccess();
        return namespace;
    }

    public final void setNamespace(String namespace) {
        document.getAccessGuard().checkAccess();
        namespace = TextUtils.isEmpty(namespace) ? null : namespace;
        dirty |= !Equality.areEqual(this.namespace, namespace);
        this.namespace = namespace;
    }

    public final String getKey() {
        document.getAccessGuard().checkAccess();
        return key;
    }

    public final void setKey(String key) {
        document.getAccessGuard().checkAccess();
        // Unlike setTitle, no empty-to-null step here, so an empty key and a null key are stored
        // and compared as different values.
        dirty |= !Equality.areEqual(this.key, key);
        this.key = key;
    }

    public final String getValue() {
        document.getAccessGuard().checkAccess();
        return value;
    }

    public final void setValue(String value) {
        document.getAccessGuard().checkAccess();
        dirty |= !Equality.areEqual(this.value, value);
        this.value = value;
    }

    public final long getPosition() {
        document.getAccessGuard().checkAccess();
        return position;
    }

    public final void setPosition(long position) {
        document.getAccessGuard().checkAccess();
        // Primitive fields are compared with !=; setting 7 over a stored 7 leaves dirty untouched.
        dirty |= this.position != position;
        this.position = position;
    }

    public final long getDepth() {
        document.getAccessGuard().checkAccess();
        return depth;
    }

    public final void setDepth(long depth) {
        document.getAccessGuard().checkAccess();
        dirty |= this.depth != depth;
        this.depth = depth;
    }

    public final String getType() {
        document.getAccessGuard().checkAccess();
        return type;
    }

    public final void setType(String type) {
        document.getAccessGuard().checkAccess();
        dirty |= !Equality.areEqual(this.type, type);
        this.type = type;
    }

    public final long getSequence() {
        document.getAccessGuard().checkAccess();
        return sequence;
    }

    public final void setSequence(long sequence) {
        document.getAccessGuard().checkAccess();
        dirty |= this.sequence != sequence;
        this.sequence = sequence;
    }

    public final String getLabel() {
        document.getAccessGuard().checkAccess();
        return label;
    }

    public final void setLabel(String label) {
        document.getAccessGuard().checkAccess();
        dirty |= !Equality.areEqual(this.label, label);
        this.label = label;
    }

    public final long getOrder() {
        document.getAccessGuard().checkAccess();
        return order;
    }

    public final void setOrder(long order) {
        document.getAccessGuard().checkAccess();
        dirty |= this.order != order;
        this.order = order;
    }

    public final long getFlags() {
        document.getAccessGuard().checkAccess();
        return flags;
    }

    public final void setFlags(long flags) {
        document.getAccessGuard().checkAccess();
        dirty |= this.flags != flags;
        this.flags = flags;
    }

    public final long getRevision() {
        document.getAccessGuard().checkAccess();
        return revision;
    }

    public final void setRevision(long revision) {
        document.getAccessGuard().checkAccess();
        dirty |= this.revision != revision;
        this.revision = revision;
    }

    public final boolean isSelfClosing() {
        document.getAccessGuard().checkAccess();
        return selfClosing;
    }

    public final void setSelfClosing(boolean selfClosing) {
        document.getAccessGuard().checkAccess();
        dirty |= this.selfClosing != selfClosing;
        this.selfClosing = selfClosing;
    }

    /**
     * The only setter whose input is range-checked.
     */
    public final void setIndex(long index) {
        // Runs before the access check, so a negative argument is rejected by Checks.checkArgument
        // even when access would also be refused.
        Checks.checkArgument(index >= 0);
        document.getAccessGuard().checkAccess();
        dirty |= this.index != index;
        this.index = index;
    }

    public final long getIndex() {
        document.getAccessGuard().checkAccess();
        return index;
    }

    public final long getLastChildId() {
        document.getAccessGuard().checkAccess();
        return lastChildId;
    }

    public final void setLastChildId(long lastChildId) {
        document.getAccessGuard().checkAccess();
        dirty |= this.lastChildId != lastChildId;
        this.lastChildId = lastChildId;
    }

    public final long getLineNumber() {
        document.getAccessGuard().checkAccess();
        return lineNumber;
    }

    public final void setLineNumber(long lineNumber) {
        document.getAccessGuard().checkAccess();
        dirty |= this.lineNumber != lineNumber;
        this.lineNumber = lineNumber;
    }

    public final void advanceIndex() {
        document.getAccessGuard().checkAccess();
        // Computed in long, so the increment itself cannot overflow for any index up to
        // Integer.MAX_VALUE. For example, 5 becomes 6, while 2147483647 becomes 2147483648, which
        // exceeds Integer.MAX_VALUE and takes the wrap branch.
        long newIndex = index + 1;
        // Wraps back to zero once the index no longer fits in an int.
        if (newIndex > Integer.MAX_VALUE) {
            // The warning carries appId through LogValue.of so the wrap can be traced to one app.
            document.getLogger().warning().log("Bundle index overflow. appId", LogValue.of(appId));
            newIndex = 0;
        }
        // Set without a comparison, because the index always moves, either up by one or back to
        // zero.
        dirty = true;
        index = newIndex;
    }

    public final long getFirstChildId() {
        document.getAccessGuard().checkAccess();
        return firstChildId;
    }

    public final void setFirstChildId(long firstChildId) {
        document.getAccessGuard().checkAccess();
        dirty |= this.firstChildId != firstChildId;
        this.firstChildId = firstChildId;
    }

    public final long getParentId() {
        document.getAccessGuard().checkAccess();
        return parentId;
    }

    public final void setParentId(long parentId) {
        document.getAccessGuard().checkAccess();
        dirty |= this.parentId != parentId;
        this.parentId = parentId;
    }

    public final long getSiblingId() {
        document.getAccessGuard().checkAccess();
        return siblingId;
    }

    public final void setSiblingId(long siblingId) {
        document.getAccessGuard().checkAccess();
        dirty |= this.siblingId != siblingId;
        this.siblingId = siblingId;
    }

    public final long getChildId() {
        document.getAccessGuard().checkAccess();
        return childId;
    }

    public final void setChildId(long childId) {
        document.getAccessGuard().checkAccess();
        dirty |= this.childId != childId;
        this.childId = childId;
    }

    public final long getStartOffset() {
        document.getAccessGuard().checkAccess();
        return startOffset;
    }

    public final void setStartOffset(long startOffset) {
        document.getAccessGuard().checkAccess();
        dirty |= this.startOffset != startOffset;
        this.startOffset = startOffset;
    }

    public final long getEndOffset() {
        document.getAccessGuard().checkAccess();
        return endOffset;
    }

    public final void setEndOffset(long endOffset) {
        document.getAccessGuard().checkAccess();
        dirty |= this.endOffset != endOffset;
        this.endOffset = endOffset;
    }

    public final String getText() {
        document.getAccessGuard().checkAccess();
        return text;
    }

    /**
     * Hands over the current text and leaves null behind in one call, so a second takeText() right
     * after returns null.
     */
    public final String takeText() {
        document.getAccessGuard().checkAccess();
        String result = text;
        // Goes through setText rather than assigning the field, so the dirty flag follows the same
        // comparison rule as any other text change.
        setText(null);
        return result;
    }

    public final void setText(String text) {
        document.getAccessGuard().checkAccess();
        // No empty-to-null normalisation, so an empty string is kept as given.
        dirty |= !Equality.areEqual(this.text, text);
        this.text = text;
    }

    public final long getNamespaceId() {
        document.getAccessGuard().checkAccess();
        return namespaceId;
    }

    public final void setNamespaceId(long namespaceId) {
        document.getAccessGuard().checkAccess();
        dirty |= this.namespaceId != namespaceId;
        this.namespaceId = namespaceId;
    }

    public final boolean isOpen() {
        document.getAccessGuard().checkAccess();
        return open;
    }

    public final void setOpen(boolean open) {
        document.getAccessGuard().checkAccess();
        dirty |= this.open != open;
        this.open = open;
    }

    public final boolean hasChildren() {
        document.getAccessGuard().checkAccess();
        return hasChildren;
    }

    public final void setHasChildren(boolean hasChildren) {
        document.getAccessGuard().checkAccess();
        dirty |= this.hasChildren != hasChildren;
        this.hasChildren = hasChildren;
    }

    public final Boolean getExplicit() {
        document.getAccessGuard().checkAccess();
        return explicit;
    }

    public final void setExplicit(Boolean explicit) {
        document.getAccessGuard().checkAccess();
        dirty |= !Equality.areEqual(this.explicit, explicit);
        this.explicit = explicit;
    }

    public final List<String> getAttributes() {
        document.getAccessGuard().checkAccess();
        // Returns the held list itself rather than a copy; edits made through it change this
        // record without raising dirty.
        return attributes;
    }

    public final void setAttributes(List<String> attributes) {
        document.getAccessGuard().checkAccess();
        // Compared with Equality.listsEqual rather than by reference, so passing a different list
        // with equal contents neither copies nor raises the flag.
        if (!Equality.listsEqual(this.attributes, attributes)) {
            dirty = true;
            // Copies into a new ArrayList so that later changes to the caller's list do not reach
            // this record; a null argument is stored as null.
            this.attributes = attributes != null ? new ArrayList<>(attributes) : null;
        }
    }
}
