/*
 * FrameLayout that inflates a box-plot layout and collects twelve of its child views into a list.
 * It skips this in the layout editor. setData takes chart parameters but only sets the view to
 * GONE.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import fi.op.android.lompsa.app.Pivo;

import java.util.ArrayList;
import java.util.List;

public class LompsaBoxPlotView extends FrameLayout {
    /**
     * Read once at class load from the resources of the Pivo singleton, which must already exist
     * by then.
     */
    private static final int SPACING = (int)Pivo.getInstance().getResources().getDimension(2131165616);
    private List<View> views;

    public LompsaBoxPlotView(Context context) {
        super(context);
        // The capacity matches the twelve views that initViews adds.
        this.views = new ArrayList<>(12);
        this.initViews(context);
    }

    public LompsaBoxPlotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.views = new ArrayList<>(12);
        this.initViews(context);
    }

    public LompsaBoxPlotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.views = new ArrayList<>(12);
        this.initViews(context);
    }

    private final void initViews(Context context) {
        // In the layout editor nothing is inflated, and the list stays empty.
        if (!this.isInEditMode()) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View boxPlotContainer = inflater.inflate(2131558549, this);
            ButterKnife.bind(this);
            // The list order differs from the ID order. The first ID is followed by the ones from
            // 535 to 542, and then by 532 to 534.
            this.views.add(boxPlotContainer.findViewById(2131362531));
            this.views.add(boxPlotContainer.findViewById(2131362535));
            this.views.add(boxPlotContainer.findViewById(2131362536));
            this.views.add(boxPlotContainer.findViewById(2131362537));
            this.views.add(boxPlotContainer.findViewById(2131362538));
            this.views.add(boxPlotContainer.findViewById(2131362539));
            this.views.add(boxPlotContainer.findViewById(2131362540));
            this.views.add(boxPlotContainer.findViewById(2131362541));
            this.views.add(boxPlotContainer.findViewById(2131362542));
            this.views.add(boxPlotContainer.findViewById(2131362532));
            this.views.add(boxPlotContainer.findViewById(2131362533));
            this.views.add(boxPlotContainer.findViewById(2131362534));
        }

    }

    /**
     * All four arguments are ignored, and each call makes the view GONE.
     */
    public void setData(int spaceEvery, String title, int size, int maxValue) {
        this.setVisibility(View.GONE);
    }
}
