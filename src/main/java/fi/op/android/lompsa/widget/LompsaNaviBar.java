/*
 * A navigation bar that inflates the navi menu layout into itself and gives its icon and image the
 * shared click handlers. It sets the title and the icon visibility from XML attributes. The two
 * static methods both delegate to the same NaviBarSupport setup.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;

import common.NaviBarSupport;
import common.NaviIconClick;
import common.NaviImageClick;
import common.StyleResources;

public class LompsaNaviBar extends ConstraintLayout {

    private LompsaFontFitTextView title;
    private ImageView icon;
    private LompsaImageView image;
    private View inflated;

    public LompsaNaviBar(Context context) {
        super(context);
        init(context, null);
    }

    public LompsaNaviBar(Context context, AttributeSet attrs) {
        // attrs go to the superclass and to init.
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {

        // Inflate ourselves
        inflated = inflate(getContext(), R.layout.lompsa_navimenu, this);
        // Get pointers to the text, icon and image views
        title = inflated.findViewById(R.id.navi_title);
        icon = inflated.findViewById(R.id.navi_icon);
        image = inflated.findViewById(R.id.navi_image);

        // Singleton listeners, so every bar instance shares the same click handling.
        image.setOnClickListener(NaviImageClick.INSTANCE);
        icon.setOnClickListener(NaviIconClick.INSTANCE);

        // Get attributes
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs,
                    StyleResources.Styleable.LompsaNaviBar, 0, 0);
            try {
                // Get the title
                String t = a.getString(1);
                // A missing or empty title keeps the text defined in the inflated layout.
                if (t != null && t.length() != 0)
                    title.setText(t);
                // Get visibility of icon (default true)
                boolean iconVisibility = a.getBoolean(0, true);
                // GONE rather than INVISIBLE, so a hidden icon takes no space in the constraint
                // layout.
                icon.setVisibility(iconVisibility ? VISIBLE : GONE);
            } finally {
                a.recycle();
            }
        }
    }

    public static void initialize() {
        NaviBarSupport.initialize();
    }

    /**
     * This does the same thing as initialize.
     */
    public static void initializeIcon() {
        NaviBarSupport.initialize();
    }


}
