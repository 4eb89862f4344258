/*
 * Binds the item_album_photo layout, whose ConstraintLayout root doubles as the ctlPhoto field,
 * and the image child stored in ivAlbumPhoto. The inflate methods create the root and hand it to
 * bind. bind either returns the holder or throws a NullPointerException naming the missing
 * iv_album_photo id.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadelin.camera.R;

public final class ItemAlbumPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlPhoto;

  @NonNull
  public final ImageView ivAlbumPhoto;

  private ItemAlbumPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlPhoto, @NonNull ImageView ivAlbumPhoto) {
    this.rootView = rootView;
    this.ctlPhoto = ctlPhoto;
    this.ivAlbumPhoto = ivAlbumPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not built for any container, and the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_album_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as ctlPhoto instead of being looked up by id; the cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout ctlPhoto = (ConstraintLayout) rootView;

      id = R.id.iv_album_photo;
      ImageView ivAlbumPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumPhoto == null) {
        break missingId;
      }

      return new ItemAlbumPhotoBinding((ConstraintLayout) rootView, ctlPhoto, ivAlbumPhoto);
    }
    // id can only hold R.id.iv_album_photo at this point, since that is the sole lookup that can
    // break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
