/*
 * Binds the item_pre_material layout, a ConstraintLayout root holding four children found by id:
 * ctlUseTemplate, tvTitle, tvUseTop and videoMaterial. The inflate methods build the root and call
 * bind. bind looks the children up in that order and returns the holder only if all four exist.
 * Otherwise it throws a NullPointerException naming the first missing id, and skips the rest.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadelin.camera.R;

public final class ItemPreMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout ctlUseTemplate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseTop;

  @NonNull
  public final VideoView videoMaterial;

  private ItemPreMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout ctlUseTemplate, @NonNull TextView tvTitle, @NonNull TextView tvUseTop,
      @NonNull VideoView videoMaterial) {
    this.rootView = rootView;
    this.ctlUseTemplate = ctlUseTemplate;
    this.tvTitle = tvTitle;
    this.tvUseTop = tvUseTop;
    this.videoMaterial = videoMaterial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root without attaching it; with attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_pre_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreMaterialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view under ctl_use_template is bound as a RelativeLayout; a different view type there
      // fails with ClassCastException at this assignment.
      id = R.id.ctl_use_template;
      RelativeLayout ctlUseTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ctlUseTemplate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_top;
      TextView tvUseTop = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTop == null) {
        break missingId;
      }

      // Last lookup; reaching it means the three text and layout children were all present.
      id = R.id.video_material;
      VideoView videoMaterial = ViewBindings.findChildViewById(rootView, id);
      if (videoMaterial == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens here, after all four lookups, so a missing child
      // is reported before a wrong root type.
      return new ItemPreMaterialBinding((ConstraintLayout) rootView, ctlUseTemplate, tvTitle,
          tvUseTop, videoMaterial);
    }
    // Example: if ctl_use_template and tv_title are found but tv_use_top is not, id holds
    // R.id.tv_use_top, and video_material is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
