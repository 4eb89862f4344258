/*
 * Binds the fragment_pre_age_result layout, a ConstraintLayout root with nine required children: a
 * button, four image views, a Lottie animation, a RecyclerView, a RelativeLayout and a text view.
 * The static inflate methods create the hierarchy and pass its root to bind, which checks the
 * children in the same order as the fields, stops at the first that cannot be found and reports it
 * by resource name. Every public field of a returned binding is therefore non-null, and getRoot
 * returns the ConstraintLayout given to bind.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quadelin.camera.R;

public final class FragmentPreAgeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSelectPhoto;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LottieAnimationView loading;

  /**
   * Typed RecyclerView here, while the fragment_pre_material binding looks up the same
   * rcv_material id as a ViewPager2; each binding casts to the type used in its own layout.
   */
  @NonNull
  public final RecyclerView rcvMaterial;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvSubTitle;

  private FragmentPreAgeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSelectPhoto, @NonNull ImageView ivBack, @NonNull ImageView ivBackground,
      @NonNull ImageView ivHome, @NonNull ImageView ivResult, @NonNull LottieAnimationView loading,
      @NonNull RecyclerView rcvMaterial, @NonNull RelativeLayout topBar,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.btnSelectPhoto = btnSelectPhoto;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivHome = ivHome;
    this.ivResult = ivResult;
    this.loading = loading;
    this.rcvMaterial = rcvMaterial;
    this.topBar = topBar;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreAgeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreAgeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is detached unless the next step
    // adds it; the parent, if any, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_pre_age_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreAgeResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Nine lookups share one id variable; if every view up to loading is found but rcv_material is
    // not, id still holds R.id.rcv_material when the block is left and the message names it.
    missingId: {
      id = R.id.btn_select_photo;
      Button btnSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPhoto == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_result;
      // The iv_result id is also bound in fragment_pre_age_processing; the lookup only searches
      // under this rootView, so the two layouts do not interfere.
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rcv_material;
      RecyclerView rcvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (rcvMaterial == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new FragmentPreAgeResultBinding((ConstraintLayout) rootView, btnSelectPhoto, ivBack,
          ivBackground, ivHome, ivResult, loading, rcvMaterial, topBar, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
