/*
 * Gives typed access to the share_image_recyclerview_item layout, whose root is a LinearLayout
 * holding an icon and a label. Both inflate overloads create that root, attaching it only on
 * request, and then pass it to bind. bind finds both children by id and builds the binding only if
 * both exist. Otherwise it throws, naming the first id it could not find.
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

public final class ShareImageRecyclerviewItemBinding implements ViewBinding {
  /**
   * The inflated LinearLayout root, a new view created for each binding, unlike a root that is an
   * existing parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareLabel;

  private ShareImageRecyclerviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shareIcon, @NonNull TextView shareLabel) {
    this.rootView = rootView;
    this.shareIcon = shareIcon;
    this.shareLabel = shareLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareImageRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the root gets no parent layout params and is not added to any group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareImageRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, for example a RecyclerView passed as parent.
    // The root is attached separately so that bind searches the new item.
    View root = inflater.inflate(R.layout.share_image_recyclerview_item, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareImageRecyclerviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      // The icon is checked before the label; if the icon is missing, id stays R.id.share_icon and
      // the label is never looked up.
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_label;
      TextView shareLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new ShareImageRecyclerviewItemBinding((LinearLayout) rootView, shareIcon, shareLabel);
    }
    // getResourceName gives the package:id/entry name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
