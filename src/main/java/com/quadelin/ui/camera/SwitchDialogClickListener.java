package com.quadelin.ui.camera;

import android.content.DialogInterface;

import com.vungle.ads.internal.presenter.NativeAdPresenter;

/**
 * Dialog click listener shared by two owners. Action 0 needs a CameraFragment target; any other
 * value needs a NativeAdPresenter, otherwise the cast fails.
 */
public final class SwitchDialogClickListener implements DialogInterface.OnClickListener {
	public final int action;
	public final Object target;

	public SwitchDialogClickListener(Object target, int action) {
		this.action = action;
		this.target = target;
	}

	// Dispatches the dialog click to the handler selected by action.
	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int which) {
		int action = this.action;
		Object target = this.target;
		switch (action) {
			case 0:
				CameraFragment.onTipRetryClick((CameraFragment) target, dialogInterface, which);
				return;
			default:
				NativeAdPresenter.b((NativeAdPresenter) target, dialogInterface, which);
				return;
		}
	}
}
