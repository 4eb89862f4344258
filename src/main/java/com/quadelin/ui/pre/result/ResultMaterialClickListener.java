package com.quadelin.ui.pre.result;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadelin.data.mode.response.Material;
import com.quadelin.ui.result.ResultSampleMaterialAdapter;

/**
 * Material click listener shared by two result adapters. Action 0 needs a
 * PreAgeResultSampleMaterialAdapter with its ResultMaterialVH holder; any other value needs a
 * ResultSampleMaterialAdapter with its own ResultMaterialVH. A mismatched adapter or holder throws
 * ClassCastException.
 */
public final class ResultMaterialClickListener implements View.OnClickListener {
	public final int action;
	public final RecyclerView.Adapter adapter;
	public final RecyclerView.ViewHolder holder;
	public final Material material;

	public ResultMaterialClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, Material material, int action) {
		this.action = action;
		this.adapter = adapter;
		this.holder = holder;
		this.material = material;
	}

	// Dispatches the material click to the adapter selected by action.
	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		int action = this.action;
		Material material = this.material;
		RecyclerView.ViewHolder viewHolder = this.holder;
		RecyclerView.Adapter adapter = this.adapter;
		switch (action) {
			case 0:
				PreAgeResultSampleMaterialAdapter.handleItemClick((PreAgeResultSampleMaterialAdapter) adapter, (PreAgeResultSampleMaterialAdapter.Companion.ResultMaterialVH) viewHolder, material, view);
				return;
			default:
				ResultSampleMaterialAdapter.onMaterialClick((ResultSampleMaterialAdapter) adapter, (ResultSampleMaterialAdapter.Companion.ResultMaterialVH) viewHolder, material, view);
				return;
		}
	}
}
