/*
 * Holds typed references to the views of the camera_fragment layout, so callers can reach them
 * without searching the tree again. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up fifteen child views by ID in a fixed order and hands them, with the root, to
 * the private constructor. Every reference is final and set once, so one binding always describes
 * one inflated tree, and inflating again yields a separate binding.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quadelin.camera.R;

public final class CameraFragmentBinding implements ViewBinding {
  /**
   * The root of the inflated tree. It is private and reached only through getRoot, which narrows
   * the interface's View return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View boxPrediction;

  @NonNull
  public final ConstraintLayout ctlBottom;

  @NonNull
  public final ConstraintLayout ctlCamera;

  @NonNull
  public final ConstraintLayout ctlCancel;

  @NonNull
  public final ConstraintLayout ctlSure;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCameraSwitch;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivTakePic;

  /**
   * This field is typed ConstraintLayout despite its iv prefix, so code using it gets layout
   * methods and not ImageView ones.
   */
  @NonNull
  public final ConstraintLayout ivTip;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final PreviewView preView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View view1;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; the constructor just stores the references.
   */
  private CameraFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View boxPrediction,
      @NonNull ConstraintLayout ctlBottom, @NonNull ConstraintLayout ctlCamera,
      @NonNull ConstraintLayout ctlCancel, @NonNull ConstraintLayout ctlSure,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivBack, @NonNull ImageView ivCameraSwitch,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivTakePic, @NonNull ConstraintLayout ivTip,
      @NonNull LottieAnimationView lavLoading, @NonNull PreviewView preView, @NonNull TextView tvTips,
      @NonNull View view1) {
    this.rootView = rootView;
    this.boxPrediction = boxPrediction;
    this.ctlBottom = ctlBottom;
    this.ctlCamera = ctlCamera;
    this.ctlCancel = ctlCancel;
    this.ctlSure = ctlSure;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivPhoto = ivPhoto;
    this.ivTakePic = ivTakePic;
    this.ivTip = ivTip;
    this.lavLoading = lavLoading;
    this.preView = preView;
    this.tvTips = tvTips;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here because LayoutInflater.inflate with true returns the
    // parent, not the layout root, and bind would then search the wrong view. Passing parent still
    // lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.camera_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraFragmentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each step sets id before its lookup and breaks on null, so the block either returns a full
    // binding or leaves id naming the first missing view in this order. For example, if ctl_camera
    // and tv_tips are both absent, the break happens with id equal to R.id.ctl_camera and tv_tips
    // is never checked.
    missingId: {
      id = R.id.box_prediction;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when no view carries the ID.
      View boxPrediction = ViewBindings.findChildViewById(rootView, id);
      if (boxPrediction == null) {
        break missingId;
      }

      id = R.id.ctl_bottom;
      ConstraintLayout ctlBottom = ViewBindings.findChildViewById(rootView, id);
      if (ctlBottom == null) {
        break missingId;
      }

      id = R.id.ctl_camera;
      ConstraintLayout ctlCamera = ViewBindings.findChildViewById(rootView, id);
      if (ctlCamera == null) {
        break missingId;
      }

      id = R.id.ctl_cancel;
      ConstraintLayout ctlCancel = ViewBindings.findChildViewById(rootView, id);
      if (ctlCancel == null) {
        break missingId;
      }

      id = R.id.ctl_sure;
      ConstraintLayout ctlSure = ViewBindings.findChildViewById(rootView, id);
      if (ctlSure == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_camera_switch;
      ImageView ivCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSwitch == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_take_pic;
      ImageView ivTakePic = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePic == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ConstraintLayout ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.pre_view;
      PreviewView preView = ViewBindings.findChildViewById(rootView, id);
      if (preView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException and not with the missing-view message.
      return new CameraFragmentBinding((ConstraintLayout) rootView, boxPrediction, ctlBottom,
          ctlCamera, ctlCancel, ctlSure, ivAlbum, ivBack, ivCameraSwitch, ivPhoto, ivTakePic, ivTip,
          lavLoading, preView, tvTips, view1);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable; an ID the resources don't know would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
