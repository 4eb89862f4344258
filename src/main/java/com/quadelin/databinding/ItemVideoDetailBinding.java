/*
 * Binds the item_video_detail layout and holds typed references to its content container, cover
 * image, loading image and title. inflate creates the tree, optionally adds it to a parent, and
 * always calls bind. bind looks each required child up once, then builds the instance through the
 * private constructor. A missing child stops binding with an exception naming that child's id.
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

public final class ItemVideoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, cast by bind, so it is the same view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout ctlContent;

  @NonNull
  public final AppCompatImageView ivCoverPic;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvTitle;

  private ItemVideoDetailBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes in the XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create suitable layout params; attachment happens
    // in the branch below.
    View root = inflater.inflate(R.layout.item_video_detail, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDetailBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // A root of any other type makes this cast throw ClassCastException before the children are
      // checked.
      ConstraintLayout ctlContent = (ConstraintLayout) rootView;

      // The checks run iv_cover_pic, then iv_loading, then tv_title, and the first one missing is
      // the one reported.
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

      return new ItemVideoDetailBinding((ConstraintLayout) rootView, ctlContent, ivCoverPic,
          ivLoading, tvTitle);
    }
    // id holds the failed lookup; its resource name, such as one ending in id/tv_title, is put in
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
