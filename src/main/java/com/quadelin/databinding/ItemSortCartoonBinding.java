/*
 * Wraps the item_sort_cartoon layout so callers reach its cover image, loading image and title
 * views as typed fields instead of repeated id lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind resolves each child once and returns an immutable instance. bind
 * can also wrap a root that was inflated elsewhere.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadelin.camera.R;

public final class ItemSortCartoonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the one getRoot returns, because bind casts the root itself into
   * this field instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout ctlContent;

  @NonNull
  public final AppCompatImageView ivCoverPic;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvTitle;

  private ItemSortCartoonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlContent, @NonNull AppCompatImageView ivCoverPic,
      @NonNull ImageView ivLoading, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctlContent = ctlContent;
    this.ivCoverPic = ivCoverPic;
    this.ivLoading = ivLoading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortCartoonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, so the root's
    // layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortCartoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_sort_cartoon, parent, false);
    // If attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortCartoonBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // If the root is not a ConstraintLayout, this cast throws ClassCastException before any
      // child is looked up.
      ConstraintLayout ctlContent = (ConstraintLayout) rootView;

      // Children are checked in the order iv_cover_pic, iv_loading, tv_title, so when several are
      // missing only the first of them is named.
      id = R.id.iv_cover_pic;
      AppCompatImageView ivCoverPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverPic == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSortCartoonBinding((ConstraintLayout) rootView, ctlContent, ivCoverPic,
          ivLoading, tvTitle);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a name of the form
    // package:id/entry, for example ending in id/iv_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
