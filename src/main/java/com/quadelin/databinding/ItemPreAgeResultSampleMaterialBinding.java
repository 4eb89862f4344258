/*
 * Binds the item_pre_age_result_sample_material layout, whose root is a RelativeLayout with no
 * public field of its own. Two children are found by id into ivMaterial and ivSelect. The inflate
 * methods inflate the root and pass it to bind. bind throws a NullPointerException naming the
 * first id it fails to find.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadelin.camera.R;

public final class ItemPreAgeResultSampleMaterialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMaterial;

  @NonNull
  public final TextView ivSelect;

  private ItemPreAgeResultSampleMaterialBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMaterial, @NonNull TextView ivSelect) {
    this.rootView = rootView;
    this.ivMaterial = ivMaterial;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreAgeResultSampleMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreAgeResultSampleMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding the root to parent happens in
    // the next step, when requested.
    View root = inflater.inflate(R.layout.item_pre_age_result_sample_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreAgeResultSampleMaterialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both public fields are children found by id; the root itself is reachable only through
      // getRoot.
      id = R.id.iv_material;
      ImageView ivMaterial = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterial == null) {
        break missingId;
      }

      id = R.id.iv_select;
      // The view under iv_select is bound as a TextView. findChildViewById returns it through an
      // unchecked generic cast, so a different view type there fails with ClassCastException at
      // this assignment.
      TextView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root runs only after both children were found.
      return new ItemPreAgeResultSampleMaterialBinding((RelativeLayout) rootView, ivMaterial,
          ivSelect);
    }
    // Example: if iv_material is found but iv_select is not, id holds R.id.iv_select and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
