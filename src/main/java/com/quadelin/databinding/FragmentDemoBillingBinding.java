/*
 * Binds the fragment_demo_billing layout, whose root must be a RelativeLayout, to five typed view
 * fields: three buttons and two text views. inflate creates the tree and delegates to bind, which
 * resolves each child by id in field order and builds the binding only after all five are found;
 * otherwise it throws a NullPointerException carrying the resource name of the first absent id.
 * getRoot returns the same RelativeLayout that bind received.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadelin.camera.R;

public final class FragmentDemoBillingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final Button btnProduct;

  @NonNull
  public final Button btnSubs;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvSubs;

  private FragmentDemoBillingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBuy,
      @NonNull Button btnProduct, @NonNull Button btnSubs, @NonNull TextView tvProduct,
      @NonNull TextView tvSubs) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnProduct = btnProduct;
    this.btnSubs = btnSubs;
    this.tvProduct = tvProduct;
    this.tvSubs = tvSubs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root element have nothing to resolve against,
   * and the view is left detached for the caller to add.
   */
  @NonNull
  public static FragmentDemoBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemoBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_demo_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemoBillingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed; for
    // example, if btn_buy and btn_product are found but btn_subs is not, the message names
    // btn_subs.
    missingId: {
      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_product;
      Button btnProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnProduct == null) {
        break missingId;
      }

      id = R.id.btn_subs;
      Button btnSubs = ViewBindings.findChildViewById(rootView, id);
      if (btnSubs == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_subs;
      TextView tvSubs = ViewBindings.findChildViewById(rootView, id);
      if (tvSubs == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view passed to bind is not a
      // RelativeLayout.
      return new FragmentDemoBillingBinding((RelativeLayout) rootView, btnBuy, btnProduct, btnSubs,
          tvProduct, tvSubs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
