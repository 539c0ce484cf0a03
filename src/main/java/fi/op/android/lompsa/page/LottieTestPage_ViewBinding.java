/*
 * Binds LottieTestPage's single Lottie animation view by id after the base Page binding, and fails
 * if the view is absent.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import fi.op.android.lompsa.R;

import butterknife.internal.Utils;

/**
 * The quoted field name labels the failure message when the lookup fails.
 */
public class LottieTestPage_ViewBinding extends Page_ViewBinding {private LottieTestPage target;public LottieTestPage_ViewBinding(LottieTestPage target, View source) {super(target, source);this.target = target;target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_anim_test_id, "field 'mLottieAnimationView'", LottieAnimationView.class);}}
