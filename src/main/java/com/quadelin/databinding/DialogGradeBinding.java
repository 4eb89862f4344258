/*
 * Binds the dialog_grade layout: a content container, like and dislike containers with their
 * labels, two tip texts and two plain views. bind resolves each child by ID in turn, but the main
 * container is the root view itself, so it is taken by cast and not searched for. One missing
 * child aborts with an exception naming its ID; otherwise every reference is stored in a final
 * field.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadelin.camera.R;

public final class DialogGradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * The same object that getRoot returns, exposed again under its layout name.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout ctlDislike;

  @NonNull
  public final ConstraintLayout ctlLike;

  @NonNull
  public final TextView tvDislike;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * rootView and clMain receive the same instance from bind, so changes made through either field
   * affect one view.
   */
  private DialogGradeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout ctlDislike,
      @NonNull ConstraintLayout ctlLike, @NonNull TextView tvDislike, @NonNull TextView tvLike,
      @NonNull TextView tvTips, @NonNull TextView tvTips1, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clMain = clMain;
    this.ctlDislike = ctlDislike;
    this.ctlLike = ctlLike;
    this.tvDislike = tvDislike;
    this.tvLike = tvLike;
    this.tvTips = tvTips;
    this.tvTips1 = tvTips1;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but never attached by the inflater, so the returned root is the
    // layout's own ConstraintLayout even when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_grade, parent, false);
    // A true value with a null parent fails here, because parent is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGradeBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved; after a break it identifies the first view that was not found.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // findChildViewById never matches the root, so the root-level container is obtained by
      // casting rootView. That cast also means a non-ConstraintLayout root fails here once
      // cl_content has been found.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ctl_dislike;
      ConstraintLayout ctlDislike = ViewBindings.findChildViewById(rootView, id);
      if (ctlDislike == null) {
        break missingId;
      }

      id = R.id.ctl_like;
      ConstraintLayout ctlLike = ViewBindings.findChildViewById(rootView, id);
      if (ctlLike == null) {
        break missingId;
      }

      // Each lookup that returns null breaks out of the block with id still set to that lookup's
      // ID; views after it are not checked.
      id = R.id.tv_dislike;
      TextView tvDislike = ViewBindings.findChildViewById(rootView, id);
      if (tvDislike == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // clMain and the cast rootView are passed separately but are the same view, filling both the
      // private root and the public field.
      return new DialogGradeBinding((ConstraintLayout) rootView, clContent, clMain, ctlDislike,
          ctlLike, tvDislike, tvLike, tvTips, tvTips1, view1, view2);
    }
    // Turns the failing ID into a package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
