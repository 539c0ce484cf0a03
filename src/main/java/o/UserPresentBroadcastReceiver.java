/*
 * A step that keeps a view binding and a transient contact, and on release hands the contact to
 * the ItemReleaser found in that binding. The one-argument constructor takes the binding from the
 * contact item, or null when the item is null. getBinding passes the stored binding through
 * AirshipMessagePage.checkNotNull before returning it.
 */
package o;

public abstract class UserPresentBroadcastReceiver extends BaseStep {
    public transient ContactItem<Object> contact;
    public final TransactionItem_ViewBinding viewBinding;

    public UserPresentBroadcastReceiver(ContactItem<Object> childClass) {
        this(childClass, childClass != null ? childClass.getBinding() : null);
    }

    public UserPresentBroadcastReceiver(ContactItem<Object> childClass, TransactionItem_ViewBinding childCopy) {
        super(childClass);
        this.viewBinding = childCopy;
    }

    @Override // o.BaseStep
    public final TransactionItem_ViewBinding getBinding() {
        TransactionItem_ViewBinding immutableChildList = this.viewBinding;
        AirshipMessagePage.checkNotNull(immutableChildList);
        return immutableChildList;
    }

    @Override // o.BaseStep
    protected final void release() {
        ContactItem<Object> transaction = this.contact;
        // The releaser is skipped when no contact is set or when the contact is this step itself;
        // either way, contact is then set to RELEASED.
        if (transaction != null && transaction != this) {
            TransactionItem_ViewBinding childList = this.viewBinding;
            AirshipMessagePage.checkNotNull(childList);
            TransactionItem_ViewBinding.Element element = childList.get((TransactionItem_ViewBinding.Key) ItemReleaser.KEY);
            AirshipMessagePage.checkNotNull(element);
            ((ItemReleaser) element).releaseItem(transaction);
        }
        this.contact = (ContactItem) LompsaLocaleBroadcastReceiver.RELEASED;
    }
}
