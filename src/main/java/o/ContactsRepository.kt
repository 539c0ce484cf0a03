/*
 * Loads phone-number rows from the contacts provider into a sorted set held in the companion
 * object, so the static getContacts and isLoaded read state shared by all instances. The
 * constructor initialises that storage and starts a refresh. Later refreshes come from a
 * PermissionsGrantedEvent on the EventBus and from the ContentObserver, which watches the phone
 * URI. Each finished load sets loaded, posts ContactsLoadedEvent and re-registers the observer.
 */
package o

import android.database.ContentObserver
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import common.PhoneUtils
import fi.op.android.lompsa.app.Pivo
import org.greenrobot.eventbus.Subscribe

import java.util.Arrays
import java.util.HashMap
import java.util.TreeSet

class ContactsRepository {
    @JvmField
    val observer: ContentObserver

    /**
     * Creating another instance replaces the shared set and map with empty ones. The observer is
     * built before refresh because readContacts registers it.
     */
    internal constructor() {
        contacts = TreeSet()
        contactMap = HashMap()
        // The handler delivers onChange on the main looper, and every change reloads all contacts.
        observer =
            object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) {
                    refresh()
                }
            }
        EventBus.register(this)
        refresh()
    }

    class ContactsLoadedEvent

    @JvmField
    var cursor: Cursor? = null

    private fun readContacts(cursor: Cursor?) {
        if (cursor != null) {
            val count = cursor.count
            // An empty result clears the previous contacts and marks the load done.
            if (cursor.count == 0) {
                contacts.clear()
                contactMap.clear()
                loaded = true
                EventBus.post(ContactsLoadedEvent())
                // Unregistering first means repeated loads leave the observer registered once, not
                // once per load.
                Pivo.getInstance().contentResolver.unregisterContentObserver(observer)
                Pivo.getInstance().contentResolver.registerContentObserver(PHONE_URI, true, observer)

                return
            }
            try {
                val filtered = java.util.ArrayList<PhoneContact>()
                // Cache the column indexes
                val contactIdColumnIndex =
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                val phoneColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val displayNameColumnIndex =
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)

                // A first row exists because a count of zero returned above, so the do/while can
                // read before it calls moveToNext.
                cursor.moveToFirst()
                do {
                    var phoneNumber = cursor.getString(phoneColumnIndex)
                    val displayName = cursor.getString(displayNameColumnIndex)
                    // Rows with a null or empty number are skipped. For example, "040 123 4567"
                    // becomes "0401234567" before it is validated.
                    if (!phoneNumber.isNullOrEmpty()) {
                        // Remove spaces from the number
                        phoneNumber = phoneNumber.replace(" ", "")
                        if (PhoneUtils.isValidNumber(phoneNumber)) {
                            filtered.add(
                                PhoneContact(
                                    cursor.getInt(contactIdColumnIndex),
                                    displayName,
                                    phoneNumber
                                )
                            )
                        }
                    }
                } while (cursor.moveToNext())
                val updated = Arrays.asList(*filtered.toTypedArray())
                contacts.clear()
                contactMap.clear()
                // contacts is a TreeSet, so elements that compare equal under PhoneContact's
                // ordering collapse into one. An exception in this block leaves loaded false and
                // skips the event.
                contacts.addAll(updated)
                val contactsCount = filtered.size
                loaded = true
                EventBus.post(ContactsLoadedEvent())
                Pivo.getInstance().contentResolver.unregisterContentObserver(observer)
                Pivo.getInstance().contentResolver.registerContentObserver(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    true,
                    observer
                )
            } catch (e: Exception) {
            }
        }
    }

    @Subscribe
    fun onPermissionsGrantedEvent(event: PermissionsGrantedEvent?) {
        refresh()
    }

    /**
     * Without contacts permission nothing changes, and loaded keeps its last value.
     */
    private fun refresh() {
        if (!PermissionHelper.hasContactsPermission(Pivo.getInstance())) {
            return
        }
        // isLoaded reports false while the query is being read.
        loaded = false
        Pivo
            .getInstance()
            .onContactsRefresh()
        if (cursor != null && cursor?.isClosed == false) {
            cursor?.close()
        }
        try {
            cursor =
                Pivo
                    .getInstance()
                    .contentResolver.query(PHONE_URI, PROJECTION, null, null, null)
            readContacts(cursor)
        } catch (ignored: Exception) {
            if (cursor != null && cursor?.isClosed == false) {
                cursor?.close()
            }
        } finally {
            // The finally closes the cursor once reading is done, so readContacts must finish with
            // it synchronously. Afterwards the field holds a closed cursor.
            if (cursor != null && cursor?.isClosed == false) {
                cursor?.close()
            }
        }
    }

    companion object {
        /**
         * These are set only by the constructor, so calling getContacts before any instance exists
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var contacts: MutableSet<PhoneContact>
        private lateinit var contactMap: MutableMap<String, PhoneContact>
        private var loaded = false
        private val PHONE_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI

        // Projection - which data are we interested in
        private val PROJECTION =
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
            )

        @JvmStatic
        fun getContacts(): List<ContactListItem> =
            java.util.ArrayList<ContactListItem>(contacts)

        @JvmStatic
        fun isLoaded(): Boolean {
            return loaded
        }
    }
}
