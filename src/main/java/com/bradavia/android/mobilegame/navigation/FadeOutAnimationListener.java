/*
 * Animation listener that sets its view to INVISIBLE, so it keeps its layout space, once a
 * fade-out animation ends; the start and repeat callbacks do nothing.
 */
package com.bradavia.android.mobilegame.navigation;

import android.view.View;
import android.view.animation.Animation;

final class FadeOutAnimationListener implements Animation.AnimationListener{
	final View view;
	FadeOutAnimationListener(View view){
		this.view = view;
	}
	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
}
