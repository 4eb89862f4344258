package com.quadelin.ui.sort;

import android.view.View;

/**
 * Action 0 calls openSubscribe; every other value calls openVideoList12, both with the stored
 * fragment.
 */
public final class SortItemClickListener implements View.OnClickListener {
	public final int action;
	public final SortFragment fragment;

	public SortItemClickListener(SortFragment fragment, int action) {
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
				SortFragment.openSubscribe(sortFragment, view);
				return;
			default:
				SortFragment.openVideoList12(sortFragment, view);
				return;
		}
	}
}
