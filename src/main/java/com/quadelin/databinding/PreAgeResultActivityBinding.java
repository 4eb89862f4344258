/*
 * Wraps the pre_age_result_activity layout, whose root is a single FrameLayout. bind treats that
 * root as the container, so the binding holds no separate child views. The inflate overloads
 * create the layout and pass its root to bind.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadelin.camera.R;

/**
 * A view binding for the layout file 'pre_age_result_activity'
 */
public final class PreAgeResultActivityBinding implements ViewBinding {
  /**
   * This and container refer to the same FrameLayout object, as bind passes the root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A widget wrapper for the 'container'
   */
  @NonNull
  public final FrameLayout container;

  private PreAgeResultActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreAgeResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the root gets no parent layout params and is not added to any group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreAgeResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below so that bind receives the
    // new FrameLayout rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.pre_age_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreAgeResultActivityBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with the message "rootView" before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id takes place: the root is the container, and the cast throws
    // ClassCastException if the root is not a FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    return new PreAgeResultActivityBinding((FrameLayout) rootView, container);
  }
}
