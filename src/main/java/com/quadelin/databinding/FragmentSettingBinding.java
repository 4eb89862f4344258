/*
 * Inflates or binds the settings screen's layout and holds typed references to ten required views
 * plus its ConstraintLayout root. The inflate overloads load the layout and delegate to bind,
 * which looks up each id in a fixed order. The binding is built only when every lookup succeeds.
 * Otherwise bind throws, naming the first missing id. Callers reach the views through the public
 * fields and the root through getRoot().
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadelin.camera.R;

/**
 * Because bind is the sole path to the private constructor, every field here is a non-null view
 * found under the root.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlPrivacy;

  @NonNull
  public final ConstraintLayout ctlSubManager;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final ConstraintLayout ctlUserProtocol;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivPrivacyIcon;

  @NonNull
  public final ImageView ivProtocolIcon;

  @NonNull
  public final ImageView ivSubIcon;

  @NonNull
  public final TextView tvSettingTitle;

  /**
   * Private so that a binding can only come from bind with all ten views already found.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlPrivacy, @NonNull ConstraintLayout ctlSubManager,
      @NonNull ConstraintLayout ctlTitle, @NonNull ConstraintLayout ctlUserProtocol,
      @NonNull ImageView ivBack, @NonNull ImageView ivBanner, @NonNull ImageView ivPrivacyIcon,
      @NonNull ImageView ivProtocolIcon, @NonNull ImageView ivSubIcon,
      @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.ctlPrivacy = ctlPrivacy;
    this.ctlSubManager = ctlSubManager;
    this.ctlTitle = ctlTitle;
    this.ctlUserProtocol = ctlUserProtocol;
    this.ivBack = ivBack;
    this.ivBanner = ivBanner;
    this.ivPrivacyIcon = ivPrivacyIcon;
    this.ivProtocolIcon = ivProtocolIcon;
    this.ivSubIcon = ivSubIcon;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the inflated root's layout_* attributes are not applied against any
   * container.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout params for that parent while leaving
    // it detached. Attaching is a separate step below.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks here with id naming that view. For example, with ctl_privacy
    // present but ctl_sub_manager absent, id is R.id.ctl_sub_manager. If several are absent, only
    // the earliest in this order is reported.
    missingId: {
      id = R.id.ctl_privacy;
      ConstraintLayout ctlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ctlPrivacy == null) {
        break missingId;
      }

      id = R.id.ctl_sub_manager;
      ConstraintLayout ctlSubManager = ViewBindings.findChildViewById(rootView, id);
      if (ctlSubManager == null) {
        break missingId;
      }

      id = R.id.ctl_title;
      ConstraintLayout ctlTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.ctl_user_protocol;
      ConstraintLayout ctlUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ctlUserProtocol == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_privacy_icon;
      ImageView ivPrivacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyIcon == null) {
        break missingId;
      }

      id = R.id.iv_protocol_icon;
      ImageView ivProtocolIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocolIcon == null) {
        break missingId;
      }

      id = R.id.iv_sub_icon;
      ImageView ivSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubIcon == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // The root is cast here, after all ten views are found. A root of another type reaches this
      // cast only when nothing is missing, and then throws ClassCastException.
      return new FragmentSettingBinding((ConstraintLayout) rootView, ctlPrivacy, ctlSubManager,
          ctlTitle, ctlUserProtocol, ivBack, ivBanner, ivPrivacyIcon, ivProtocolIcon, ivSubIcon,
          tvSettingTitle);
    }
    // id still holds the failed lookup's value, which getResourceName turns into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception keeps bind from ever returning a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
