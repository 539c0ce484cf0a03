/*
 * Builds and shows a dialog that lets the user pick a color and an icon for a payment group. The
 * constructor inflates the layout, wires four color swatches, and builds one avatar per
 * PaymentGroupIcon value in a horizontal constraint chain. It then shows the dialog and preselects
 * the swatch that matches the group's current color. Swatch and icon clicks only update
 * selectedColor and selectedIcon. The positive button alone writes them back into paymentGroup and
 * passes it to the listener.
 */
package o

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.page.paymentgroups.GroupAvatarView
import fi.op.android.lompsa.widget.LompsaImageView
import fi.op.android.lompsa.widget.PDialog
import o.GroupEnums.GroupColor
import o.GroupEnums.PaymentGroupIcon

class RenameGroupEditContent(
    private val context: Context,
    private val paymentGroup: GroupInfo,
    private val listener: OnGroupChangedListener
) {

    /**
     * Filled by addIcons in enum order; selectView and the icon click handler both iterate it.
     */
    private val iconViews = mutableListOf<GroupAvatarView>()

    private var selectedColor = GroupColor.TEAL
    private var selectedIcon = PaymentGroupIcon.GROUP.icon

    private val iconContainer: ConstraintLayout
    private val tealView: LompsaImageView
    private val purpleView: LompsaImageView
    private val peachView: LompsaImageView
    private val pinkView: LompsaImageView

    init {

        val view = LayoutInflater.from(context).inflate(R.layout.rename_group_view, null)
        iconContainer = view.findViewById(R.id.icon_container)
        tealView = view.findViewById(R.id.teal_color)
        tealView.setOnClickListener {
            selectedColor = GroupColor.TEAL
            selectView(it)
        }
        purpleView = view.findViewById(R.id.purple_color)
        purpleView.setOnClickListener {
            selectedColor = GroupColor.PURPLE
            selectView(it)
        }

        peachView = view.findViewById(R.id.peach_color)
        peachView.setOnClickListener {
            selectedColor = GroupColor.PEACH
            selectView(it)
        }
        pinkView = view.findViewById(R.id.pink_color)
        pinkView.setOnClickListener {
            selectedColor = GroupColor.PINK
            selectView(it)
        }

        // Set before addIcons, which compares each icon against it to mark the initially selected
        // avatar.
        selectedIcon = paymentGroup.icon.toString()

        addIcons()

        val dialog = PDialog.create(Pivo.appContext())
        dialog.customView = view
        dialog.title = dialog.context.getString(R.string.modify_payment_group_title)
        dialog.positiveListener = View.OnClickListener {
            // The color is stored as the string form of the color resource, the same form
            // Color.parseColor reads below.
            paymentGroup.color = context.resources.getString(selectedColor.resId)
            paymentGroup.icon = selectedIcon
            listener.onGroupChanged(paymentGroup)
        }
        dialog.show()

        val color = Color.parseColor(paymentGroup.color)
        // Marking teal first means a color matching none of the four swatches leaves teal
        // selected, in line with the TEAL default of selectedColor.
        selectView(tealView)

        if (color == context.getColor(GroupColor.TEAL.resId)) {
            selectedColor = GroupColor.TEAL
            selectView(tealView)
        } else if (color == context.getColor(GroupColor.PURPLE.resId)) {
            selectedColor = GroupColor.PURPLE
            selectView(purpleView)
        } else if (color == context.getColor(GroupColor.PEACH.resId)){
            selectedColor = GroupColor.PEACH
            selectView(peachView)
        } else if (color == context.getColor(GroupColor.PINK.resId)) {
            selectedColor = GroupColor.PINK
            selectView(pinkView)
        }
    }

    private fun addIcons() {
        var lastView: View? = null
        PaymentGroupIcon.values().forEach { value ->
            val info = GroupInfo()
            info.icon = value.icon
            // Each avatar starts in the group's current color, so all icons match before any
            // swatch is clicked.
            info.color = paymentGroup.color

            val view = GroupAvatarView(context)
            view.set(info)
            view.selectable = true
            // ConstraintSet connects views by id, so each view needs a unique one.
            view.id = View.generateViewId()
            // The tag holds the enum constant, which the click handler reads back to get the icon.
            view.tag = value
            if (info.icon == selectedIcon)
                view.isSelected = true

            iconViews.add(view)

            iconContainer.addView(view)

            // Set after addView, because the container assigns layout params when the view is
            // added.
            view.layoutParams.height = 36f.dp.toInt()
            view.layoutParams.width = 36f.dp.toInt()
            view.requestLayout()

            view.setOnClickListener {
                // Every avatar is cleared first, so only the clicked icon ends up selected.
                iconViews.forEach {
                    it.isSelected = false
                }
                it.isSelected = !it.isSelected
                selectedIcon = (it.tag as PaymentGroupIcon).icon
            }
        }

        // Chain the icon views horizontally inside the container
        val constraintSet = ConstraintSet().apply {
            // Cloning keeps the constraints the container's children already have.
            clone(iconContainer)
        }

        iconViews.forEach { view ->
            val isLastItem = iconViews.indexOf(view) == iconViews.size-1
            // For icons A, B, C: A's left goes to the parent's left, B's left to A's right, and
            // C's left to B's right and its right to the parent's right. A single icon gets only
            // the left link.
            lastView?.let {
                constraintSet.connect(view.id, LEFT, lastView!!.id, RIGHT)
                if (isLastItem)
                    constraintSet.connect(view.id, RIGHT, PARENT_ID, RIGHT)
            } ?: run {
                constraintSet.connect(view.id, LEFT, PARENT_ID, LEFT)
            }
            lastView = view
        }
        constraintSet.RemoteActionCompatParcelizer(iconViews.map { it.id }.toIntArray())
        constraintSet.applyTo(iconContainer)
    }

    /**
     * Acts like a radio group over the four swatches. It recolors the avatars from selectedColor,
     * so callers set selectedColor first.
     */
    private fun selectView(view: View) {
        tealView.isSelected = false
        purpleView.isSelected = false
        peachView.isSelected = false
        pinkView.isSelected = false
        view.isSelected = true

        val color = selectedColor
        iconViews.forEach {
            it.setColor(context.resources.getString(color.resId), animate = true)
        }
    }

    /**
     * Receives the same GroupInfo instance, modified in place.
     */
    fun interface OnGroupChangedListener {
        fun onGroupChanged(group: GroupInfo)
    }
}
