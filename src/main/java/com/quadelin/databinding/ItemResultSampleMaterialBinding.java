/*
 * Binds the item_result_sample_material layout, a ConstraintLayout root with two image children
 * found by id into ivMaterial and ivSelect. The inflate methods produce the root and delegate to
 * bind. bind checks iv_material and then iv_select, and throws a NullPointerException naming the
 * first one missing.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadelin.camera.R;

public final class ItemResultSampleMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMaterial;

  @NonNull
  public final ImageView ivSelect;

  private ItemResultSampleMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMaterial, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.ivMaterial = ivMaterial;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultSampleMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultSampleMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here sets the root's layout params; whether the root is added to parent
    // depends on attachToParent, and true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_result_sample_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultSampleMaterialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both images are missing the message names iv_material.
      id = R.id.iv_material;
      ImageView ivMaterial = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterial == null) {
        break missingId;
      }

      // Reached only when iv_material was found; a null result here leaves R.id.iv_select in id
      // for the message.
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The root becomes a ConstraintLayout only after both lookups pass; no public field exposes
      // it apart from getRoot.
      return new ItemResultSampleMaterialBinding((ConstraintLayout) rootView, ivMaterial, ivSelect);
    }
    // getResourceName turns the last id tried into a readable name, so the error points to the
    // missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
