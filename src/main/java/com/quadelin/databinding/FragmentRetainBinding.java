/*
 * Inflates or binds the retain screen's layout and exposes typed references to nine required views
 * plus a ConstraintLayout root. Both inflate overloads load the layout and pass the root to bind.
 * Bind checks each id in a fixed order and constructs the binding only if all of them are present.
 * A missing view stops the lookup and raises an exception naming that id.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadelin.camera.R;
import com.quadelin.util.AutoMarqueeTextView;

/**
 * Fields are final and non-null because the only construction path is bind after every lookup has
 * succeeded.
 */
public final class FragmentRetainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerAd;

  @NonNull
  public final ConstraintLayout ctlForFree;

  @NonNull
  public final LinearLayout ctlTip;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AutoMarqueeTextView tvForFree;

  @NonNull
  public final AutoMarqueeTextView tvTip1;

  @NonNull
  public final AutoMarqueeTextView tvTip2;

  @NonNull
  public final AutoMarqueeTextView tvTip4;

  /**
   * Private; reached only from bind once all nine lookups are non-null.
   */
  private FragmentRetainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerAd, @NonNull ConstraintLayout ctlForFree,
      @NonNull LinearLayout ctlTip, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull AutoMarqueeTextView tvForFree, @NonNull AutoMarqueeTextView tvTip1,
      @NonNull AutoMarqueeTextView tvTip2, @NonNull AutoMarqueeTextView tvTip4) {
    this.rootView = rootView;
    this.containerAd = containerAd;
    this.ctlForFree = ctlForFree;
    this.ctlTip = ctlTip;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvForFree = tvForFree;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip4 = tvTip4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes have nothing to be resolved against and are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create fitting layout params. Attaching happens below, and only
    // when attachToParent is true, which then also requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRetainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves id holding the id that was not found and jumps past the return.
    // For example, if container_ad and ctl_for_free exist but ctl_tip does not, the exception
    // names ctl_tip.
    missingId: {
      id = R.id.container_ad;
      FrameLayout containerAd = ViewBindings.findChildViewById(rootView, id);
      if (containerAd == null) {
        break missingId;
      }

      id = R.id.ctl_for_free;
      ConstraintLayout ctlForFree = ViewBindings.findChildViewById(rootView, id);
      if (ctlForFree == null) {
        break missingId;
      }

      id = R.id.ctl_tip;
      LinearLayout ctlTip = ViewBindings.findChildViewById(rootView, id);
      if (ctlTip == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_for_free;
      AutoMarqueeTextView tvForFree = ViewBindings.findChildViewById(rootView, id);
      if (tvForFree == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      AutoMarqueeTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      AutoMarqueeTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip4;
      AutoMarqueeTextView tvTip4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip4 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout but
      // lacks a view fails with the missing-id exception, not a ClassCastException.
      return new FragmentRetainBinding((ConstraintLayout) rootView, containerAd, ctlForFree,
          ctlTip, ivBg, ivClose, tvForFree, tvTip1, tvTip2, tvTip4);
    }
    // Only a break reaches this line, so id always belongs to a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
