/*
 * Base activity that stores itself as context in onCreate and offers a slide-in and slide-out
 * helper for toolbars. A main-thread Handler is kept for subclasses to post delayed work.
 * Visibility is applied only when the animation ends, through VisibilityAnimationListener.
 */
package com.torrorex.photo.module.reflection.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class BaseActivity extends Activity {

	/**
	 * Created during construction, so posted work runs on the thread that built the activity.
	 */
	protected Handler handler = new Handler();
	Context context;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	public void onClickEvent(View view) {

	}

	protected void setVisibleWithAnimation(final View view, final boolean visible) {
		animateVisibility(view, visible, false);
	}

	protected void animateVisibility(final View toolBar, final boolean visible, boolean force) {
		// GONE and INVISIBLE both count as hidden here.
		boolean show = toolBar.getVisibility() == View.VISIBLE;
		// Animates only when the state would change, unless force is set.
		if (force || show != visible) {

			// Offsets are fractions of the view's own height: showing slides from one height down
			// to rest, and hiding slides the other way.
			float fromY = visible ? 1 : 0, toY = visible ? 0 : 1;
			Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
			anim.setDuration(180);
			anim.setInterpolator(new AccelerateInterpolator());
			anim.setAnimationListener(new VisibilityAnimationListener(toolBar, visible));
			toolBar.startAnimation(anim);
		}
	}

	class VisibilityAnimationListener implements Animation.AnimationListener {
		View view;
		boolean visible;

		public VisibilityAnimationListener(View view, boolean visible) {
			this.view = view;
			this.visible = visible;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Hiding uses INVISIBLE, so the view keeps its layout space.
			if (this.visible) {
				this.view.setVisibility(View.VISIBLE);
			} else
				this.view.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

	}
}
