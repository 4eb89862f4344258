/*
 * Gives typed access to the views of the layout_network_loading layout: a container, an image and
 * two text views. Both inflate overloads create the layout and pass its new root to bind. bind
 * looks up each child by id and builds the binding only when all four exist; otherwise it throws,
 * naming the first id it could not find. The fields are final and set only by the private
 * constructor, so a binding always refers to the same views.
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

import com.quadelin.camera.R;

public final class LayoutNetworkLoadingBinding implements ViewBinding {
  /**
   * The inflated top-level view that getRoot returns; clNetworkLoading is a separate child found
   * by id, not this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNetworkLoading;

  @NonNull
  public final ImageView ivNoNetwork;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  private LayoutNetworkLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNetworkLoading, @NonNull ImageView ivNoNetwork,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.clNetworkLoading = clNetworkLoading;
    this.ivNoNetwork = ivNoNetwork;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetworkLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetworkLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done below instead, because inflating with attach true would return the parent and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.layout_network_loading, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetworkLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_network_loading;
      ConstraintLayout clNetworkLoading = ViewBindings.findChildViewById(rootView, id);
      // Views are checked in a fixed order and the first miss skips the rest; for example, if
      // cl_network_loading exists but iv_no_network does not, id ends as R.id.iv_no_network.
      if (clNetworkLoading == null) {
        break missingId;
      }

      id = R.id.iv_no_network;
      ImageView ivNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNetwork == null) {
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

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // every child has been found.
      return new LayoutNetworkLoadingBinding((ConstraintLayout) rootView, clNetworkLoading,
          ivNoNetwork, tvTips1, tvTips2);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
