/*
 * Draws a pinned section header on top of the list rows. layoutChildren inflates the header layout
 * once, on the first layout where the adapter is set and a visible row index maps to a
 * HeaderListItem. It sizes the header to that row and binds the name, amount and background views
 * into this list. After the rows are drawn, dispatchDraw fills the header with the current
 * section's title and amount, right-aligns the amount and paints the header at the top, lifting it
 * as the section's last row scrolls off. While the list is disabled, onInterceptTouchEvent takes
 * every touch.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.adapter.itemtype.HeaderListItem;

import o.Module;
import o.ModuleAdapter;

/**
 * ListView that paints a pinned section header over its rows. The header is inflated once from
 * R.layout.section and drawn only while the adapter is a ModuleAdapter.
 */
public class PListView extends ListView
{
    //region ................................ Views

    @BindView(R.id.s_section)
    protected FrameLayout mSectionBackgroundLayout;

    @BindView(R.id.name)
    protected LompsaTextView mNameView;

    @BindView(R.id.amount)
    protected LompsaTextView mAmountView;

    //endregion

    //region ..................................... Fields

    private View headerView;

    //endregion

    //region .................................... Ctor

    public PListView(Context context)
    {
        super(context);
        // Each constructor turns off over-scroll effects for this list.
        this.setOverScrollMode(OVER_SCROLL_NEVER );
    }

    public PListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.setOverScrollMode(OVER_SCROLL_NEVER );
    }

    public PListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.setOverScrollMode(OVER_SCROLL_NEVER );
    }

    //endregion

    private int headerHeight;

    @Override
    protected void layoutChildren() {

        super.layoutChildren();

        // The header is built only once: after headerView is set, this block is skipped on every
        // later layout, so the header keeps the size of the first header row it was measured from.
        if(this.getAdapter() != null && headerView == null) {

            for( int i = 0; i < this.getChildCount(); i++ ) {

                // The loop stops at the first index whose adapter item is a HeaderListItem. If
                // none of the first getChildCount() items is one, headerView stays null and
                // nothing is pinned until a later layout finds one.
                if( this.getAdapter().getItem( i ) instanceof HeaderListItem ) {

                    // Initialize the header for drawing
                    headerView = LayoutInflater.from( this.getContext() ).inflate( R.layout.section, null );
                    View first = this.getChildAt( i );
                    int width = first.getWidth();
                    int height = first.getHeight();
                    headerView.layout( 0, 0, width, height );
                    // Binding into this list fills mSectionBackgroundLayout, mNameView and
                    // mAmountView from the inflated header, and the layout calls below need them.
                    ButterKnife.bind( this, headerView );

                    mSectionBackgroundLayout.layout( 0, 0, width, height );
                    mNameView.layout( mSectionBackgroundLayout.getPaddingLeft() + headerView.getPaddingLeft(), mSectionBackgroundLayout.getPaddingTop() + headerView.getPaddingTop(), width, height );
                    // The amount view gets zero width here; dispatchDraw sets its horizontal place
                    // on every draw, once its text is known.
                    mAmountView.layout( 0, mSectionBackgroundLayout.getPaddingTop() + headerView.getPaddingTop(), 0, height );

                    // Kept so dispatchDraw can push the header up by its overlap with the
                    // section's last row.
                    headerHeight = height;

                    break;
                }
            }
        }

    }

    @Override protected void dispatchDraw( Canvas canvas )
    {
        super.dispatchDraw( canvas );

        ListAdapter adapter = getAdapter();
        // Nothing is pinned until the header has been built and bound, and nothing is pinned while
        // the adapter is not a ModuleAdapter.
        if( adapter == null || headerView == null || mNameView == null || mAmountView == null || !(adapter instanceof ModuleAdapter) ) {

            return;
        }

        ModuleAdapter adapter_ = (ModuleAdapter) adapter;
        if( getCount() == 0) {
            return;
        }



        int firstVisible = getFirstVisiblePosition();

        int section = adapter_.getSectionForPosition( firstVisible );
        int sectionPos = adapter_.getPositionForSection( section );
        Module currentSection = (Module) adapter_.getSections()[section];
        // Position of the section's last item; for example, a section starting at 10 with 4 items
        // ends at 13.
        int currentSectionBottom = sectionPos + currentSection.items.size() -1;

        // The header is drawn only when the section's first item is a HeaderListItem, which
        // supplies the title and amount text.
        if( adapter_.itemAt( sectionPos ) instanceof HeaderListItem ) {

            HeaderListItem hli = (HeaderListItem) adapter_.itemAt( sectionPos );
            String title = hli.name;
            String amount = hli.rightText;

            mNameView.setText( title );
            mAmountView.setText( amount );
            mAmountView.requestLayout();

            // measure(0, 0) passes unspecified specs, so the measured width is the text's natural
            // width, and that width is used to right-align it.
            mAmountView.measure( 0, 0 );

            View child = getChildAt( 0 );
            if( child == null ) {

                return;
            }

            int width = child.getWidth();
            int height = child.getHeight();

            // Right edge of the amount is the row width minus the right paddings of the background
            // and the header. For example, width 400 with paddings 16 and 8 gives 376, so a 60 px
            // amount spans 316 to 376.
            int right = width - (mSectionBackgroundLayout.getPaddingRight() + headerView.getPaddingRight());
            int amountWidth = mAmountView.getMeasuredWidth();

            mAmountView.layout( right - amountWidth, mSectionBackgroundLayout.getPaddingTop() + headerView.getPaddingTop(), right, height );

            int top = 0;
            // Only when the first visible row is the section's last item can the next section push
            // the pinned header. Then top becomes bottom - headerHeight if that is negative:
            // bottom 30 and headerHeight 48 give -18, lifting the header 18 px.
            if( firstVisible == currentSectionBottom ) {

                View sectionBottom = getChildAt( 0 );
                int bottom = sectionBottom.getBottom();

                top = Math.min( top,  bottom - headerHeight );
            }

            // A negative offset draws the header shifted upward; save and restore keep that shift
            // from reaching any later drawing on the canvas.
            if( top < 0 ) {

                canvas.save();
                canvas.translate( 0, top );
                drawChild( canvas, headerView, getDrawingTime() );
                canvas.restore();

            }
            else {

                drawChild( canvas, headerView, getDrawingTime() );
            }
        }
    }

    @Override public boolean onInterceptTouchEvent( MotionEvent ev )
    {
        // A disabled list claims every touch, so its rows get no events.
        if( !isEnabled() ) {
            return true;
        }

        return super.onInterceptTouchEvent( ev );
    }
}
