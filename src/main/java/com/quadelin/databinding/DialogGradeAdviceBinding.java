/*
 * Binds the dialog_grade_advice layout: four CheckBox options, their text views, a send control,
 * and close and send images. An inflate overload inflates the layout without attaching it and then
 * calls bind. bind resolves fifteen IDs against the root's descendants, stops at the first one
 * that is absent, and reports it by resource name. When all are found, the constructor stores them
 * in final public fields, and the root stays private behind getRoot.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadelin.camera.R;
import com.quadelin.util.AutoMarqueeTextView;

public final class DialogGradeAdviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnView;

  @NonNull
  public final ConstraintLayout ctlSendAdvice;

  /**
   * The four ivAdvice fields are CheckBox views despite their prefix, so a selection is read from
   * their checked state.
   */
  @NonNull
  public final CheckBox ivAdvice1;

  @NonNull
  public final CheckBox ivAdvice2;

  @NonNull
  public final CheckBox ivAdvice3;

  @NonNull
  public final CheckBox ivAdvice4;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSend;

  /**
   * Six fields use the project's AutoMarqueeTextView. The layout must declare that class for these
   * IDs, or the implicit cast in bind throws a ClassCastException when the result is assigned.
   */
  @NonNull
  public final AutoMarqueeTextView tvAdvice1;

  @NonNull
  public final AutoMarqueeTextView tvAdvice2;

  @NonNull
  public final AutoMarqueeTextView tvAdvice3;

  @NonNull
  public final AutoMarqueeTextView tvAdvice4;

  /**
   * Unlike the other text fields, this one is a plain TextView, so marquee-specific methods of
   * AutoMarqueeTextView aren't available on it.
   */
  @NonNull
  public final TextView tvAdviceTips;

  @NonNull
  public final AutoMarqueeTextView tvAdviceTitle;

  @NonNull
  public final AutoMarqueeTextView tvSend;

  private DialogGradeAdviceBinding(@NonNull ConstraintLayout rootView, @NonNull View btnView,
      @NonNull ConstraintLayout ctlSendAdvice, @NonNull CheckBox ivAdvice1,
      @NonNull CheckBox ivAdvice2, @NonNull CheckBox ivAdvice3, @NonNull CheckBox ivAdvice4,
      @NonNull ImageView ivClose, @NonNull ImageView ivSend, @NonNull AutoMarqueeTextView tvAdvice1,
      @NonNull AutoMarqueeTextView tvAdvice2, @NonNull AutoMarqueeTextView tvAdvice3,
      @NonNull AutoMarqueeTextView tvAdvice4, @NonNull TextView tvAdviceTips,
      @NonNull AutoMarqueeTextView tvAdviceTitle, @NonNull AutoMarqueeTextView tvSend) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.ctlSendAdvice = ctlSendAdvice;
    this.ivAdvice1 = ivAdvice1;
    this.ivAdvice2 = ivAdvice2;
    this.ivAdvice3 = ivAdvice3;
    this.ivAdvice4 = ivAdvice4;
    this.ivClose = ivClose;
    this.ivSend = ivSend;
    this.tvAdvice1 = tvAdvice1;
    this.tvAdvice2 = tvAdvice2;
    this.tvAdvice3 = tvAdvice3;
    this.tvAdvice4 = tvAdvice4;
    this.tvAdviceTips = tvAdviceTips;
    this.tvAdviceTitle = tvAdviceTitle;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGradeAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGradeAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is done separately below, so
    // that root is always the layout's own root view and never the parent.
    View root = inflater.inflate(R.layout.dialog_grade_advice, parent, false);
    // If this is true, parent must not be null, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGradeAdviceBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the exception path after it can still read which ID was
    // being resolved when a lookup failed.
    int id;
    // The lookup order fixes which ID is reported when several views are missing: the earliest one
    // in this sequence wins and nothing after it is looked up.
    missingId: {
      id = R.id.btn_view;
      // A null result means no descendant of rootView has this ID; rootView itself is not matched.
      View btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.ctl_send_advice;
      ConstraintLayout ctlSendAdvice = ViewBindings.findChildViewById(rootView, id);
      if (ctlSendAdvice == null) {
        break missingId;
      }

      id = R.id.iv_advice1;
      CheckBox ivAdvice1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvice1 == null) {
        break missingId;
      }

      id = R.id.iv_advice2;
      CheckBox ivAdvice2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvice2 == null) {
        break missingId;
      }

      id = R.id.iv_advice3;
      CheckBox ivAdvice3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvice3 == null) {
        break missingId;
      }

      id = R.id.iv_advice4;
      CheckBox ivAdvice4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvice4 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.tv_advice1;
      AutoMarqueeTextView tvAdvice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvice1 == null) {
        break missingId;
      }

      id = R.id.tv_advice2;
      AutoMarqueeTextView tvAdvice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvice2 == null) {
        break missingId;
      }

      id = R.id.tv_advice3;
      AutoMarqueeTextView tvAdvice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvice3 == null) {
        break missingId;
      }

      id = R.id.tv_advice4;
      AutoMarqueeTextView tvAdvice4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvice4 == null) {
        break missingId;
      }

      id = R.id.tv_advice_tips;
      TextView tvAdviceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceTips == null) {
        break missingId;
      }

      id = R.id.tv_advice_title;
      AutoMarqueeTextView tvAdviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AutoMarqueeTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Casting the root here assumes the layout's top element is a ConstraintLayout; a different
      // root type fails with a ClassCastException.
      return new DialogGradeAdviceBinding((ConstraintLayout) rootView, btnView, ctlSendAdvice,
          ivAdvice1, ivAdvice2, ivAdvice3, ivAdvice4, ivClose, ivSend, tvAdvice1, tvAdvice2,
          tvAdvice3, tvAdvice4, tvAdviceTips, tvAdviceTitle, tvSend);
    }
    // Converting the ID to its resource name makes the exception text name the missing view
    // instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
