/*
 * Runs a page where the user names a new payment group or picks a ready-made template, then asks
 * GroupModel to create it. Templates arrive as a JSON array from RemoteConfig. Entries lacking a
 * color, an icon or any of the fi, sv and en names are skipped, and the list is hidden if none
 * survive or parsing throws. Both the create button and a template tap end in applyColor, which
 * normalises the color and sends one create request at a time, guarded by iconPickerRegistered. On
 * success the page pushes GroupPaymentsPage for the new group and closes itself, and on close it
 * reports the last recorded analytics action.
 */
package fi.op.android.lompsa.page.paymentgroups

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.page.Page
import fi.op.android.lompsa.widget.LompsaDefaultButton
import fi.op.android.lompsa.widget.LompsaEditText
import org.json.JSONArray
import org.json.JSONObject
import common.AnalyticsKeys
import common.AvatarColors
import common.PageNavigator
import common.RemoteConfig
import common.ServiceLocator
import core.ApiClient
import fi.op.android.lompsa.util.LocalizationUtil
import o.AnalyticsTracker
import o.ApiError
import o.Layout
import o.ExpenseToGroup
import o.GroupAppearance
import o.GroupIconPicker
import o.GroupInfo
import o.GroupModel
import o.GroupTemplate
import o.GroupTemplatesAdapter
import o.LocaleUtils
import o.LocalizedName
import o.PaymentGroupResponse
import java.util.HashMap

/**
 * Add group page
 */
@Layout(R.layout.page_addgroup)
class AddGroupPage @JvmOverloads constructor(context: Context, private val listener : ExpenseToGroup? = null) : Page(context) {

    companion object {}

    /**
     * These views are used from onViewCreated onward; as lateinit properties they throw if read
     * before being assigned.
     */
    lateinit var mEditText: LompsaEditText
    lateinit var mGroupIcon: GroupAvatarView
    lateinit var mGroupTemplatesContainer: ConstraintLayout
    lateinit var mGroupTemplatesView: RecyclerView
    lateinit var mCreateGroup: LompsaDefaultButton

    /**
     * Enables the create button only while the entered name is not blank
     */
    private class NonBlankTextWatcher(
        private val page: AddGroupPage
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        /**
         * A null or whitespace-only text such as "   " disables the button, while "  a" enables
         * it, which matches the trim done in onAddGroupClicked.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            page.setCreateEnabled(s != null && !s.isBlank())
        }
    }
    /**
     * Contains group name, icon and color
     */
    var paymentGroup: GroupInfo = GroupInfo().apply {
        // These defaults show in the avatar when the page opens and are sent unchanged if the user
        // creates a group without opening the icon picker.
        color = context.resources.getString(GroupAppearance.GroupColor.TEAL.resId)
        icon = GroupAppearance.GroupIcon.GROUP.icon
    }

    /**
     * Each user step replaces the whole map, so onClose reports only the last action: opened,
     * template selected or name given.
     */
    var analyticsMap : HashMap<String, String?> = hashMapOf(AnalyticsKeys.KEY_ACTION to AnalyticsKeys.ADD_GROUP_OPENED)

    /**
     * Whether a group creation request is in progress
     */
    private var iconPickerRegistered = false


    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Together with isScrollable returning false, this keeps the page fixed in place.
        setScrollLocked(true)
        mEditText.addTextChangedListener(NonBlankTextWatcher(this))

        // Start with the create button disabled
        Handler(Looper.getMainLooper()).postDelayed({
            setCreateEnabled(false)
        }, 200)

        loadTemplates()
        mGroupIcon.set(paymentGroup)
    }

    override fun getScrollDirection(): Page.ScrollDirection {
        return Page.ScrollDirection.RIGHT_TO_LEFT
    }

    private fun loadTemplates() {
        val templates = RemoteConfig.getString("payment_group_templates")

        val groups: MutableList<GroupTemplate> = kotlin.collections.ArrayList()

        // Any exception here, such as malformed JSON or a color, icon or name that is not a String
        // and fails its cast, hides the whole template list rather than skipping only that entry.
        try {
            val array = JSONArray(templates)

            // i runs from 1 to length and reads index i - 1, so an empty array leaves groups
            // empty.
            for (i in 1..array.length()) {
                val group = array[i - 1] as JSONObject

                if (group.has("color")) {
                    val color = group["color"] as String
                    if (color.isEmpty()) {
                        continue
                    }
                } else {
                    continue
                }

                if (group.has("icon")) {
                    val icon = group["icon"] as String
                    if (icon.isEmpty()) {
                        continue
                    }
                } else {
                    continue
                }

                val localizedName = if (group.has("name")) {
                    // optJSONObject gives null when name is not an object, so that entry is
                    // skipped just like a missing key.
                    group.optJSONObject("name") ?: continue
                } else {
                    continue
                }

                if (localizedName.has("fi")) {
                    val fi = localizedName["fi"] as String
                    if (fi.isEmpty()) {
                        continue
                    }
                } else {
                    continue
                }

                if (localizedName.has("sv")) {
                    val sv = localizedName["sv"] as String
                    if (sv.isEmpty()) {
                        continue
                    }
                } else {
                    continue
                }

                if (localizedName.has("en")) {
                    val en = localizedName["en"] as String
                    if (en.isEmpty()) {
                        continue
                    }
                } else {
                    continue
                }

                // The values are read again with getString only after every check above has passed
                // for this entry.
                val gt = GroupTemplate()
                gt.color = group.getString("color")
                gt.icon = group.getString("icon")
                gt.names = LocalizedName()
                gt.names!!.fi = localizedName.getString("fi")
                gt.names!!.sv = localizedName.getString("sv")
                gt.names!!.en = localizedName.getString("en")
                groups.add(gt)
            }
        } catch (e: Exception) {
            // Just hide the list and exit
            mGroupTemplatesContainer.visibility = View.GONE
            return
        }

        // Check colors and use default color as a fallback
        for (group in groups) {
            // A color that passes the non-empty check but that Color.parseColor rejects, such as
            // "not-a-color", is replaced by the primary color resource.
            try {
                Color.parseColor(group.color)
            } catch (e : Exception) {
                group.color = context.resources.getString(R.color.pivo2_primary_color)
            }
        }

        // If templates are empty, just hide the list and exit
        if (groups.isEmpty()) {
            mGroupTemplatesContainer.visibility = View.GONE
            return
        }

        GroupTemplatesAdapter(groups, object : GroupTemplatesAdapter.OnTemplateClickListener {
            override fun onTemplateClick(item: GroupTemplate) {
                val group = GroupInfo().apply {
                    // The normalised locale picks the label: one starting with fi_, such as fi_FI,
                    // uses the Finnish name, sv_ uses the Swedish one, and any other locale uses
                    // English.
                    val currentLocale = LocaleUtils.normalize(LocalizationUtil.getCurrentLocale().toString())
                    name = when {
                        currentLocale.startsWith("fi_") -> item.names?.fi
                        currentLocale.startsWith("sv_") -> item.names?.sv
                        else -> item.names?.en
                    }
                    icon = item.icon
                    color = item.color
                }

                // A template tap starts group creation right away with the template's name, icon
                // and color; it does not fill the text field or update the avatar.
                applyColor(group)
                // The English name is logged whatever locale the label was shown in.
                analyticsMap = hashMapOf(AnalyticsKeys.KEY_ACTION to AnalyticsKeys.TEMPLATE_SELECTED, AnalyticsKeys.KEY_TEMPLATE_NAME to item.names?.en)
            }
        }).apply {
            mGroupTemplatesView.adapter = this
        }

        mGroupTemplatesView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            Pivo.getAppContext(),
            RecyclerView.VERTICAL,
            false
        )

    }

    override fun onClose() {
        try {
            // Analytics failures are ignored, so super.onClose always runs.
            val analyticsJson = JSONObject(analyticsMap as Map<*, *>)

            AnalyticsTracker.getInstance().apply {
                val screenName = AnalyticsKeys.ADD_GROUP_EVENT
                // Tracking happens only when analytics is enabled and the tracker holds an
                // analytics instance; otherwise the page closes without sending an event.
                if (AnalyticsKeys.isEnabled() && this.analytics != null) {
                    this.analytics.track(screenName, analyticsJson)
                }
            }

        } catch (e: Exception) {
        }
        super.onClose()
    }

    override fun onBackPressed(): Boolean {
        hideKeyboard()
        // Returning true consumes the back press; the keyboard is hidden and the page closes.
        PageNavigator.close(this)
        return true
    }

    /**
     * The close control goes through onBackPressed, so both exits hide the keyboard and close the
     * page the same way.
     */
    protected fun onCloseClicked() {
        onBackPressed()
    }

    protected fun onAddGroupClicked() {
        // Trimming turns " Trip " into "Trip"; the watcher keeps the button disabled for blank
        // input, so the name is non-empty whenever the button can be tapped.
        paymentGroup.name = mEditText.editableText.toString().trim()
        applyColor(paymentGroup)
        analyticsMap = hashMapOf(AnalyticsKeys.KEY_ACTION to AnalyticsKeys.GROUP_NAME_GIVEN)
    }

    private fun applyColor(paymentGroup : GroupInfo) {
        // Normalises the color to "#RRGGBB" with six uppercase hex digits, so a value of 0x00A0B0
        // from AvatarColors.toBaseColor becomes "#00A0B0". Color.parseColor throws on an unparseable
        // string, so the color must already be valid here.
        paymentGroup.color = String.format("#%06X", AvatarColors.toBaseColor(Color.parseColor(paymentGroup.color)) and 0xFFFFFF)

        // While a request is pending, later calls still rewrite the color but send nothing; once
        // onComplete clears the flag, a later tap can send again.
        if (!iconPickerRegistered) {
            iconPickerRegistered = true
            val component = ServiceLocator.get(GroupModel::class.java)
            component.createGroup(paymentGroup, object : ApiClient.Callback {
                override fun onComplete() {
                    iconPickerRegistered = false
                }

                override fun onSuccess(response: BaseResponse) {
                    val createdGroup = (response as PaymentGroupResponse).group
                    // The new group's id must be a String or the cast throws; the listener given
                    // to this page is passed on to the group page as its pending expense.
                    PageNavigator.push(GroupPaymentsPage(context, createdGroup.id as String, pendingExpense = listener))
                    // This page is closed 500 ms after the push rather than in the same step.
                    Handler(Looper.getMainLooper()).postDelayed({
                        PageNavigator.close(this@AddGroupPage)
                    }, 500)
                }

                override fun onError(e: ApiError) {
                }
            })
        }
    }

    protected fun onGroupIconClicked() {
        // Clicks stay disabled until the picker reports a choice, which stops a second picker from
        // opening; the pick listener is the only place that turns them back on.
        mGroupIcon.isClickable = false
        val listener = GroupIconPicker.OnPickedListener {
            paymentGroup.color = it.color
            paymentGroup.icon = it.icon
            mGroupIcon.isClickable = true
            onRegistered()
        }
        GroupIconPicker(context, paymentGroup, listener)
    }

    /**
     * Redraws the avatar from paymentGroup after the picker has replaced its color and icon.
     */
    private fun onRegistered() {
        mGroupIcon.set(paymentGroup)
    }

    override fun isScrollable(): Boolean {
        return false
    }

    /**
     * Enabling clears the overlay. Disabling clears it first and then adds one white drawable at
     * alpha 127 (255 × 0.5 = 127.5, truncated), so repeated calls never stack covers.
     */
    private fun setCreateEnabled(enabled: Boolean) {
        mCreateGroup.isEnabled = enabled
        val overlay = mCreateGroup.overlay
        if (enabled) {
            overlay.clear()
        } else {
            // Half-transparent white cover over the disabled button
            val drawable = ColorDrawable(Color.WHITE)
            drawable.setBounds(0, 0, mCreateGroup.width, mCreateGroup.height)
            drawable.alpha = (255 * 0.5).toInt()

            overlay.clear()
            overlay.add(drawable)
        }
    }
}
