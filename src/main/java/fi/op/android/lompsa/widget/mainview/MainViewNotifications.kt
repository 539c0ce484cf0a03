/*
 * Lays out a vertical stack of notification cards inside the menu view and decides what a tap on
 * each card does. Cards come in through addNotification. It skips any card whose tag equals one
 * already shown, adds the rest with margins and elevation, and attaches a click handler. That
 * handler switches on the title view's tag to open a page, dismiss the current progress dialog,
 * record an analytics timestamp or ask the notification service to refresh. removeNotification
 * drops a card by its tag, and the companion's show builds a plain text card and searches the menu
 * page's view tree for this view. The card's own tag carries the notification id and its title
 * view's tag carries the type, so cards that should react to taps need both set.
 */
package fi.op.android.lompsa.widget.mainview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife

import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.page.LimiittiTxPage
import fi.op.android.lompsa.page.MenuPage
import fi.op.android.lompsa.page.paymentgroups.GroupPaymentsPage
import fi.op.android.lompsa.widget.LompsaTextView

import common.Acknowledgements
import o.AnalyticsTracker as Tracker
import common.AnalyticsKeys
import common.ProgressDialogs as DialogHolder
import o.DialogTracker as Dialogs
import common.ServiceLocator as NotificationEncoder
import o.BaseModel as ConnectionStatus
import core.NotificationService
import common.PageNavigator
import o.PaymentDetails
import o.PaymentPayload
import common.Recommendation
import o.PaymentDetails as RequestDetails

import java.util.Locale

class MainViewNotifications : LinearLayout {

    /**
     * Bound by ButterKnife in setUp. Every card is added to and searched in this container, so it
     * must not be read before a constructor has finished.
     */
    @BindView(R.id.notifications_message_list)
    lateinit var mNotificationsField: LinearLayout

    private var page: MenuPage? = null

    /**
     * Used when the view is inflated from XML; like the three-argument constructor, it only
     * delegates to setUp.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUp(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleRes: Int) : super(context, attrs, defStyleRes) {
        setUp(context)
    }

    /**
     * Both constructors funnel here. The menu page is read once and may be null; the click
     * handler looks it up again.
     */
    private fun setUp(context: Context) {
        this.page = PageNavigator.findPage(MenuPage::class.java)

        // Inflating with this view as root attaches the layout's children to it, which lets the
        // following bind call find notifications_message_list among them.
        val rootView = LayoutInflater.from(context).inflate(R.layout.main_view_notifications, this)
        ButterKnife.bind(this, rootView)
    }

    /**
     * A card is added only when no existing child has an equal non-null tag. For example, with
     * cards tagged "a" and "b" shown, a new card tagged "b" is dropped without any change. A card
     * with a null tag is always added, because null tags never count as a match. The loop keeps
     * scanning after a match; only the flag matters.
     */
    fun addNotification(notification: View) {
        var isNew = true
        if (mNotificationsField.childCount > 0) {
            for (i in 0 until mNotificationsField.childCount) {
                val cur = mNotificationsField.getChildAt(i)
                val tag = cur.tag
                if (tag != null && tag == notification.tag) {
                    isNew = false
                }
            }
        }

        if (isNew) {
            // Margins come from dimension resources and are truncated to whole pixels. Left and
            // right share the xl spacing.
            val marginTop = Pivo.getContext().resources.getDimension(R.dimen.common_spacing_m).toInt()
            val marginBottom = Pivo.getContext().resources.getDimension(R.dimen.common_spacing_l).toInt()
            val marginLeft = Pivo.getContext().resources.getDimension(R.dimen.common_spacing_xl).toInt()
            val marginRight = marginLeft

            // Elevation takes the xl spacing value in pixels as is, without truncation.
            notification.elevation = context.resources.getDimension(R.dimen.common_spacing_xl)

            val tableParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            tableParams.setMargins(marginLeft, marginTop, marginRight, marginBottom)
            mNotificationsField.addView(notification, tableParams)
            // The listener reads the tags from the tapped view at click time, so tags changed
            // after the card is added still take effect.
            notification.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    val tag3 = v.tag

                    val notificationController = NotificationEncoder.get(NotificationService::class.java)
                    val page = PageNavigator.findPage(MenuPage::class.java)
                    // Each card layout must contain a notification_ntitle view of type
                    // LompsaTextView for this cast to succeed.
                    val titleTextView = v.findViewById<View>(R.id.notification_ntitle) as LompsaTextView
                    // The tag of the title view holds the notification type
                    if (titleTextView.tag != null) {
                        // Timestamp for analytics. It is the stored notification's timestamp when
                        // the card has a tag and findById returns a match, and the current time
                        // otherwise. For example, a card tagged with an id the service doesn't
                        // know reports the moment of the click.
                        val defaultTimestamp =
                            if (v.tag != null) notificationController
                                .findById(v.tag as String)
                                .let { if (it != null) it.timestamp else System.currentTimeMillis() }
                            else System.currentTimeMillis()
                        // Lowercasing makes the match case-insensitive: a title tag of "DP_REM"
                        // lands in the "dp_rem" case.
                        val titleType = (titleTextView.tag as String).lowercase(Locale.getDefault())
                        // Types not listed fall to the else branch, which only triggers a refresh
                        // with the card's tag. A card whose title tag is null does nothing on tap.
                        when (titleType) {
                            "rc_received" -> {
                                val id = v.tag as String
                                // This case looks the notification up with findByKey, while the
                                // other cases use findById.
                                val n = notificationController.findByKey(id)

                                if (page != null) {
                                    val p = PaymentPayload()
                                    p.id = n.id
                                    p.details = null
                                    // This case passes true to openItem, where the others pass
                                    // false. The refresh for n.id is posted 800 ms later, so it
                                    // runs after the page has started opening.
                                    page.openItem(p, true)

                                    v.postDelayed(object : Runnable {
                                        override fun run() {
                                            sendAction(n.id)
                                        }
                                    }, 800)

                                } else if (DialogHolder.current != null) {
                                    try {
                                        DialogHolder.current.dismiss()
                                        Dialogs.remove(DialogHolder.current)
                                    } catch (t: Exception) {

                                    }

                                }
                                // Every handled case returns right after its tracking or refresh,
                                // so no case falls through to later code.
                                Tracker.getInstance().trackTimestamp(context, AnalyticsKeys.CATEGORY_NOTIFICATION, n.payload.analyticsLabel, defaultTimestamp)
                                return

                            }
                            "dp_rem" -> {
                                if (page != null) {
                                    val p = PaymentPayload()
                                    p.id = v.tag as String
                                    p.details = null
                                    page.openItem(p, false)
                                } else if (DialogHolder.current != null) {
                                    try {
                                        DialogHolder.current.dismiss()
                                        Dialogs.remove(DialogHolder.current)
                                    } catch (t: Exception) {

                                    }

                                }
                                Tracker.getInstance().trackTimestamp(context, AnalyticsKeys.CATEGORY_NOTIFICATION, AnalyticsKeys.LABEL_REMINDER, defaultTimestamp)
                                return

                            }
                            "dr_rem" -> {
                                if (page != null) {
                                    // This case opens the item as a RequestDetails keyed by
                                    // requestId, not as a PaymentPayload.
                                    val p = RequestDetails()
                                    p.requestId = v.tag as String
                                    page.openItem(p, false)
                                } else if (DialogHolder.current != null) {
                                    try {
                                        DialogHolder.current.dismiss()
                                        Dialogs.remove(DialogHolder.current)
                                    } catch (t: Exception) {

                                    }

                                }
                                Tracker.getInstance().trackTimestamp(context, AnalyticsKeys.CATEGORY_NOTIFICATION, AnalyticsKeys.LABEL_REQUEST_REMINDER, defaultTimestamp)
                                return

                            }
                            "dp_f" -> {
                                // With no card tag, the acknowledgement is skipped but sendAction
                                // still runs, with an empty string.
                                val k = if (v.tag != null) v.tag as String else ""
                                if (v.tag != null) {
                                    acknowledge(v.tag as String)
                                }
                                sendAction(k)
                                return
                            }
                            "p2pr" -> {
                                if (page != null) {
                                    val p = PaymentDetails()
                                    p.paymentRequestId = v.tag as String
                                    page.openItem(p, false)

                                    // The card stays visible for 800 ms after the page opens, then
                                    // removeNotification drops it by its tag.
                                    v.postDelayed(object : Runnable {
                                        override fun run() {
                                            this@MainViewNotifications.removeNotification(v.tag as String)
                                        }
                                    }, 800)
                                } else if (DialogHolder.current != null) {
                                    try {
                                        DialogHolder.current.dismiss()
                                        Dialogs.remove(DialogHolder.current)
                                    } catch (t: Exception) {

                                    }

                                }
                                Tracker.getInstance().trackTimestamp(context, AnalyticsKeys.CATEGORY_NOTIFICATION, AnalyticsKeys.LABEL_PAYMENT_REQUEST, defaultTimestamp)
                                return

                            }
                            "pg" -> {
                                // Returns without navigating or tracking when no stored
                                // notification matches the tag.
                                val n = notificationController.findById(v.tag as String) ?: return

                                val type = n.payload.analyticsLabel

                                // Uses the click-time lookup above and closes the menu only when
                                // a page is found.
                                page?.closeMenu()
                                // Navigation is keyed only by the group avatar's id; the
                                // "pg_expense" case also passes the group name.
                                PageNavigator.push(GroupPaymentsPage(context, n.payload.groupAvatar.id))

                                Tracker.getInstance().trackTimestamp(context, AnalyticsKeys.CATEGORY_NOTIFICATION, type, defaultTimestamp)
                                return
                            }
                            "pg_expense" -> {
                                val n = notificationController.findById(v.tag as String) ?: return
                                val type = n.payload.analyticsLabel
                                val title = type
                                // Only these four labels navigate. Any other label is still
                                // tracked below under its own value.
                                when (type) {
                                    "Expense added",
                                    "Expense removed",
                                    "Expense paid",
                                    "Expense declined" -> {
                                        page?.closeMenu()
                                        PageNavigator.push(
                                            GroupPaymentsPage(
                                                context,
                                                n.payload.groupAvatar.id,
                                                n.payload.groupAvatar.name
                                            )
                                        )
                                    }
                                }

                                Tracker.getInstance().trackTimestamp(context, AnalyticsKeys.CATEGORY_NOTIFICATION, title, defaultTimestamp)
                                return
                            }
                            "payment_options" -> {
                                // Pushed whether or not a menu page exists; the refresh for the
                                // card's tag follows the push.
                                PageNavigator.push(LimiittiTxPage(context))

                                sendAction(v.tag as String)
                                return
                            }
                            "recommend" -> {
                                // Handle recommendation
                                Recommendation.show()
                                val accept = v.tag as String
                                val no = v.tag as String
                                // The card's tag is passed as both arguments of markRead.
                                notificationController.markRead(accept, no)
                                Tracker.getInstance().trackTimestamp(context, AnalyticsKeys.CATEGORY_NOTIFICATION, AnalyticsKeys.LABEL_RECOMMEND, defaultTimestamp)
                                return
                            }
                            else -> sendAction(v.tag as String)
                        }
                    }
                }
            })
        }
    }

    /**
     * Removes the first card in the given container each time it fires, whichever view was
     * clicked.
     */
    class RemoveFirstOnClickListener(private val notifications: MainViewNotifications) : View.OnClickListener {
        override fun onClick(v: View?) {
            notifications.mNotificationsField.removeViewAt(0)
        }
    }

    /**
     * Removes the first card whose tag equals the given id, then stops. A String tag is compared
     * directly; any other non-null tag is treated as a list whose first element is compared. For
     * example, with cards tagged "x" and listOf("y", "z"), passing "y" removes the second card and
     * passing "z" removes nothing. An empty id never matches.
     */
    fun removeNotification(paymentRequestId: String) {
        for (i in 0 until mNotificationsField.childCount) {
            val child = mNotificationsField.getChildAt(i)
            val tag = child.tag

            var actualTag: String? = null
            if (tag is String) {
                actualTag = tag
            } else if (tag != null) {
                val tags = tag as List<String?>
                // The !! requires the first element of a list tag to be non-null.
                actualTag = tags[0]!!
            }

            if (actualTag != null && actualTag.isNotEmpty() && actualTag == paymentRequestId) {
                mNotificationsField.removeView(child)
                return
            }
        }
    }

    companion object {

        @JvmStatic
        fun sendAction(action: String?) {
            // Looks the service up on each call and hands the action, which may be null or empty,
            // to refreshNotification.
            val notificationController = NotificationEncoder.get(NotificationService::class.java)
            notificationController.refreshNotification(action)
        }

        @JvmStatic
        fun acknowledge(notificationId: String?) {
            val notificationController = NotificationEncoder.get(NotificationService::class.java)
            // Sends only when the service is registered and in the READY state; an id with no
            // stored notification is ignored.
            if (notificationController != null && notificationController.getState() == ConnectionStatus.State.READY) {
                val connection = notificationController.findById(notificationId)
                if (connection != null) {
                    Acknowledgements.send(connection)
                }
            }
        }

        /**
         * Shows a plain message card (no type, so a tap does nothing) in the menu page's
         * notifications; nothing when no menu page holds them.
         */
        @JvmStatic
        fun show(message: String) {
            val page = PageNavigator.findPage(MenuPage::class.java) ?: return
            val notifications = find(page) ?: return
            // Passing the container as parent with attachToRoot false gives the card matching
            // layout params without attaching it. addNotification then adds the card with its own
            // params.
            val view = LayoutInflater.from(page.context)
                    .inflate(R.layout.main_view_notification_message, notifications.mNotificationsField, false)
            (view.findViewById<View>(R.id.notification_ntitle) as LompsaTextView).text = message
            notifications.addNotification(view)
        }

        /**
         * Depth-first search of the view tree in child order. It returns the first
         * MainViewNotifications it meets, or null when there is none at or below the given view.
         */
        private fun find(view: View): MainViewNotifications? {
            if (view is MainViewNotifications) {
                return view
            }
            if (view is android.view.ViewGroup) {
                for (i in 0 until view.childCount) {
                    find(view.getChildAt(i))?.let { return it }
                }
            }
            return null
        }

    }
}
