package com.quadelin.ui.sort;

import android.view.View;

/**
 * Action 0 calls openVideoList14, and any other value falls back to openVideoList10 on the same
 * fragment.
 */
public final class SortTabClickListener implements View.OnClickListener {
	public final int action;
	public final SortFragment fragment;

	public SortTabClickListener(SortFragment fragment, int action) {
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
				SortFragment.openVideoList14(sortFragment, view);
				return;
			default:
				SortFragment.openVideoList10(sortFragment, view);
				return;
		}
	}
}
