/*
 * Binds the item_homepage_function layout: the ConstraintLayout root is exposed as clFunction, and
 * two children are found by id into ivLogo and tvName. The inflate methods produce the root and
 * delegate to bind. bind checks the children in order and throws on the first one missing, naming
 * its id.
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

import com.quadelin.camera.R;
import com.quadelin.util.AutoMarqueeTextView;

public final class ItemHomepageFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFunction;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final AutoMarqueeTextView tvName;

  private ItemHomepageFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFunction, @NonNull ImageView ivLogo,
      @NonNull AutoMarqueeTextView tvName) {
    this.rootView = rootView;
    this.clFunction = clFunction;
    this.ivLogo = ivLogo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomepageFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepageFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_homepage_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepageFunctionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clFunction is the root itself, so it and getRoot() return the same ConstraintLayout.
      ConstraintLayout clFunction = (ConstraintLayout) rootView;

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // tv_name is searched only after iv_logo was found, so if both are missing the message names
      // iv_logo.
      id = R.id.tv_name;
      AutoMarqueeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemHomepageFunctionBinding((ConstraintLayout) rootView, clFunction, ivLogo,
          tvName);
    }
    // Turns the last id tried into its resource name for the NullPointerException message, for
    // example tv_name when only the logo was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
