package com.quadelin.ui.camera;

import android.view.View;

import com.quadelin.ui.grade.GradeDialog;
import com.quadelin.ui.pre.result.PreAgeResultFragment;
import com.quadelin.ui.result.ResultFragment;
import com.quadelin.ui.subscribe.SubManagerActivity;
import com.quadelin.ui.subscribe.SubscribeFragment;
import com.vungle.ads.NativeAd;

/**
 * One click listener shared by several screens. Action picks the handler, and target must be the
 * type that case casts to, or onClick throws ClassCastException.
 */
public final class SwitchViewClickListener implements View.OnClickListener {
	public final int action;
	public final Object target;

	public SwitchViewClickListener(Object target, int action) {
		this.action = action;
		this.target = target;
	}

	// Dispatches the click to the handler selected by action.
	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		switch (this.action) {
			case 0:
				CameraFragment.onBackClick((CameraFragment) this.target, view);
				return;
			case 1:
				GradeDialog.onLikeClickHandler((GradeDialog) this.target, view);
				return;
			case 2:
				PreAgeResultFragment.handleBackClick((PreAgeResultFragment) this.target, view);
				return;
			case 3:
				ResultFragment.onHomeClick((ResultFragment) this.target, view);
				return;
			case 4:
				SubManagerActivity.finishOnClick((SubManagerActivity) this.target, view);
				return;
			case 5:
				SubscribeFragment.onBuyClick((SubscribeFragment) this.target, view);
				return;
			// Every action outside 0 to 5 lands here.
			default:
				NativeAd.c((NativeAd) this.target, view);
				return;
		}
	}
}
