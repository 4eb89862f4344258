/*
 * Holds the views of fragment_pre_view: a ConstraintLayout root with a FrameLayout, a nested
 * ConstraintLayout, a RatioFrameLayout from the app's util package, three TextView fields and a
 * VideoView. inflate builds the tree and passes it to bind, which resolves the seven children by
 * id one after another and throws a NullPointerException with the resource name of the first that
 * is absent. The private constructor is called only from bind, so every binding holds a complete
 * set.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadelin.camera.R;
import com.quadelin.util.RatioFrameLayout;

public final class FragmentPreViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerAd;

  /**
   * A ConstraintLayout child, typed the same as the root but a distinct view; getRoot returns the
   * outer one.
   */
  @NonNull
  public final ConstraintLayout ctlBtnUnlock;

  @NonNull
  public final RatioFrameLayout ratioFrameLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTryFirst;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final VideoView videoView;

  private FragmentPreViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerAd, @NonNull ConstraintLayout ctlBtnUnlock,
      @NonNull RatioFrameLayout ratioFrameLayout, @NonNull TextView tvTitle,
      @NonNull TextView tvTryFirst, @NonNull TextView tvUnlock, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.containerAd = containerAd;
    this.ctlBtnUnlock = ctlBtnUnlock;
    this.ratioFrameLayout = ratioFrameLayout;
    this.tvTitle = tvTitle;
    this.tvTryFirst = tvTryFirst;
    this.tvUnlock = tvUnlock;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout parameters fitted to that
    // parent without adding it; addView then attaches it only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_pre_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If container_ad through tv_try_first are found but tv_unlock is not, the block exits with id
    // equal to R.id.tv_unlock and video_view is never looked up.
    missingId: {
      id = R.id.container_ad;
      FrameLayout containerAd = ViewBindings.findChildViewById(rootView, id);
      if (containerAd == null) {
        break missingId;
      }

      id = R.id.ctl_btn_unlock;
      ConstraintLayout ctlBtnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ctlBtnUnlock == null) {
        break missingId;
      }

      id = R.id.ratioFrameLayout;
      // The custom RatioFrameLayout is resolved like any platform view; a view with this id of
      // another class fails at this assignment with ClassCastException.
      RatioFrameLayout ratioFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioFrameLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_try_first;
      TextView tvTryFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTryFirst == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentPreViewBinding((ConstraintLayout) rootView, containerAd, ctlBtnUnlock,
          ratioFrameLayout, tvTitle, tvTryFirst, tvUnlock, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
