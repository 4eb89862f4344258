/*
 * Binds the layout_home_page layout, which has one picture area with an album button, like, share
 * and template controls, several text labels and a video view. inflate creates the tree and always
 * finishes through bind. bind checks fifteen children in a fixed order and only casts the root
 * when it builds the instance. The resulting object holds final references for callers to use
 * directly. The first absent child ends binding with an exception naming its id.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LayoutHomePageBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlPicture;

  @NonNull
  public final RelativeLayout ctlUseTemplate;

  @NonNull
  public final ImageView ivGotoAlbum;

  @NonNull
  public final ImageView ivLikeNormal;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivUseTemplateIcon;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LottieAnimationView lavLike;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  /**
   * tv_type here is bound as a TextView, so the layout's view with that id must be a TextView or
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView tvType;

  @NonNull
  public final VideoView videoMaterial;

  /**
   * Only bind calls this constructor, after confirming that all fifteen arguments are non-null.
   */
  private LayoutHomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlPicture, @NonNull RelativeLayout ctlUseTemplate,
      @NonNull ImageView ivGotoAlbum, @NonNull ImageView ivLikeNormal, @NonNull ImageView ivPic,
      @NonNull ImageView ivPortrait, @NonNull ImageView ivShare,
      @NonNull ImageView ivUseTemplateIcon, @NonNull ImageView ivVideo,
      @NonNull LottieAnimationView lavLike, @NonNull TextView tvLikeNum, @NonNull TextView tvTips1,
      @NonNull TextView tvTips2, @NonNull TextView tvType, @NonNull VideoView videoMaterial) {
    this.rootView = rootView;
    this.ctlPicture = ctlPicture;
    this.ctlUseTemplate = ctlUseTemplate;
    this.ivGotoAlbum = ivGotoAlbum;
    this.ivLikeNormal = ivLikeNormal;
    this.ivPic = ivPic;
    this.ivPortrait = ivPortrait;
    this.ivShare = ivShare;
    this.ivUseTemplateIcon = ivUseTemplateIcon;
    this.ivVideo = ivVideo;
    this.lavLike = lavLike;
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
  public static LayoutHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes in the XML are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take the parent's layout params;
    // attachment is the separate step below.
    View root = inflater.inflate(R.layout.layout_home_page, parent, false);
    // If attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomePageBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Every child is checked before the root is cast, so a root that is not a ConstraintLayout
      // throws ClassCastException only at construction, after all lookups succeed.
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

      // The order of checks matters for the message: if iv_goto_album and video_material are both
      // missing, only iv_goto_album is named.
      id = R.id.iv_goto_album;
      ImageView ivGotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoAlbum == null) {
        break missingId;
      }

      id = R.id.iv_like_normal;
      ImageView ivLikeNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeNormal == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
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
      // lav_like must be a Lottie animation view, or the assignment here throws
      // ClassCastException.
      LottieAnimationView lavLike = ViewBindings.findChildViewById(rootView, id);
      if (lavLike == null) {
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
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.video_material;
      VideoView videoMaterial = ViewBindings.findChildViewById(rootView, id);
      if (videoMaterial == null) {
        break missingId;
      }

      // The root cast happens only here, once every required child has been found.
      return new LayoutHomePageBinding((ConstraintLayout) rootView, ctlPicture, ctlUseTemplate,
          ivGotoAlbum, ivLikeNormal, ivPic, ivPortrait, ivShare, ivUseTemplateIcon, ivVideo,
          lavLike, tvLikeNum, tvTips1, tvTips2, tvType, videoMaterial);
    }
    // id holds the failed lookup, and getResourceName turns it into a package:id/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
