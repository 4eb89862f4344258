package com.quadelin.ui.sort;

import android.view.View;

/**
 * Action 0 calls openVideoList13; any other value calls openVideoList9. The stored fragment is
 * passed to both.
 */
public final class SortActionClickListener implements View.OnClickListener {
	public final int action;
	public final SortFragment fragment;

	public SortActionClickListener(SortFragment fragment, int action) {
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
				SortFragment.openVideoList13(sortFragment, view);
				return;
			default:
				SortFragment.openVideoList9(sortFragment, view);
				return;
		}
	}
}
