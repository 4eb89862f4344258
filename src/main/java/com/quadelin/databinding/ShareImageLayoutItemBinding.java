/*
 * Binds the share_image_layout_item layout, with an icon and a label, to an existing parent group
 * instead of creating its own root. inflate adds the layout's views directly into the required
 * parent and then binds against that parent. bind finds both views by id and throws, naming the
 * first missing id, if either is absent.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadelin.camera.R;

/**
 * A view binding for the layout file 'share_image_layout_item'
 */
public final class ShareImageLayoutItemBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind; it is typed as plain
   * View because bind does no cast.
   */
  @NonNull
  private final View rootView;

  /**
   * A widget wrapper for the 'share_icon'
   */
  @NonNull
  public final ImageView shareIcon;

  /**
   * A widget wrapper for the 'share_label'
   */
  @NonNull
  public final TextView shareLabel;

  private ShareImageLayoutItemBinding(@NonNull View rootView, @NonNull ImageView shareIcon,
      @NonNull TextView shareLabel) {
    this.rootView = rootView;
    this.shareIcon = shareIcon;
    this.shareLabel = shareLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareImageLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always inflated into the parent, so a null parent fails here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the new views to the parent. Its return value is unused
    // because bind searches the parent itself.
    inflater.inflate(R.layout.share_image_layout_item, parent);
    // If the parent already held views with these ids, the lookups may return one of those earlier
    // views instead of the new ones.
    return bind(parent);
  }

  @NonNull
  public static ShareImageLayoutItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      // The icon is checked first; if it is missing, id stays R.id.share_icon and the label is not
      // looked up.
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_label;
      TextView shareLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareLabel == null) {
        break missingId;
      }

      // No cast is made, so any view that contains both ids can serve as the root.
      return new ShareImageLayoutItemBinding(rootView, shareIcon, shareLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
