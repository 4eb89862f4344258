/*
 * Gives typed access to the views of the layout_normal_video layout: an ad container, a Lottie
 * animation, a NetWorkLoading view and a RecyclerView. Either inflate overload creates the layout
 * and hands its root to bind. bind finds every child by id and builds the binding only when all
 * four are present. A missing view ends the lookup with a NullPointerException that carries the
 * resource name of the first absent id. The views are held in final fields, so one binding always
 * refers to the same view objects.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quadelin.camera.R;
import com.quadelin.ui.network.NetWorkLoading;

public final class LayoutNormalVideoBinding implements ViewBinding {
  /**
   * The top-level inflated view, typed as ConstraintLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerAd;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final NetWorkLoading networkLoading;

  @NonNull
  public final RecyclerView rcvVideo;

  private LayoutNormalVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerAd, @NonNull LottieAnimationView lavLoading,
      @NonNull NetWorkLoading networkLoading, @NonNull RecyclerView rcvVideo) {
    this.rootView = rootView;
    this.containerAd = containerAd;
    this.lavLoading = lavLoading;
    this.networkLoading = networkLoading;
    this.rcvVideo = rcvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNormalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the root gets no parent layout params and is not added to any group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNormalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; the root is attached by hand
    // below so that bind always gets the inflated root, never the parent.
    View root = inflater.inflate(R.layout.layout_normal_video, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNormalVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container_ad;
      FrameLayout containerAd = ViewBindings.findChildViewById(rootView, id);
      // Views are checked in a fixed order and stop at the first miss; if container_ad and
      // lav_loading exist but network_loading does not, id is left as R.id.network_loading and
      // rcv_video is never looked up.
      if (containerAd == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.network_loading;
      // The lookup is typed to the custom NetWorkLoading class, so the view with this id must be
      // of that class.
      NetWorkLoading networkLoading = ViewBindings.findChildViewById(rootView, id);
      if (networkLoading == null) {
        break missingId;
      }

      id = R.id.rcv_video;
      RecyclerView rcvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rcvVideo == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast to ConstraintLayout throws
      // ClassCastException if the root is some other type.
      return new LayoutNormalVideoBinding((ConstraintLayout) rootView, containerAd, lavLoading,
          networkLoading, rcvVideo);
    }
    // Turns the stored numeric id into its package:id/entry resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
