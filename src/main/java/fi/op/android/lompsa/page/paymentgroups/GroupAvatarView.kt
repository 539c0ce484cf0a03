/*
 * Draws a circular avatar for a payment group: a circle filled with the group's colour, with the
 * group's icon on top. set() stores the group and applies its colour without a redraw. It then
 * picks the icon from GroupAppearance.icons by the group's icon key, wraps it in a LayerDrawable
 * inset on every side, and invalidates. onMeasure copies the spec size into bounds, and onDraw
 * uses bounds to draw the circles before the superclass draws the icon over them. With
 * showSelectionRing, the fill shrinks to 80% radius, and a stroked ring at 95% appears only while
 * the view is selected.
 */
package fi.op.android.lompsa.page.paymentgroups

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import fi.op.android.lompsa.R

import androidx.core.content.res.ResourcesCompat
import o.GroupAppearance
import o.GroupInfo

class GroupAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Radii in onDraw come from its height, so a wide view still gets a height-sized circle
     * centred horizontally.
     */
    val bounds = RectF()
    val strokePaint = Paint()
    val fillPaint = Paint()

    var paymentGroup: GroupInfo? = null
    private var iconDrawable: VectorDrawable? = null
    /**
     * Changing this does not invalidate the view, so the caller must trigger a redraw.
     */
    var showSelectionRing = false


    init {
        // Both paints start as c2 until setColor replaces them.
        strokePaint.color = resources.getColor(R.color.c2, null)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.isAntiAlias = true
        // onDraw overwrites this width whenever the selection ring is drawn.
        strokePaint.strokeWidth = 1f

        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true
        fillPaint.color = resources.getColor(R.color.c2, null)
    }

    fun setDrawable(drawable: VectorDrawable?) {
        iconDrawable = drawable
    }

    fun set(paymentGroup: GroupInfo) {
        this.paymentGroup = paymentGroup
        // Passing false skips the redraw here because set() invalidates at its end.
        setColor(paymentGroup.color, false)

        val resources = context.resources
        var imageId = R.drawable.ic_icons_categories_group_white
        // A null, empty or unknown icon key keeps the generic group icon.
        if (!paymentGroup?.icon.isNullOrEmpty() && GroupAppearance.icons.containsKey(paymentGroup?.icon)) {
            imageId = GroupAppearance.icons[paymentGroup?.icon] as Int
        }
        iconDrawable = ResourcesCompat.getDrawable(resources, imageId, null) as VectorDrawable?

        var rippleLayers = arrayOf(iconDrawable)
        var rippleDrawable = LayerDrawable(rippleLayers)
        // setLayerInset takes pixels, so on a 100 px view the icon fills the central 60 px.
        rippleDrawable.setLayerInset(
            0,
            20,
            20,
            20,
            20
        )
        setImageDrawable(rippleDrawable)
        invalidate()
    }

    fun setColor(colorString: String?, updateImmediately: Boolean) {
        // Read in colour, or use default
        val color = try {
            // parseColor throws for null or unparseable strings, and both cases fall back to c1.
            Color.parseColor(colorString)
        } catch (e: Exception) {
            context.getColor(R.color.c1)
        }

        // Set colours
        strokePaint.color = color
        fillPaint.color = color

        // Without the flag, the new colour appears only on the next redraw.
        if (updateImmediately) {
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // This uses the spec size rather than the measured size, so an AT_MOST spec gives the
        // largest available size.
        val maxWidth = MeasureSpec.getSize( widthMeasureSpec)
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        bounds.set(0f, 0f, maxWidth.toFloat(), maxHeight.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        if(showSelectionRing) {
            if(isSelected) {
                // For a height of 100 the stroke is 5 and the ring radius 47.5, so the ring's
                // outer edge reaches 50. The 40-radius fill then leaves a 5 px gap inside the
                // ring.
                strokePaint.strokeWidth = bounds.height() * 0.05f
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.height() / 2 * 0.95f, strokePaint)
            }
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.height() / 2 * 0.8f, fillPaint)
        } else {
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.height() / 2, fillPaint)
        }
        // Drawn last so the icon sits on top of the circles.
        super.onDraw(canvas)
    }
}
