/*
 * Inflates or wraps the web_top_include layout and exposes its root, back image and title text as
 * typed fields. Both inflate overloads end in bind, which finds each child by id in order and
 * stops at the first one missing.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadelin.camera.R;

public final class WebTopIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topPanel;

  private WebTopIncludeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView title, @NonNull LinearLayout topPanel) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebTopIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebTopIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards makes root the inflated layout rather
    // than the parent, which bind needs; a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.web_top_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebTopIncludeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks past the constructor, and id still holds the id that failed, so the
    // exception names the missing view's resource.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root doubles as topPanel, so the layout's root must be a LinearLayout or these casts
      // throw.
      LinearLayout topPanel = (LinearLayout) rootView;

      return new WebTopIncludeBinding((LinearLayout) rootView, back, title, topPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
