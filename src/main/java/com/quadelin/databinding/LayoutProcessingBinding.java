/*
 * Gives typed access to the ten child views of the layout_processing layout: a container, two
 * images, two Lottie animations, an ad RelativeLayout and four tip text views. Both inflate
 * overloads create the layout and pass its new root to bind, which finds each child by id in a
 * fixed order. The binding is built only when all ten views exist. Otherwise bind stops at the
 * first missing id and throws a NullPointerException that gives that id's resource name. The
 * fields are final and set once by the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quadelin.camera.R;

public final class LayoutProcessingBinding implements ViewBinding {
  /**
   * The inflated root view that getRoot returns; clLoad is a separate child found by id, not this
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoad;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivResult;

  /**
   * lavLoading and lavProcessing are two distinct Lottie views, found under the ids lav_loading
   * and lav_processing.
   */
  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final LottieAnimationView lavProcessing;

  /**
   * Found under the id rlAd, which is written in camel case unlike the other ids this class looks
   * up.
   */
  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  @NonNull
  public final TextView tvTips4;

  private LayoutProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoad, @NonNull ImageView ivBack, @NonNull ImageView ivResult,
      @NonNull LottieAnimationView lavLoading, @NonNull LottieAnimationView lavProcessing,
      @NonNull RelativeLayout rlAd, @NonNull TextView tvTips1, @NonNull TextView tvTips2,
      @NonNull TextView tvTips3, @NonNull TextView tvTips4) {
    this.rootView = rootView;
    this.clLoad = clLoad;
    this.ivBack = ivBack;
    this.ivResult = ivResult;
    this.lavLoading = lavLoading;
    this.lavProcessing = lavProcessing;
    this.rlAd = rlAd;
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

  @NonNull
  public static LayoutProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the root gets no parent layout params and is not added to any group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so the root, not
    // the parent, is what bind searches.
    View root = inflater.inflate(R.layout.layout_processing, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProcessingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_load;
      ConstraintLayout clLoad = ViewBindings.findChildViewById(rootView, id);
      // Each check stops at the first miss and later views are not looked up; for example, if the
      // first three views exist but lav_loading does not, id stays R.id.lav_loading.
      if (clLoad == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.lav_processing;
      LottieAnimationView lavProcessing = ViewBindings.findChildViewById(rootView, id);
      if (lavProcessing == null) {
        break missingId;
      }

      id = R.id.rlAd;
      // The lookup must use exactly R.id.rlAd; renaming that id in the layout leaves this lookup
      // empty and makes bind throw.
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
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

      // The last of ten lookups; only when tv_tips4 is also found does control reach the
      // constructor call.
      id = R.id.tv_tips4;
      TextView tvTips4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips4 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new LayoutProcessingBinding((ConstraintLayout) rootView, clLoad, ivBack, ivResult,
          lavLoading, lavProcessing, rlAd, tvTips1, tvTips2, tvTips3, tvTips4);
    }
    // getResourceName gives a readable package:id/entry name for the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
