/*
 * Wraps the launch screen's root view with no child lookups. inflate inflates the layout and adds
 * it to parent when asked, and bind only casts the root to FragmentContainerView.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.quadelin.camera.R;

/**
 * Binding for R.layout.activity_launch. The root is the FragmentContainerView that hosts
 * LaunchFragment; no child views are looked up.
 */
public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private ActivityLaunchBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  /**
   * The inflater must belong to a FragmentActivity, since the container adds its fragment while it
   * is inflated.
   */
  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so layout params still come from parent. attachToParent true needs a
    // non-null parent, which then receives the root.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the annotation, so a Java caller passing null gets a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityLaunchBinding((FragmentContainerView) rootView);
  }
}
