/*
 * Binds the views of the fragment_subscribe layout to typed fields so callers can reach them
 * without their own lookups. Callers either use one of the inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind looks up thirteen child views by
 * id in a fixed order. It then either builds the holder or throws on the first id it cannot find.
 * All fields are final and set once in the private constructor, so an instance keeps no other
 * state.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadelin.camera.R;
import com.quadelin.util.AutoMarqueeTextView;
import com.quadelin.util.RatioFrameLayout;

public final class FragmentSubscribeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to ConstraintLayout in bind, so a layout with another root
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerAd;

  @NonNull
  public final ConstraintLayout ctlBtnUnlock;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final AutoMarqueeTextView privacyPolicy;

  @NonNull
  public final RatioFrameLayout ratioFrameLayout;

  @NonNull
  public final RecyclerView rcvImgs;

  @NonNull
  public final AutoMarqueeTextView tvReview;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final AutoMarqueeTextView userProtocol;

  @NonNull
  public final VideoView videoView;

  /**
   * Private so that instances come only from bind, which passes in views it has already checked to
   * be non-null.
   */
  private FragmentSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerAd, @NonNull ConstraintLayout ctlBtnUnlock,
      @NonNull ImageView ivClose, @NonNull LinearLayout llBottom,
      @NonNull AutoMarqueeTextView privacyPolicy, @NonNull RatioFrameLayout ratioFrameLayout,
      @NonNull RecyclerView rcvImgs, @NonNull AutoMarqueeTextView tvReview, @NonNull TextView tvTip1,
      @NonNull TextView tvUnlock, @NonNull TextView tvYear,
      @NonNull AutoMarqueeTextView userProtocol, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.containerAd = containerAd;
    this.ctlBtnUnlock = ctlBtnUnlock;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.privacyPolicy = privacyPolicy;
    this.ratioFrameLayout = ratioFrameLayout;
    this.rcvImgs = rcvImgs;
    this.tvReview = tvReview;
    this.tvTip1 = tvTip1;
    this.tvUnlock = tvUnlock;
    this.tvYear = tvYear;
    this.userProtocol = userProtocol;
    this.videoView = videoView;
  }

  /**
   * Returns the same root object that was handed to bind, so adding it to a hierarchy also brings
   * every bound child with it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent supplies layout params for the root and nothing is
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params built for it, but attaching is left to
    // the next step; attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the first view found
    // missing.
    int id;
    // A null lookup breaks out of this block and skips every later lookup; only a full pass
    // reaches the return inside it.
    missingId: {
      id = R.id.container_ad;
      FrameLayout containerAd = ViewBindings.findChildViewById(rootView, id);
      if (containerAd == null) {
        break missingId;
      }

      id = R.id.ctl_btn_unlock;
      ConstraintLayout ctlBtnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ctlBtnUnlock == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      AutoMarqueeTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.ratioFrameLayout;
      RatioFrameLayout ratioFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioFrameLayout == null) {
        break missingId;
      }

      id = R.id.rcv_imgs;
      RecyclerView rcvImgs = ViewBindings.findChildViewById(rootView, id);
      if (rcvImgs == null) {
        break missingId;
      }

      id = R.id.tv_review;
      AutoMarqueeTextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.user_protocol;
      AutoMarqueeTextView userProtocol = ViewBindings.findChildViewById(rootView, id);
      if (userProtocol == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root cast happens only here, after all thirteen children were found, so a missing
      // child is reported before a wrong root type.
      return new FragmentSubscribeBinding((ConstraintLayout) rootView, containerAd, ctlBtnUnlock,
          ivClose, llBottom, privacyPolicy, ratioFrameLayout, rcvImgs, tvReview, tvTip1, tvUnlock,
          tvYear, userProtocol, videoView);
    }
    // Example: if container_ad, ctl_btn_unlock and iv_close are found but ll_bottom is not, id
    // still holds R.id.ll_bottom and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
