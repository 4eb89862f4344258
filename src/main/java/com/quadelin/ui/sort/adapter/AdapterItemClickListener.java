package com.quadelin.ui.sort.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadelin.ui.video.VideoListAdapter;

/**
 * Position is fixed when the listener is built. Action 0 needs a NormalAdapter, any other value a
 * VideoListAdapter, or the cast throws ClassCastException.
 */
public final class AdapterItemClickListener implements View.OnClickListener {
	public final int action;
	public final RecyclerView.Adapter adapter;
	public final int position;

	public AdapterItemClickListener(RecyclerView.Adapter adapter, int position, int action) {
		this.action = action;
		this.adapter = adapter;
		this.position = position;
	}

	// Dispatches the item click to the adapter selected by action.
	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		int action = this.action;
		int position = this.position;
		RecyclerView.Adapter adapter = this.adapter;
		switch (action) {
			case 0:
				NormalAdapter.ViewHolder.bindViewClick((NormalAdapter) adapter, position, view);
				return;
			default:
				VideoListAdapter.ViewHolder.onItemClick((VideoListAdapter) adapter, position, view);
				return;
		}
	}
}
