/*
 * Holds the views of the fragment_pre_age_processing layout: a ConstraintLayout root with an
 * ImageView, two LottieAnimationView instances and four TextView fields. inflate builds the tree
 * and calls bind, which resolves the seven children one after another in field order and throws as
 * soon as one is absent, so a partially filled binding is never returned. The fields are public
 * and final, so callers read them directly but cannot replace them.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quadelin.camera.R;

public final class FragmentPreAgeProcessingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final LottieAnimationView lavProcessing;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  @NonNull
  public final TextView tvTips4;

  private FragmentPreAgeProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivResult, @NonNull LottieAnimationView lavLoading,
      @NonNull LottieAnimationView lavProcessing, @NonNull TextView tvTips1,
      @NonNull TextView tvTips2, @NonNull TextView tvTips3, @NonNull TextView tvTips4) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.lavLoading = lavLoading;
    this.lavProcessing = lavProcessing;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
    this.tvTips4 = tvTips4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent for layout parameters and nothing
   * attached.
   */
  @NonNull
  public static FragmentPreAgeProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreAgeProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pre_age_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreAgeProcessingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven lookups run in sequence; if, say, tv_tips1 and tv_tips3 are both absent, the block is
    // left at tv_tips1 and only that id appears in the message, since id was last set to it.
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      // The Lottie views are located the same way as the platform widgets; the library type only
      // matters for the implicit cast on assignment, which fails with ClassCastException on a view
      // of another class.
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.lav_processing;
      LottieAnimationView lavProcessing = ViewBindings.findChildViewById(rootView, id);
      if (lavProcessing == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips3;
      TextView tvTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      id = R.id.tv_tips4;
      TextView tvTips4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips4 == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups succeeded; the root cast requires bind to be
      // given a ConstraintLayout.
      return new FragmentPreAgeProcessingBinding((ConstraintLayout) rootView, ivResult, lavLoading,
          lavProcessing, tvTips1, tvTips2, tvTips3, tvTips4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
