/*
 * Wraps the video_activity layout, whose root is one FrameLayout. bind uses that root as the
 * container, so no child lookup by id takes place. The inflate overloads create the layout and
 * pass its root to bind.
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
 * A view binding for the layout file 'video_activity'
 */
public final class VideoActivityBinding implements ViewBinding {
  /**
   * Refers to the same FrameLayout object as container, because bind passes the root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A widget wrapper for the 'container'
   */
  @NonNull
  public final FrameLayout container;

  private VideoActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent layout params are applied and the root is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies only layout params; the root is attached separately, and attachToParent
    // true then needs a non-null parent.
    View root = inflater.inflate(R.layout.video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with the message "rootView" instead of failing
    // later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the container itself; the cast throws ClassCastException if the layout's root is
    // not a FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    return new VideoActivityBinding((FrameLayout) rootView, container);
  }
}
