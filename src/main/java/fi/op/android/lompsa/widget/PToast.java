package fi.op.android.lompsa.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.activity.PageActivity;
import fi.op.android.lompsa.app.Pivo;

import o.AnimationHelper;

/**
 * In-app toast that is added to the current activity's R.id.container, not shown as a system
 * Toast. It slides in, stays for 4 s, slides out and removes itself.
 */
public class PToast
{
    //region ............. Views

    /** The base view of a toast. */
    private View view;

    /** Text bound into toast view. */
    @BindView(R.id.s_toast_text)
    protected LompsaTextView mText;

    /** Icon bound into toast view. */
    @BindView(R.id.s_toast_icon)
    protected LompsaImageView mIcon;

    //endregion

    /** Protected ctor. */
    protected PToast() {}

    /** Builder method. */
    public static Builder builder(Context context) { return new Builder(context); }

    /**
     * Builder class to instantiate toast views.
     */
    public static final class Builder
    {
        //region ............................ Views

        /** Context needed to obtain system services. */
        public Context context;

        /** Text to show in the toast view. */
        public String text;

        /** Text color. */
        public int textColor;

        /** Resource id to create an icon to be shown in the toast. */
        public int iconRes = 0;

        /** Image uri to create an icon to be shown in the toast. */
        public String iconUri;

        /** Background color. */
        public int backgroundColor;

        //endregion

        //region ............................ Ctor

        /**
         * Builder ctor.
         *
         * @param context Context
         */
        public Builder(Context context)
        {
            this.context = context;
            // The default colors come from Pivo.getMainActivity(), not from the context passed in, so
            // an activity must be current when a Builder is made.
            this.backgroundColor = Pivo.getMainActivity().getColor(R.color.background);
            this.textColor = Pivo.getMainActivity().getColor(R.color.textColor);
        }

        //endregion

        //region .......................... Helpers

        /** Creates a new toast view. */
        private PToast create()
        {
            try
            {
                // A PageActivity that is finishing or destroyed gets no toast; create() then
                // returns null, and show() returns null as well.
                if (Class.forName( "fi.op.android.lompsa.activity.PageActivity" ).isInstance(this.context))
                {
                    PageActivity activity = (PageActivity) this.context;
                    if(activity.isFinishing() || activity.isDestroyed()) {

                        return null;
                    }
                }
            } catch (ClassNotFoundException x) {

                // ClassNotFoundException is checked. sneakyThrow rethrows it unchanged without a
                // declaration, and the throw keyword only satisfies the compiler.
                throw sneakyThrow(x);
            }

            PToast toast = new PToast();

            // Perform ViewBinding
            LayoutInflater li = (LayoutInflater) this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            View toastView = li.inflate(R.layout.toast, null); this.context.getSystemService( Context.WINDOW_SERVICE );

            // Binding must precede the mText and mIcon calls below; otherwise those fields are
            // still null.
            ButterKnife.bind(toast, toastView);

            toast.mText.setText(this.text);
            toast.mText.setTextColor(this.textColor);

            toast.view = toastView;

            // mutate() gives this view its own drawable state, so the tint does not carry over to
            // other views that load the same background.
            Drawable background = toast.view.getBackground().mutate();
            background.setTint(backgroundColor);

            toast.view.setBackground(background);

            // Set and show possible icon; set text position
            if (this.iconRes != 0)
            {
                toast.mIcon.setImageResource(this.iconRes);
                toast.mIcon.setVisibility(View.VISIBLE);
                toast.mText.setGravity(Gravity.START);
            }

            // An empty uri counts as no icon. If both iconRes and iconUri are set, the uri is
            // applied second and its image replaces the resource's.
            if (this.iconUri != null && this.iconUri.length() != 0)
            {
                toast.mIcon.setImageFromUri(this.iconUri);
                toast.mIcon.setVisibility(View.VISIBLE);
                toast.mText.setGravity(Gravity.START);
            }


            return toast;
        }

        /** Rethrows a checked exception without wrapping it. */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
        {
            throw (T) thrown;
        }

        //endregion

        //region .............................. Main

        /** Creates and shows toast view. */
        public final PToast show()
        {
            PToast toast = create();
            if(toast == null) {
                return null;
            }

            // Container of the current activity that holds the toast
            FrameLayout container = (FrameLayout) Pivo.getMainActivity().findViewById(R.id.container);

            // Add the toast view to the container.
            container.addView(toast.view,
                    new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));

            // UNSPECIFIED measure gives the natural height, which is used as the slide distance.
            // For example, a 120 px toast starts at -120.
            toast.view.measure( 0, 0);
            toast.view.getMeasuredHeight();

            // Slide the toast in from above while fading it in

            TranslateAnimation anim1 = new TranslateAnimation( 0, 0, -toast.view.getMeasuredHeight(), 0 );
            Animation anim2 = AnimationHelper.fadeAnimation( toast.view, View.VISIBLE);

            // true makes both child animations share one interpolator. The 500 ms duration set
            // here applies to both.
            AnimationSet showAnimationSet = new AnimationSet( true );
            showAnimationSet.setDuration( 500 );
            showAnimationSet.addAnimation( anim1 );
            showAnimationSet.addAnimation(anim2);


            // The listener sits on the slide child. The hide sequence starts 4000 ms after the
            // show slide ends.
            anim1.setAnimationListener( new Animation.AnimationListener()
            {

                @Override public void onAnimationStart( Animation animation ) {}

                @Override public void onAnimationEnd( Animation animation ) {

                    // Handler() binds to the calling thread's Looper, so show() must run on a
                    // thread that has one.
                    new Handler().postDelayed( new Runnable()
                    {
                        @Override public void run()
                        {

                            // Animate up and remove from the container

                            TranslateAnimation anim1 = new TranslateAnimation( 0, 0, 0, -toast.view.getMeasuredHeight() );
                            Animation anim2 = AnimationHelper.fadeAnimation( toast.view, View.GONE);

                            AnimationSet hideAnimationSet = new AnimationSet( true );
                            hideAnimationSet.setDuration( 500 );
                            hideAnimationSet.addAnimation( anim1 );
                            hideAnimationSet.addAnimation(anim2);

                            anim1.setAnimationListener( new Animation.AnimationListener()
                            {

                                @Override public void onAnimationEnd( Animation animation )
                                {
                                    // Removal is posted rather than done in the callback, so the
                                    // view is not detached while its own animation is still
                                    // dispatching.
                                    toast.view.post( new Runnable()
                                    {
                                        @Override public void run() {

                                            container.removeView( toast.view );
                                        }
                                    } );
                                }

                                @Override public void onAnimationRepeat( Animation animation ) {}

                                @Override public void onAnimationStart( Animation animation ) {}
                            } );

                            toast.view.startAnimation( hideAnimationSet );
                        }
                    }, 4000 );
                }

                @Override public void onAnimationRepeat( Animation animation ) {}
            } );

            // Run animation
            toast.view.startAnimation( showAnimationSet );

            return toast;
        }

        //endregion
    }

}
