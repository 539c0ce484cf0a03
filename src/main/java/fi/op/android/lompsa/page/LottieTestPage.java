/*
 * Hosts a page whose only content is a Lottie animation view from its layout.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;

import fi.op.android.lompsa.R;

import o.Layout;

/**
 * onViewCreated only defers to Page, and the bound animation view is not touched here.
 */
@Layout(R.layout.page_layout_lottie_test)public class LottieTestPage extends Page {@BindView(R.id.lottie_anim_test_id) LottieAnimationView mLottieAnimationView;public LottieTestPage(Context context) {super(context);}@Override protected final void onViewCreated(View view) {super.onViewCreated(view);}}
