/*
 * Gives typed access to the five required children of R.layout.activity_sub_manager. Both inflate
 * overloads end in bind, which looks the children up by id in a fixed order: btn_cancel,
 * ctl_feedback, ctl_question, iv_back, tv_copy. The first child that is not found stops the lookup
 * and is reported by its resource name in a NullPointerException. When all are found, the root and
 * the five views go into one instance whose fields never change.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadelin.camera.R;

/**
 * View holder for R.layout.activity_sub_manager: back, the question and feedback rows, the copy
 * label and the cancel button.
 */
public final class ActivitySubManagerBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ConstraintLayout ctlFeedback;

  @NonNull
  public final ConstraintLayout ctlQuestion;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCopy;

  private ActivitySubManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull ConstraintLayout ctlFeedback,
      @NonNull ConstraintLayout ctlQuestion, @NonNull ImageView ivBack, @NonNull TextView tvCopy) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ctlFeedback = ctlFeedback;
    this.ctlQuestion = ctlQuestion;
    this.ivBack = ivBack;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is attached nowhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it receives the addView below.
   */
  @NonNull
  public static ActivitySubManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and adding happens afterwards, so both cases take one path into
    // bind; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_sub_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ctl_feedback;
      ConstraintLayout ctlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ctlFeedback == null) {
        break missingId;
      }

      id = R.id.ctl_question;
      ConstraintLayout ctlQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ctlQuestion == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      return new ActivitySubManagerBinding((ConstraintLayout) rootView, btnCancel, ctlFeedback,
          ctlQuestion, ivBack, tvCopy);
    }
    // id still holds the last id tried, which is the missing one: if btn_cancel is found but
    // ctl_feedback is not, the message names ctl_feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
