/*
 * Provides typed views for fragment_pre_material: a ConstraintLayout root containing an ImageView,
 * two LottieAnimationView instances and a ViewPager2. inflate creates the hierarchy and delegates
 * to bind, which must find all four children by id before it constructs the binding. Any gap ends
 * in a NullPointerException naming the first missing id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.quadelin.camera.R;

public final class FragmentPreMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final LottieAnimationView lottieScrollTip;

  /**
   * The field is typed ViewPager2, so the layout's rcv_material view must be a ViewPager2 or bind
   * fails with ClassCastException at the lookup.
   */
  @NonNull
  public final ViewPager2 rcvMaterial;

  private FragmentPreMaterialBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LottieAnimationView loading, @NonNull LottieAnimationView lottieScrollTip,
      @NonNull ViewPager2 rcvMaterial) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loading = loading;
    this.lottieScrollTip = lottieScrollTip;
    this.rcvMaterial = rcvMaterial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pre_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreMaterialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order: iv_back, loading, lottie_scroll_tip, rcv_material; with iv_back
    // present and loading absent, id is R.id.loading at the break.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lottie_scroll_tip;
      LottieAnimationView lottieScrollTip = ViewBindings.findChildViewById(rootView, id);
      if (lottieScrollTip == null) {
        break missingId;
      }

      id = R.id.rcv_material;
      ViewPager2 rcvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (rcvMaterial == null) {
        break missingId;
      }

      // Only reached when all four lookups returned views, so every argument is non-null.
      return new FragmentPreMaterialBinding((ConstraintLayout) rootView, ivBack, loading,
          lottieScrollTip, rcvMaterial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
