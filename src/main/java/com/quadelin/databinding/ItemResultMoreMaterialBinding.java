/*
 * Wraps the item_result_more_material layout, whose root view is itself the RatioImageView, so
 * there is no child lookup and no missing-id path. The inflate methods create that view and pass
 * it to bind, which casts it and stores it twice.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadelin.camera.R;
import com.quadelin.widget.RatioImageView;

public final class ItemResultMoreMaterialBinding implements ViewBinding {
  @NonNull
  private final RatioImageView rootView;

  @NonNull
  public final RatioImageView ivMaterial;

  private ItemResultMoreMaterialBinding(@NonNull RatioImageView rootView,
      @NonNull RatioImageView ivMaterial) {
    this.rootView = rootView;
    this.ivMaterial = ivMaterial;
  }

  @Override
  @NonNull
  public RatioImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultMoreMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultMoreMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching needs a non-null parent and
    // happens below.
    View root = inflater.inflate(R.layout.item_result_more_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultMoreMaterialBinding bind(@NonNull View rootView) {
    // A null root throws here with the parameter name as the message, since there is no resource
    // id to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivMaterial and the root are the same object; a root of another type fails this cast with
    // ClassCastException.
    RatioImageView ivMaterial = (RatioImageView) rootView;

    return new ItemResultMoreMaterialBinding((RatioImageView) rootView, ivMaterial);
  }
}
