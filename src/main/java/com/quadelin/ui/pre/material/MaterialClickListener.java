package com.quadelin.ui.pre.material;

import android.view.View;

import com.quadelin.data.mode.response.Material;

/**
 * Binds one material to one listener; both are handed on unchanged to onMaterialClick on every
 * click.
 */
public final class MaterialClickListener implements View.OnClickListener {
	public final PreMaterialAdapter.OnMaterialClickListener listener;
	public final Material material;

	public MaterialClickListener(Material material, PreMaterialAdapter.OnMaterialClickListener listener) {
		this.listener = listener;
		this.material = material;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		((PreMaterialAdapter.Companion.PreMaterialVH) null).onMaterialClick(listener, material, view);
	}
}
