/*
 * Gives typed access to nine views of the layout_result layout: a text button, two constraint
 * containers, three images, two RecyclerViews and a RelativeLayout. Both inflate overloads create
 * the layout and pass its root to bind. bind resolves every child by id and builds the binding
 * only if all nine exist. On the first missing id it throws a NullPointerException that carries
 * that id's resource name. All references are final and fixed at construction.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadelin.camera.R;

public final class LayoutResultBinding implements ViewBinding {
  /**
   * The top-level inflated view that getRoot returns; ctlResult and ctlTitle are separate
   * children, not this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup assigns btn_more_pic to a TextView, so the view with this id must be a TextView or
   * one of its subclasses.
   */
  @NonNull
  public final TextView btnMorePic;

  @NonNull
  public final ConstraintLayout ctlResult;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDownLoad;

  @NonNull
  public final ImageView ivResult;

  /**
   * rcvMoreRecommend and rcvPic are two separate lists, found under rcv_more_recommend and
   * rcv_pic.
   */
  @NonNull
  public final RecyclerView rcvMoreRecommend;

  @NonNull
  public final RecyclerView rcvPic;

  @NonNull
  public final RelativeLayout rlHome;

  private LayoutResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMorePic,
      @NonNull ConstraintLayout ctlResult, @NonNull ConstraintLayout ctlTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivDownLoad, @NonNull ImageView ivResult,
      @NonNull RecyclerView rcvMoreRecommend, @NonNull RecyclerView rcvPic,
      @NonNull RelativeLayout rlHome) {
    this.rootView = rootView;
    this.btnMorePic = btnMorePic;
    this.ctlResult = ctlResult;
    this.ctlTitle = ctlTitle;
    this.ivBack = ivBack;
    this.ivDownLoad = ivDownLoad;
    this.ivResult = ivResult;
    this.rcvMoreRecommend = rcvMoreRecommend;
    this.rcvPic = rcvPic;
    this.rlHome = rlHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent supplies layout params and the root is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params; the root is attached separately so
    // that bind searches the inflated root and not the parent.
    View root = inflater.inflate(R.layout.layout_result, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_more_pic;
      TextView btnMorePic = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order and stop at the first miss; if btn_more_pic is absent, id
      // stays R.id.btn_more_pic and none of the other eight ids is looked up.
      if (btnMorePic == null) {
        break missingId;
      }

      id = R.id.ctl_result;
      ConstraintLayout ctlResult = ViewBindings.findChildViewById(rootView, id);
      if (ctlResult == null) {
        break missingId;
      }

      id = R.id.ctl_title;
      ConstraintLayout ctlTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_down_load;
      ImageView ivDownLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivDownLoad == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.rcv_more_recommend;
      // Both RecyclerView lookups must succeed even if a list would be empty, because only a
      // missing view, not an empty list, makes bind throw.
      RecyclerView rcvMoreRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rcvMoreRecommend == null) {
        break missingId;
      }

      id = R.id.rcv_pic;
      RecyclerView rcvPic = ViewBindings.findChildViewById(rootView, id);
      if (rcvPic == null) {
        break missingId;
      }

      id = R.id.rl_home;
      RelativeLayout rlHome = ViewBindings.findChildViewById(rootView, id);
      if (rlHome == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutResultBinding((ConstraintLayout) rootView, btnMorePic, ctlResult, ctlTitle,
          ivBack, ivDownLoad, ivResult, rcvMoreRecommend, rcvPic, rlHome);
    }
    // getResourceName turns the numeric id into a package:id/entry name so the exception says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
