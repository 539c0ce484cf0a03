/*
 * Lets the user choose which contacts belong to a payment group, keeping a running list that
 * starts with the user's own entry and the group's other members. Text typed in the search box
 * drives a contact selector, and a "use number" button appears when the text is a valid phone
 * number. Picks from the selector, and taps on the horizontal member strip, go through
 * setContactSelected or confirmRemoveContact, which keep selectedContacts, the selector and
 * GroupMemberAdapter in step. Removing someone with open expense shares, or someone who was a
 * member at the start, first asks for confirmation in a dialog. Continue compares the phone list
 * with the one captured at construction and sends an add-members request only when it differs.
 */
package fi.op.android.lompsa.page.paymentgroups

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import common.Contact
import common.PhoneUtils
import core.ApiClient
import core.UserSession
import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.page.Page
import fi.op.android.lompsa.pagecontent.PageContent
import fi.op.android.lompsa.widget.LompsaDefaultButton
import fi.op.android.lompsa.widget.LompsaScrollView
import fi.op.android.lompsa.widget.PDialog
import fi.op.android.lompsa.widget.payment.ContactSearchBox
import fi.op.android.lompsa.widget.payment.PaymentContactSelector2
import common.ServiceLocator
import o.BaseModel
import o.ContactsRepository
import o.PaymentContactsModel
import o.Layout
import o.Expense
import o.GroupInfo
import o.GroupMember
import o.GroupMemberAdapter
import o.GroupModel
import o.PermissionHelper
import o.PermissionHelper.PermissionGroup as PermissionType
import o.RecentContactsFetchedEvent
import o.PermissionsGrantedEvent
import o.SplitParticipant
import org.greenrobot.eventbus.Subscribe
import java.math.BigInteger

/**
 * Page content for selecting the members of a payment group.
 */
@Layout(2131558713)
class GroupMemberSelectionContent(page: Page?, var paymentGroup: GroupInfo, private val members: List<Expense>?) : PageContent(page) {
    /**
     * Horizontal strip of chosen members; its layout manager and memberAdapter are attached in
     * onViewCreated.
     */
    lateinit var mBillSplitContacts: RecyclerView

    lateinit var contactSearchBox: ContactSearchBox

    /**
     * Hidden until the search text is a valid phone number; a click adds that number through
     * addPhoneNumber.
     */
    lateinit var useNumberButton: Button

    lateinit var lompsaScrollView: LompsaScrollView

    lateinit var mContactsFrame: FrameLayout

    lateinit var mBillSplitContinue: ConstraintLayout

    lateinit var mContinueButton: LompsaDefaultButton

    /**
     * Contact picker with multi-selection turned on in onViewCreated; its listener routes
     * CONTACT_SELECTED and CONTACT_UNSELECTED events.
     */
    lateinit var paymentContactSelector: PaymentContactSelector2

    /**
     * Permission prompt shown in place of the selector by setContactPermissionVisibility(true);
     * its settings button uses the permission click listener below.
     */
    lateinit var mContactsPermission: ConstraintLayout

    lateinit var mPaymentFlowEditor: ConstraintLayout

    /**
     * Created in onViewCreated; the methods that dereference it with !! must only run after that.
     */
    var memberAdapter: GroupMemberAdapter? = null
    /**
     * Set to the chosen contact's phone on CONTACT_SELECTED, or to an empty string when that event
     * carries no contact.
     */
    private var selectedPhone: String? = null
    /**
     * Latest trimmed search text; addPhoneNumber builds a contact from it, and
     * onPivoContactsChangedEvent reruns the search with it.
     */
    private var searchText: String = ""
    /**
     * Backing list for the member strip, handed to memberAdapter by reference; loadSelfContact
     * puts the user's own entry at index 0, and insertContact replaces entries by position, so
     * order matters.
     */
    val selectedContacts: MutableList<Contact> = mutableListOf()
    private var hasContactsPermission: Boolean = false
    private var initialized = false
    /**
     * Member phone numbers captured at construction; continue compares against them, and
     * confirmRemoveContact asks before dropping any of them.
     */
    private var initialPhones: List<String>


    private val searchListener = object : ContactSearchBox.SearchListener {
        override fun onSearchEvent(box: ContactSearchBox, event: ContactSearchBox.SearchListener.SearchEvent?) {
            // The predicate trims every character up to and including a space from both ends, so
            // leading tabs or control characters go too.
            val searchText = box.searchEditText.text.toString().trim { it <= ' ' }
            if (event != null) {
                when (event) {
                    ContactSearchBox.SearchListener.SearchEvent.SEARCH_TEXT_CHANGE_READY -> {
                        this@GroupMemberSelectionContent.searchText = searchText
                        when {
                            // The length test counts inner spaces, but validation uses the text
                            // with spaces removed; for example "040 123 4567" passes the length
                            // test and is checked as "0401234567".
                            this@GroupMemberSelectionContent.searchText.isNotEmpty() &&
                                    this@GroupMemberSelectionContent.searchText.length > 3 &&
                                    PhoneUtils.isValidNumber(this@GroupMemberSelectionContent.searchText.replace(" ", "", ignoreCase = false)) -> {
                                // The button label is a localized string followed by the typed
                                // text.
                                this@GroupMemberSelectionContent.useNumberButton.text = (this@GroupMemberSelectionContent.context.getString(2131887200) + " " + this@GroupMemberSelectionContent.searchText)
                                this@GroupMemberSelectionContent.useNumberButton.visibility = View.VISIBLE
                                // The listener is set again on each change, but addPhoneNumber
                                // reads the searchText field at click time, not this captured
                                // value.
                                this@GroupMemberSelectionContent.useNumberButton.setOnClickListener { addPhoneNumber() }
                            }

                            else -> {
                                this@GroupMemberSelectionContent.useNumberButton.text = ""
                                this@GroupMemberSelectionContent.useNumberButton.visibility = View.GONE
                            }

                        }
                        // Any text change clears the selector's current pick and then searches
                        // with the new text.
                        this@GroupMemberSelectionContent.paymentContactSelector.selectedContact = null
                        this@GroupMemberSelectionContent.paymentContactSelector.pendingText = searchText
                        PaymentContactSelector2.search(this@GroupMemberSelectionContent.paymentContactSelector, this@GroupMemberSelectionContent.paymentContactSelector.pendingText)
                        this@GroupMemberSelectionContent.setContactSelected(false)
                    }
                    ContactSearchBox.SearchListener.SearchEvent.SEARCH_STARTED -> {
                        // SEARCH_STARTED only redraws the selector list, posted to the view's
                        // queue so it runs after the current event.
                        this@GroupMemberSelectionContent.paymentContactSelector.post { this@GroupMemberSelectionContent.paymentContactSelector.contactsSelector.adapter.notifyDataSetChanged() }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    init {
        initialized = true
        // The !! throws if the group carries no member list, so a GroupInfo without members cannot
        // build this page.
        initialPhones = paymentGroup.members!!.map { it.user.phoneNumber }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        hasContactsPermission = PermissionHelper.hasContactsPermission(context)
        contactSearchBox.setListener(searchListener)
        paymentContactSelector.setListener(object : PaymentContactSelector2.Listener {
            override fun onEvent(selector: PaymentContactSelector2, event: PaymentContactSelector2.Listener.Event?) {
                if (event == null) {
                    return
                }
                when (event) {
                    // A selection without a contact is handled as a deselection; a real pick is
                    // added to the list and the keyboard is hidden.
                    PaymentContactSelector2.Listener.Event.CONTACT_SELECTED -> {
                        val contact = selector.selectedContact
                        if (contact != null) {
                            selectedPhone = contact.phone
                            setContactSelected(true)
                            hideKeyboard()
                        } else {
                            selectedPhone = ""
                            setContactSelected(false)
                        }
                    }
                    PaymentContactSelector2.Listener.Event.CONTACT_UNSELECTED -> {
                        val contact = selector.selectedContact
                        // Deselection is not applied here; confirmRemoveContact may first ask in a
                        // dialog.
                        confirmRemoveContact(contact)
                    }
                    else -> {
                    }
                }
            }
        })

        mBillSplitContacts.visibility = View.VISIBLE

        paymentContactSelector.setAllowMultiSelection(true)

        // Called before any members are added, so the own entry is first in selectedContacts.
        loadSelfContact()
        memberAdapter = GroupMemberAdapter(mutableListOf())
        val mLayoutManager = LinearLayoutManager(Pivo.getContext(), LinearLayoutManager.HORIZONTAL, false)
        mBillSplitContacts.layoutManager = mLayoutManager
        // Taps on the own entry, which is selectedByDefault, are ignored; any other chip goes
        // through the removal confirmation.
        memberAdapter!!.onContactClicked = object : GroupMemberAdapter.Listener {
            override fun onContactClicked(contact: Contact) {
                contact.name
                contact.phone
                if (!contact.selectedByDefault) {
                    confirmRemoveContact(contact)
                }
            }
        }
        mBillSplitContacts.adapter = memberAdapter
        // The adapter holds this same list instance, so later changes to selectedContacts only
        // need a notify call.
        memberAdapter!!.selectedContacts = selectedContacts
        memberAdapter!!.notifyDataSetChanged()
        lompsaScrollView.setOnScrollChangeListener(GroupMemberSelectionContent_ScrollListener)
        // When the contacts model is not READY, or is READY but holds no contacts, an empty search
        // runs after 500 ms so the selector still fills its list.
        val model = ServiceLocator.get(PaymentContactsModel::class.java)
        if (model.getState() != BaseModel.State.READY) {
            paymentContactSelector.postDelayed({
                paymentContactSelector.selectedContact = null
                paymentContactSelector.pendingText = ""
                paymentContactSelector.contactsSelector.search(paymentContactSelector.pendingText)
            }, 500)
        } else {
            // The empty search also runs when there are no favourite contacts to show.
            if (model.getContacts().isEmpty()) {
                paymentContactSelector.postDelayed({
                    paymentContactSelector.selectedContact = null
                    paymentContactSelector.pendingText = ""
                    paymentContactSelector.contactsSelector.search(paymentContactSelector.pendingText)
                }, 500)
            }
        }
        mContactsPermission.findViewById<LompsaDefaultButton>(R.id.b_settings)!!.setOnClickListener(GroupMemberSelectionContent_PermissionClickListener)
        // Without permission: if no denial has been recorded yet, the system request runs and the
        // prompt appears only on denial; otherwise the prompt shows at once.
        if (!PermissionHelper.hasContactsPermission(Pivo.getContext())) {
            if (PermissionHelper.deniedMessages(PermissionHelper.PermissionGroup.CONTACTS).isEmpty()) {
                PermissionHelper.requestPermissions(object : PermissionHelper.PermissionHandler() {
                    override fun onGranted(group: PermissionHelper.PermissionGroup) {
                        setContactPermissionVisibility(false)
                    }

                    override fun onDenied(type: PermissionType) {
                        setContactPermissionVisibility(true)
                    }
                }, PermissionHelper.PermissionGroup.CONTACTS)
            } else {
                setContactPermissionVisibility(true)
            }
        }
        val size = paymentGroup.members?.size!!
        // Only groups with more than one member relabel the button and list the others; the user's
        // own number is skipped because loadSelfContact already added it. Example: members self,
        // B, C give selectedContacts [self, B, C].
        if (size > 1) {
            mContinueButton.text = context.getString(2131886171)
            paymentGroup.members?.forEach { member ->
                val u = member.user
                val myNumber = u.phoneNumber
                if (myNumber != UserSession.getInstance().profile.phoneNumber) {
                    // Uses the first element of firstNames plus lastName when both exist,
                    // otherwise the name, otherwise the phone number.
                    val name = if (u.firstNames?.get(0) != null && u.lastName != null) {
                        "${u.firstNames?.get(0)} ${u.lastName}"
                    } else {
                        u.name?.toString() ?: u.phoneNumber
                    }
                    val contact = Contact(name, member.user.phoneNumber)
                    // Outsider members are listed but marked not selectable.
                    if (member.type != null && member.type == GroupMember.MemberType.OUTSIDER.type) {
                        contact.selectable = false
                    }
                    selectedContacts.add(contact)
                    addContactToAdapter(contact)
                }
            }
            memberAdapter?.notifyDataSetChanged()
        }
        mBillSplitContinue.visibility = View.VISIBLE
    }

    /**
     * Builds the user's own entry: labelled with a fixed string resource when the profile has a
     * first name, otherwise left without a name. It is marked selectedByDefault and not removable,
     * and inserted at index 0.
     */
    private fun loadSelfContact() {
        val ownProfile = UserSession.getInstance().profile
        if (ownProfile != null) {
            val ownName = if (!ownProfile.name?.firstName.isNullOrEmpty()) {
                Pivo.getContext().resources.getString(2131886695)
            } else {
                null
            }
            var ownAvatar: String? = null
            if (ownProfile.info != null) {
                ownAvatar = ownProfile.info.imageUrl
            }
            var ownPhoneNumber: String? = null
            if (UserSession.getInstance().profile.phoneNumber != null) {
                ownPhoneNumber = UserSession.getInstance().profile.phoneNumber
            }
            val ownContact = Contact(ownName, ownPhoneNumber, ownAvatar, "")
            ownContact.selectedByDefault = true
            ownContact.removable = false
            selectedContacts.add(0, ownContact)
        }
    }

    @Subscribe
    fun onPermissionsGrantedEvent(event: PermissionsGrantedEvent?) {
        setContactPermissionVisibility(false)
    }

    /**
     * Sets the contact permission visibility.
     *
     * @param show If true, the permission request is displayed; if false, contacts are displayed.
     */
    fun setContactPermissionVisibility(show: Boolean) {
        // After 100 ms on the main thread, the prompt and the selector swap visibility: exactly
        // one of them is visible.
        Handler(Looper.getMainLooper()).postDelayed({
            mContactsPermission.visibility = if (show) View.VISIBLE else View.GONE
            paymentContactSelector.visibility = if (show) View.GONE else View.VISIBLE
        }, 100)
    }

    /**
     * Adds the contact to the selector's list and refreshes the strip; it does not add to
     * selectedContacts, which callers do themselves.
     */
    fun addContactToAdapter(contact: Contact?) {
        contact?.name
        contact?.phone
        if (contact != null) {
            paymentContactSelector.contactsSelector.addContact(contact)
            memberAdapter!!.selectedContacts = selectedContacts
            memberAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Removes the first selected entry whose phone matches exactly, or matches once either side is
     * normalized; iteration stops after that removal, so at most one entry goes. The contact is
     * then removed from the selector even when no entry matched.
     */
    fun removeContact(contact: Contact?) {
        contact?.name
        contact?.phone
        contact?.let {
            for (selection in selectedContacts) {
                val number = selection.phone
                // Entries with an empty phone never match, so an own entry without a number cannot
                // be removed here.
                if (!number.isNullOrEmpty() && (contact.phone == selection.phone || PhoneUtils.normalizeNumber(selection.phone) == contact.phone || PhoneUtils.normalizeNumber(contact.phone) == selection.phone)) {
                    selectedContacts.remove(selection)
                    break
                }
            }
            paymentContactSelector.contactsSelector.removeContact(it)
            memberAdapter!!.selectedContacts = selectedContacts
            memberAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Uses the same phone matching as removeContact; an exception during the scan yields false, so
     * the contact is then treated as new.
     */
    private fun isDuplicate(candidate: Contact): Boolean {
        candidate.phone
        try {
            for (contact in selectedContacts) {
                val phoneNumber = contact.phone
                if (!phoneNumber.isNullOrEmpty()) {
                    val candidatePhone = candidate.phone
                    if (!candidatePhone.isNullOrEmpty() && (contact.phone == candidate.phone || PhoneUtils.normalizeNumber(candidate.phone) == contact.phone || PhoneUtils.normalizeNumber(contact.phone) == candidate.phone)) {
                        contact.phone
                        contact.name
                        return true
                    }
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Example: initial [a, b] and new [a, b, c] differ in size, so the request carries all three
     * numbers; new [b, a] matches, so the page just goes back. The own number is part of both
     * lists, and the page must be an AddMemberFlowPage.
     */
    fun onBillSplitContinueClicked() {
        val newPhones = selectedContacts.map { it.phone }
        if (initialPhones.size != newPhones.size || !initialPhones.containsAll(newPhones)) {
            val pageContext = page as AddMemberFlowPage
            pageContext.showLoader()
            ApiClient.send(GroupModel.AddMembersRequest(pageContext.paymentGroup.id, newPhones), AddMemberFlowPage.ResponseCallback(pageContext))
            return
        }
        (page as AddMemberFlowPage).onBackPressed()
    }

    @Subscribe
    fun onPaymentListRecentContactsFetchedEvent(event: RecentContactsFetchedEvent?) {
        if (!paymentContactSelector.ready) {
            paymentContactSelector.ready = true
            val selector = paymentContactSelector.contactsSelector
            ServiceLocator.get(PaymentContactsModel::class.java)
            selector.adapter.notifyDataSetChanged()
            paymentContactSelector.contactsSelector.search(paymentContactSelector.pendingText)
        }
        val model = ServiceLocator.get(PaymentContactsModel::class.java)
        if (model.getState() == BaseModel.State.READY) {
            val model = ServiceLocator.get(PaymentContactsModel::class.java)
            model.getContacts().isEmpty()
        }
    }

    /**
     * On selection, the contact is marked checked and appended; for a contact that is not
     * selectedByDefault, insertContact then fetches details for the first list entry equal to it.
     * A deselection goes to removeContact.
     */
    private fun setContactSelected(selected: Boolean) {
        if (selected) {
            val contact: Contact = paymentContactSelector.selectedContact
            contact.checked = true
            selectedContacts.add(paymentContactSelector.selectedContact)
            if (!contact.selectedByDefault) {
                val last = selectedContacts[selectedContacts.size - 1]
                insertContact(last, selectedContacts.indexOf(paymentContactSelector.selectedContact))
            }
            addContactToAdapter(paymentContactSelector.selectedContact)
            memberAdapter!!.selectedContacts = selectedContacts
            memberAdapter!!.notifyDataSetChanged()
            return
        }
        removeContact(paymentContactSelector.selectedContact)
    }

    /**
     * Marks the entry as loading and puts it at the index, then lets PhoneUtils.fetchContact
     * replace it with the fetched contact. The loading flag is cleared on the original object even
     * when the result is null, and the row is redrawn in every case.
     */
    private fun insertContact(withName: Contact, index: Int) {
        withName.loading = true
        selectedContacts[index] = withName
        memberAdapter!!.notifyItemChanged(index)
        PhoneUtils.fetchContact(withName, object : PhoneUtils.Callback {
            override fun onResult(result: Contact?) {
                try {
                    withName.loading = false
                    // The size check skips the replacement if the list has shrunk below the index
                    // by the time the callback runs.
                    if (result != null && selectedContacts.isNotEmpty() && selectedContacts.size > index) {
                        selectedContacts[index] = result
                    }
                } catch (e: Exception) {
                }
                memberAdapter!!.notifyItemChanged(index)
            }
        })
    }

    /**
     * Below API 30 the keyboard is hidden at once; from API 30 after 300 ms.
     */
    private fun hideKeyboard() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            page.hideKeyboard()
            return
        }
        // From API 30 the keyboard is hidden after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            page.hideKeyboard()
        }, 300)
    }

    @Subscribe
    fun onPivoContactsChangedEvent(event: ContactsRepository.ContactsLoadedEvent?) {
        val selector = paymentContactSelector
        val text = searchText
        Handler().postDelayed({ PaymentContactSelector2.search(selector, text) }, 250)
    }

    // Asks for confirmation when the contact still has open shares or was already a member of the group
    private fun confirmRemoveContact(contact: Contact) {
        contact.name
        // Open shares means either the contact owns the first share of an unsettled expense, or
        // holds any share with a nonzero amount to pay that was not declined.
        var hasOpenShares = false
        if (members != null) {
            for (payment in members) {
                // The fallback 0 is an Int, which never equals a phone string, so expenses without
                // an owner share fall through to the share loop.
                val creatorPhone: Any = payment.firstOwnerShare()?.user?.phoneNumber ?: 0
                if (creatorPhone == contact.phone && !payment.isSettled()) {
                    hasOpenShares = true
                    continue
                }
                for (share in payment.shares) {
                    if (share.user.phoneNumber == contact.phone) {
                        if (share.toPay != BigInteger.ZERO) {
                            if (share.type != SplitParticipant.Role.DECLINED.type) {
                                hasOpenShares = true
                            }
                        }
                    }
                }
            }
        }
        // Accepting removes the contact; cancelling adds it back to the selector, undoing the
        // deselection there, while selectedContacts is left unchanged.
        if (hasOpenShares) {
            val builder = PDialog.builder(Pivo.getMainActivity())
            val title = String.format(context.getString(2131886923), contact.name)
            if (title.isNotEmpty()) {
                builder.title = title
            }
            builder.body = builder.context.getString(2131886924)
            val removeListener = View.OnClickListener { removeContact(contact) }
            builder.acceptText = builder.context.getString(2131886922)
            builder.acceptListener = removeListener
            val keepListener = View.OnClickListener { addContactToAdapter(contact) }
            builder.cancelText = builder.context.getString(2131886253)
            builder.cancelListener = keepListener
            builder.show()
            return
        }
        // An initial member without open shares gets the same dialog without body text.
        if (initialPhones.contains(contact.phone)) {
            val builder = PDialog.builder(Pivo.getMainActivity())
            val title = String.format(context.getString(2131886923), contact.name)
            if (title.isNotEmpty()) {
                builder.title = title
            }
            val removeListener = View.OnClickListener { removeContact(contact) }
            builder.acceptText = builder.context.getString(2131886922)
            builder.acceptListener = removeListener
            val keepListener = View.OnClickListener { addContactToAdapter(contact) }
            builder.cancelText = builder.context.getString(2131886253)
            builder.cancelListener = keepListener
            builder.show()
            return
        }
        // Contacts that were not members at the start are removed without asking; if it is the
        // selector's current pick, setContactSelected(false) runs removeContact on it once more.
        removeContact(contact)
        if (paymentContactSelector.selectedContact === contact) {
            setContactSelected(false)
        }
    }

    /**
     * Turns the typed text into a contact whose name and phone are both that text. It is skipped
     * when its number is already selected; otherwise it is appended and sent through insertContact
     * at the index of the first equal entry. The search box is cleared in every case.
     */
    private fun addPhoneNumber() {
        if (searchText.isEmpty()) {
            return
        }
        hideKeyboard()
        val contact = Contact(searchText, searchText)
        contact.setName(searchText)
        contact.checked = true
        if (!isDuplicate(contact)) {
            selectedContacts.add(contact)
            insertContact(selectedContacts[selectedContacts.size - 1], selectedContacts.indexOf(contact))
            memberAdapter!!.selectedContacts = selectedContacts
            memberAdapter!!.notifyDataSetChanged()
        }
        contactSearchBox.setSearchText("")
    }

    companion object

    /**
     * Registered on the scroll view in onViewCreated; its body is empty, so scrolling triggers
     * nothing.
     */
    object GroupMemberSelectionContent_ScrollListener : View.OnScrollChangeListener {
        override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        }
    }

    /**
     * If a contacts denial is on record, opens the system app-details settings for this package in
     * a new task; otherwise it asks for the permission again with handlers that do nothing.
     */
    object GroupMemberSelectionContent_PermissionClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            val missing = PermissionHelper.deniedMessages(PermissionHelper.PermissionGroup.CONTACTS)
            if (missing.isNotEmpty()) {
                val activity = Pivo.getMainActivity()
                val context: Context = activity
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
                return
            }
            PermissionHelper.requestPermissions(object : PermissionHelper.PermissionHandler() {
                override fun onGranted(group: PermissionHelper.PermissionGroup) {
                }

                override fun onDenied(type: PermissionType) {
                }
            }, PermissionHelper.PermissionGroup.CONTACTS)
        }
    }
}
