package com.quadelin.ui.sort;

import android.view.View;

/**
 * Action 0 calls openSettings; every other value calls openVideoList8, so no action value is left
 * without a handler.
 */
public final class SortOptionClickListener implements View.OnClickListener {
	public final int action;
	public final SortFragment fragment;

	public SortOptionClickListener(SortFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

	// Dispatches the click to the fragment handler selected by action.
	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		int action = this.action;
		SortFragment sortFragment = this.fragment;
		switch (action) {
			case 0:
				SortFragment.openSettings(sortFragment, view);
				return;
			default:
				SortFragment.openVideoList8(sortFragment, view);
				return;
		}
	}
}
