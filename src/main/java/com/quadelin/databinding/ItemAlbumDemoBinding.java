/*
 * Binds the item_album_demo layout, whose root is itself the ctlDemo view, together with one child
 * image found by id. Both inflate methods build the root and pass it to bind, which throws a
 * NullPointerException naming iv_demo if that child is absent.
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

public final class ItemAlbumDemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlDemo;

  @NonNull
  public final ImageView ivDemo;

  private ItemAlbumDemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlDemo, @NonNull ImageView ivDemo) {
    this.rootView = rootView;
    this.ctlDemo = ctlDemo;
    this.ivDemo = ivDemo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while attaching happens separately
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_album_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumDemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ctlDemo is the root cast to ConstraintLayout, so ctlDemo and getRoot() refer to the same
      // view; a root of another type throws ClassCastException before any lookup.
      ConstraintLayout ctlDemo = (ConstraintLayout) rootView;

      id = R.id.iv_demo;
      ImageView ivDemo = ViewBindings.findChildViewById(rootView, id);
      if (ivDemo == null) {
        break missingId;
      }

      return new ItemAlbumDemoBinding((ConstraintLayout) rootView, ctlDemo, ivDemo);
    }
    // Reached only through the break, with id still set to R.id.iv_demo, the one lookup here that
    // can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
