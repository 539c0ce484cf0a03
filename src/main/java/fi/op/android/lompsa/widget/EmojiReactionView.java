/*
 * Custom RelativeLayout that, from each of its three constructors, inflates one fixed layout
 * resource into itself. It keeps the inflater it used in a public field, which setMInflater can
 * replace afterwards.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public final class EmojiReactionView extends RelativeLayout {
    public LayoutInflater mInflater;

    public final void setMInflater(LayoutInflater inflater) {
        this.mInflater = inflater;
    }

    public EmojiReactionView(Context context) {
        super(context);
        this.initView(context);
    }

    public EmojiReactionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    public EmojiReactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    private final void initView(Context context) {
        this.mInflater = LayoutInflater.from(context);
        // Because this view is passed as the root, the inflated views are attached directly as its
        // children.
        this.mInflater.inflate(2131558508, this);
    }
}
