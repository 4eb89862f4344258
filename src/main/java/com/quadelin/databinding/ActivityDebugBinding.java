/*
 * Binds the debug screen's layout to typed fields. inflate inflates the layout and hands the root
 * to bind, which finds each required child by id. bind fails at once, naming the first missing id,
 * before any field is set. The root must be a ConstraintLayout, since bind casts it.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadelin.camera.R;

/**
 * View holder for R.layout.activity_debug: the log tag query with its start button, the three SDK
 * buttons and the log list.
 */
public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button admob;

  @NonNull
  public final Button applovin;

  @NonNull
  public final Button billing;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final EditText editQuery;

  @NonNull
  public final RecyclerView logRecycler;

  /**
   * Only bind creates instances, so every field is non-null once a binding exists.
   */
  private ActivityDebugBinding(@NonNull ConstraintLayout rootView, @NonNull Button admob,
      @NonNull Button applovin, @NonNull Button billing, @NonNull Button btnStart,
      @NonNull EditText editQuery, @NonNull RecyclerView logRecycler) {
    this.rootView = rootView;
    this.admob = admob;
    this.applovin = applovin;
    this.billing = billing;
    this.btnStart = btnStart;
    this.editQuery = editQuery;
    this.logRecycler = logRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout params are still built for parent, and then added
    // by hand. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The views are looked up in this order: admob, applovin, billing, btn_start, edit_query,
      // log_recycler. The first absent one is reported.
      id = R.id.admob;
      Button admob = ViewBindings.findChildViewById(rootView, id);
      if (admob == null) {
        break missingId;
      }

      id = R.id.applovin;
      Button applovin = ViewBindings.findChildViewById(rootView, id);
      if (applovin == null) {
        break missingId;
      }

      id = R.id.billing;
      Button billing = ViewBindings.findChildViewById(rootView, id);
      if (billing == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.edit_query;
      EditText editQuery = ViewBindings.findChildViewById(rootView, id);
      if (editQuery == null) {
        break missingId;
      }

      id = R.id.log_recycler;
      RecyclerView logRecycler = ViewBindings.findChildViewById(rootView, id);
      if (logRecycler == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast throws if the root is not a
      // ConstraintLayout.
      return new ActivityDebugBinding((ConstraintLayout) rootView, admob, applovin, billing,
          btnStart, editQuery, logRecycler);
    }
    // getResourceName gives the full name for the message, such as
    // com.quadelin.camera:id/btn_start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
