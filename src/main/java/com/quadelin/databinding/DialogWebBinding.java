/*
 * Holds typed references to the two required children of the dialog_web layout, whose root must be
 * a LinearLayout. inflate builds the view tree and passes its root to bind, which looks up each
 * child by id and either returns a binding or throws naming the first id not found. Every field is
 * final and set once in the private constructor, so a binding exists only when all its views were
 * found.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadelin.camera.R;

public final class DialogWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llInstructions;

  @NonNull
  public final WebView webView;

  private DialogWebBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llInstructions,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.llInstructions = llInstructions;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout parameters for the root;
    // attaching is a separate step, and when attachToParent is true the parent is dereferenced, so
    // it must not be null.
    View root = inflater.inflate(R.layout.dialog_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_instructions;
      LinearLayout llInstructions = ViewBindings.findChildViewById(rootView, id);
      if (llInstructions == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new DialogWebBinding((LinearLayout) rootView, llInstructions, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
