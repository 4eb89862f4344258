/*
 * Inflates or binds the result screen's layout and keeps typed references to its twelve required
 * views plus the root. Either inflate overload loads the layout and hands the root to bind. Bind
 * looks up each child by id, in a fixed order, and builds the binding only when all of them are
 * found. If one is missing, it throws at once, naming that view's resource id. The root must be a
 * LinearLayout, and the same view is exposed both through getRoot() and through the result field.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quadelin.camera.R;

/**
 * Instances exist only through bind, so every public field is non-null and set exactly once for
 * the life of the binding.
 */
public final class FragmentResultBinding implements ViewBinding {
  /**
   * The same view that bind received; getRoot() returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final ImageView ivSave;

  @NonNull
  public final RecyclerView rcvContent;

  @NonNull
  public final RecyclerView rcvMaterial;

  /**
   * Holds the root itself, not a child. bind assigns it from the cast root, so result and
   * getRoot() refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout result;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LottieAnimationView videoLoading;

  @NonNull
  public final VideoView videoResult;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup returned a
   * view.
   */
  private FragmentResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnSelectPhoto,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackground, @NonNull ImageView ivHome,
      @NonNull ImageView ivResult, @NonNull ImageView ivSave, @NonNull RecyclerView rcvContent,
      @NonNull RecyclerView rcvMaterial, @NonNull LinearLayout result,
      @NonNull NestedScrollView scrollView, @NonNull LottieAnimationView videoLoading,
      @NonNull VideoView videoResult) {
    this.rootView = rootView;
    this.btnSelectPhoto = btnSelectPhoto;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivHome = ivHome;
    this.ivResult = ivResult;
    this.ivSave = ivSave;
    this.rcvContent = rcvContent;
    this.rcvMaterial = rcvMaterial;
    this.result = result;
    this.scrollView = scrollView;
    this.videoLoading = videoLoading;
    this.videoResult = videoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the inflater has no parent to resolve the root's layout_* attributes
   * against, so they are dropped.
   */
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent
    // without attaching. Attaching is then done separately, only when asked.
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block with id still set to that view's id.
    // For example, if btn_select_photo is found but iv_back is not, id is R.id.iv_back and the
    // message names it. When several views are missing, only the first in this order is reported.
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
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.rcv_content;
      RecyclerView rcvContent = ViewBindings.findChildViewById(rootView, id);
      if (rcvContent == null) {
        break missingId;
      }

      id = R.id.rcv_material;
      RecyclerView rcvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (rcvMaterial == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups. A root that is not a LinearLayout throws
      // ClassCastException here once the first eight views are found.
      LinearLayout result = (LinearLayout) rootView;

      // This id comes from the com.appsflyer R class rather than com.quadelin.camera.R. The
      // layout's scroll view must carry an id with that same value.
      id = com.appsflyer.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.video_loading;
      LottieAnimationView videoLoading = ViewBindings.findChildViewById(rootView, id);
      if (videoLoading == null) {
        break missingId;
      }

      id = R.id.video_result;
      VideoView videoResult = ViewBindings.findChildViewById(rootView, id);
      if (videoResult == null) {
        break missingId;
      }

      return new FragmentResultBinding((LinearLayout) rootView, btnSelectPhoto, ivBack,
          ivBackground, ivHome, ivResult, ivSave, rcvContent, rcvMaterial, result, scrollView,
          videoLoading, videoResult);
    }
    // Reached only through a break, so id is the failed lookup's id. getResourceName gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
