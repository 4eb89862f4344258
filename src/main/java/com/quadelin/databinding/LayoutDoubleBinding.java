/*
 * Binds the layout_double layout, which has two picture slots with their own album buttons and
 * tips, plus an ad container, like and loading animations, share and template controls, and a
 * video view. inflate creates the view tree and passes the root to bind. bind resolves all
 * nineteen children in a fixed order and only then casts the root. Each view is then reachable
 * through a final field, and the root through getRoot. Any child that is absent aborts binding
 * with an exception that names it.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quadelin.camera.R;

public final class LayoutDoubleBinding implements ViewBinding {
  /**
   * Not exposed as a field; callers reach it only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like every other child, so the layout must always contain container_ad even when it
   * holds nothing.
   */
  @NonNull
  public final FrameLayout containerAd;

  @NonNull
  public final ConstraintLayout ctlPicture;

  @NonNull
  public final RelativeLayout ctlUseTemplate;

  @NonNull
  public final ImageView ivGotoAlbum1;

  @NonNull
  public final ImageView ivGotoAlbum2;

  @NonNull
  public final ImageView ivLikeNormal;

  @NonNull
  public final ImageView ivPic1;

  @NonNull
  public final ImageView ivPic2;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivUseTemplateIcon;

  @NonNull
  public final ImageView ivVideo;

  /**
   * lavLike and lavLoading are Lottie animation views, so the layout must declare them with that
   * class or a subclass.
   */
  @NonNull
  public final LottieAnimationView lavLike;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  /**
   * Declared as an ImageView, so the view with id tv_type in this layout must be an ImageView or
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvType;

  @NonNull
  public final VideoView videoMaterial;

  /**
   * Private and without checks: bind is the only caller and has already verified that every
   * argument is non-null.
   */
  private LayoutDoubleBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout containerAd,
      @NonNull ConstraintLayout ctlPicture, @NonNull RelativeLayout ctlUseTemplate,
      @NonNull ImageView ivGotoAlbum1, @NonNull ImageView ivGotoAlbum2,
      @NonNull ImageView ivLikeNormal, @NonNull ImageView ivPic1, @NonNull ImageView ivPic2,
      @NonNull ImageView ivPortrait, @NonNull ImageView ivShare,
      @NonNull ImageView ivUseTemplateIcon, @NonNull ImageView ivVideo,
      @NonNull LottieAnimationView lavLike, @NonNull LottieAnimationView lavLoading,
      @NonNull TextView tvLikeNum, @NonNull TextView tvTips1, @NonNull TextView tvTips2,
      @NonNull ImageView tvType, @NonNull VideoView videoMaterial) {
    this.rootView = rootView;
    this.containerAd = containerAd;
    this.ctlPicture = ctlPicture;
    this.ctlUseTemplate = ctlUseTemplate;
    this.ivGotoAlbum1 = ivGotoAlbum1;
    this.ivGotoAlbum2 = ivGotoAlbum2;
    this.ivLikeNormal = ivLikeNormal;
    this.ivPic1 = ivPic1;
    this.ivPic2 = ivPic2;
    this.ivPortrait = ivPortrait;
    this.ivShare = ivShare;
    this.ivUseTemplateIcon = ivUseTemplateIcon;
    this.ivVideo = ivVideo;
    this.lavLike = lavLike;
    this.lavLoading = lavLoading;
    this.tvLikeNum = tvLikeNum;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvType = tvType;
    this.videoMaterial = videoMaterial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML do not become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; whether the root is actually added is decided just
    // below.
    View root = inflater.inflate(R.layout.layout_double, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDoubleBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Unlike the root cast in the constructor call, these lookups run first, so a root that is
      // not a ConstraintLayout fails only after all nineteen children are found.
      id = R.id.container_ad;
      FrameLayout containerAd = ViewBindings.findChildViewById(rootView, id);
      if (containerAd == null) {
        break missingId;
      }

      id = R.id.ctl_picture;
      ConstraintLayout ctlPicture = ViewBindings.findChildViewById(rootView, id);
      if (ctlPicture == null) {
        break missingId;
      }

      id = R.id.ctl_use_template;
      RelativeLayout ctlUseTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ctlUseTemplate == null) {
        break missingId;
      }

      // Lookup order sets which id is reported: if iv_goto_album1 and tv_tips2 are both missing,
      // the message names iv_goto_album1.
      id = R.id.iv_goto_album1;
      ImageView ivGotoAlbum1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoAlbum1 == null) {
        break missingId;
      }

      id = R.id.iv_goto_album2;
      ImageView ivGotoAlbum2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoAlbum2 == null) {
        break missingId;
      }

      id = R.id.iv_like_normal;
      ImageView ivLikeNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeNormal == null) {
        break missingId;
      }

      id = R.id.iv_pic1;
      ImageView ivPic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic1 == null) {
        break missingId;
      }

      id = R.id.iv_pic2;
      ImageView ivPic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic2 == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_use_template_icon;
      ImageView ivUseTemplateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUseTemplateIcon == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.lav_like;
      LottieAnimationView lavLike = ViewBindings.findChildViewById(rootView, id);
      if (lavLike == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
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

      id = R.id.tv_type;
      // The result of findChildViewById is assigned to an ImageView here, so a tv_type view of any
      // other type fails at this assignment rather than at the null check.
      ImageView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.video_material;
      VideoView videoMaterial = ViewBindings.findChildViewById(rootView, id);
      if (videoMaterial == null) {
        break missingId;
      }

      // The cast of the root happens here, after every child lookup has succeeded.
      return new LayoutDoubleBinding((ConstraintLayout) rootView, containerAd, ctlPicture,
          ctlUseTemplate, ivGotoAlbum1, ivGotoAlbum2, ivLikeNormal, ivPic1, ivPic2, ivPortrait,
          ivShare, ivUseTemplateIcon, ivVideo, lavLike, lavLoading, tvLikeNum, tvTips1, tvTips2,
          tvType, videoMaterial);
    }
    // id is the id of the lookup that failed; getResourceName gives its package:id/entry form for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
