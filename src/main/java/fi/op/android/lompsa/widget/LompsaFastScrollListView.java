/*
 * Turns the list into one with a section index sidebar when its adapter also implements
 * SectionIndexer. setAdapter builds the paints and measures each section label once; dispatchDraw
 * then draws the sidebar, the labels in equal slots and, while scrubbing, a large rounded overlay
 * with the current section. dispatchDraw also stores the sidebar's left edge and the slot height,
 * which onTouchEvent reads to turn a touch into a section and jump the list to it, so touch
 * mapping uses the values from the last draw. Until a SectionIndexer adapter is set, drawing and
 * touch follow plain list behaviour.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.SectionIndexer;

import fi.op.android.lompsa.R;

import java.util.ArrayList;
import java.util.List;

import common.DisplayUtils;

/**
 * LompsaFastScrollListView used as custom ListView with SectionIndexer feature.
 * Quick section item scrolling functionality.
 */
public class LompsaFastScrollListView extends LompsaListView
{
    /**
     * Corner radius of the overlay box, converted once when the class loads.
     */
    private static final int CORNER_RADIUS = (int) DisplayUtils.dpToPx(10);

    /**
     * Half the side of the square overlay, so the box is 120 dp wide.
     */
    private int overlayRadius = (int) DisplayUtils.dpToPx(60);

    private SectionIndexer sectionIndexer;

    private TextPaint sectionTextPaint;
    private TextPaint overlayTextPaint;

    /**
     * Height of one label slot, recomputed at each draw and zero until the first draw.
     */
    private int sectionHeight = 0;
    /**
     * Left x of the sidebar from the last draw; touches at or right of it start scrubbing.
     */
    private float sideBarLeft;
    private int sideBarWidth;

    /**
     * True from a sidebar touch until the up or cancel event; while set, moves anywhere keep
     * scrubbing and the overlay is drawn.
     */
    private boolean sideBarTouched = false;
    private Paint sideBarPaint;
    private String currentSection = "";
    private RectF overlayRect = new RectF();
    /**
     * Measured width and height of each label, in the order getSections returned them when the
     * adapter was set.
     */
    private List<Pair<Integer, Integer>> sectionSizes;

    /**
     * Simple constructor to use when creating instance from code.
     *
     * @param context context
     */
    public LompsaFastScrollListView(Context context)
    {
        super(context);
    }

    /**
     * Constructor that is called when inflating instance from XML.
     *
     * @param context context
     * @param attrs   attribute set
     */
    public LompsaFastScrollListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute.
     *
     * @param context      context
     * @param attrs        attribute set
     * @param defStyleAttr style
     */
    public LompsaFastScrollListView(Context context, AttributeSet attrs,
                                    int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        super.setAdapter(adapter);
        // The adapter must return a String[] from getSections, since the result is cast.
        if (adapter instanceof SectionIndexer)
        {
            sectionTextPaint = new TextPaint();
            sectionTextPaint.setAntiAlias(true);
            sectionTextPaint.setTypeface(LompsaTextView.getTypeface(getContext(), LompsaTextView.Font.FONT_REGULAR));
            sectionTextPaint.setTextSize(DisplayUtils.dpToPx(16));
            sectionTextPaint.setColor(getResources().getColor(R.color.text_primary, null));

            overlayTextPaint = new TextPaint();
            overlayTextPaint.setAntiAlias(true);
            overlayTextPaint.setTypeface(LompsaTextView.getTypeface(getContext(), LompsaTextView.Font.FONT_REGULAR));
            overlayTextPaint.setTextSize(DisplayUtils.dpToPx(56));
            overlayTextPaint.setColor(Color.WHITE);

            sideBarPaint = new Paint();
            sideBarPaint.setAntiAlias(true);

            sideBarWidth = (int) DisplayUtils.dpToPx(40);

            this.sectionIndexer = (SectionIndexer) adapter;
            String[] sections = (String[]) sectionIndexer.getSections();

            // Starts the overlay text at the first section; an empty index leaves it empty.
            if (sections.length > 0)
            {
                currentSection = sections[0].toUpperCase();
            }
            sectionSizes = new ArrayList<Pair<Integer, Integer>>(sections.length);
            int width;
            int height;
            for (String section : sections)
            {
                // Width comes from the uppercase label, as drawn; a single-line layout at that
                // width gives the height used for vertical centring.
                width = (int) sectionTextPaint.measureText(section.toUpperCase());
                StaticLayout textViewLayout = new StaticLayout(section, sectionTextPaint, width,
                        Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
                height = textViewLayout.getHeight();
                Pair<Integer, Integer> p = new Pair<Integer, Integer>(width, height);
                sectionSizes.add(p);
            }
            setVerticalScrollBarEnabled(false);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);

        if (sectionIndexer != null)
        {
            int left;
            int width = getWidth();
            int height = getHeight();
            String[] sections = (String[]) sectionIndexer.getSections();

            sideBarLeft = width - getPaddingRight() - sideBarWidth;

            // The shared paint is recoloured at each draw because the overlay below reuses it with
            // another colour; alpha 191 of 255 leaves the bar partly transparent.
            sideBarPaint.setColor(getResources().getColor(R.color.main, null));
            sideBarPaint.setAlpha(191);
            canvas.drawRect(sideBarLeft, getPaddingTop(), sideBarLeft + sideBarWidth, height - getPaddingBottom(),
                    sideBarPaint);

            // Splits the padded height into equal slots, e.g. 1000 px and 25 sections give 40 px
            // each; the max with 1 avoids dividing by zero when there are no sections.
            sectionHeight = (height - getPaddingTop() - getPaddingBottom()) / Math.max(sections.length, 1);
            float x;
            int y;
            Pair<Integer, Integer> sectionTextSize;
            int sectionTextWidth;
            int sectionTextHeight;
            String section;
            for (int i = 0; i < sections.length; i++)
            {
                // sectionSizes is indexed in step with the sections, so the indexer must return
                // the same sections as when the adapter was set.
                sectionTextSize = sectionSizes.get(i);
                sectionTextWidth = sectionTextSize.first;
                sectionTextHeight = sectionTextSize.second;

                section = sections[i].toUpperCase();

                // Centres the label in the bar, e.g. a 120 px bar and 30 px text give x =
                // sideBarLeft + 45.
                x = sideBarLeft + (sideBarWidth - sectionTextWidth) / 2.0F;

                y = getPaddingTop();
                // Make text centered (vertically and horizontally)
                float yCentered = y + i * sectionHeight + sectionHeight / 2 + sectionTextHeight / 2.0F;
                // The y is a baseline: for i = 3 with 40 px slots and 20 px text it is top + 120 +
                // 20 + 10 = top + 150.
                canvas.drawText(section, x, yCentered, sectionTextPaint);
            }

            if (sideBarTouched & currentSection != null)
            {
                String text = currentSection.toUpperCase();
                left = (int) overlayTextPaint.measureText(text.toUpperCase());
                // The overlay is a square of side twice overlayRadius, centred in the view.
                overlayRect.set(width / 2 - overlayRadius, height / 2 - overlayRadius, width / 2 + overlayRadius,
                        height / 2 + overlayRadius);

                sideBarPaint.setColor(getResources().getColor(R.color.text_primary, null));
                sideBarPaint.setAlpha(200);
                canvas.drawRoundRect(overlayRect, CORNER_RADIUS, CORNER_RADIUS, sideBarPaint);
                // Text is centred horizontally by half its measured width, and its baseline sits a
                // third of the radius below the centre.
                canvas.drawText(text, overlayRect.centerX() - left / 2, overlayRect.centerY() + overlayRadius / 3, overlayTextPaint);
            }
        }
    }

    /**
     * ACTION_UP and ACTION_CANCEL fall through to default when the sidebar wasn't touched, so the
     * event reaches the list as usual.
     */
    @SuppressWarnings("possible fall-through")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (sectionIndexer != null)
        {
            String[] sections = (String[]) sectionIndexer.getSections();
            float y;
            int position;
            float touchedX = event.getX();
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // Once scrubbing starts, touches anywhere keep it going until ACTION_UP or
                    // ACTION_CANCEL.
                    if (touchedX >= sideBarLeft || sideBarTouched)
                    {
                        // Slot index from the touch height, e.g. y 130 with 40 px slots gives
                        // floor(3.25) = 3; touches above the top padding or below the last slot
                        // change nothing.
                        y = event.getY() - getPaddingTop();
                        position = (int) Math.floor(y / sectionHeight);
                        if (position >= 0 && position < sections.length)
                        {
                            sideBarTouched = true;
                            currentSection = sections[position];
                            // Jumps the list to the first item of the touched section.
                            setSelection(sectionIndexer.getPositionForSection(position));
                        }
                    }
                    else
                    {
                        try
                        {
                            return super.onTouchEvent(event);
                        }
                        catch (Exception e)
                        {
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Same mapping as ACTION_DOWN, so dragging scrubs through the sections.
                    if (touchedX >= sideBarLeft || sideBarTouched)
                    {
                        y = event.getY() - getPaddingTop();
                        position = (int) Math.floor(y / sectionHeight);
                        if (position >= 0 && position < sections.length)
                        {
                            sideBarTouched = true;
                            currentSection = sections[position];
                            setSelection(sectionIndexer.getPositionForSection(position));
                        }
                    }
                    else
                    {
                        try
                        {
                            return super.onTouchEvent(event);
                        }
                        catch (Exception e)
                        {
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Ending a scrub hides the overlay with a redraw and consumes the event.
                    if (sideBarTouched)
                    {
                        sideBarTouched = false;
                        invalidate();
                        return true;
                    }
                default:
                    break;
            }
        }
        // While a scrub is in progress, events stay away from the list's own scrolling.
        if (sideBarTouched)
        {
            return true;
        }
        // Exceptions from the list's own touch handling are swallowed and the event is reported as
        // consumed.
        try
        {
            return super.onTouchEvent(event);
        }
        catch (Exception e)
        {
            return true;
        }
    }
}
