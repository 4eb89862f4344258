/*
 * Binds the views of the fragment_sort layout to typed fields so callers can reach them without
 * repeated id lookups. A caller either inflates the layout through one of the inflate methods or
 * hands an already inflated tree to bind. Both paths end in bind, which looks up each of 37 child
 * views by resource id and passes them all to the private constructor. All fields are final, so
 * the object reflects the tree as it was at bind time. If any expected view is absent, bind throws
 * rather than returning a partly filled binding.
 */
package com.quadelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadelin.camera.R;
import com.quadelin.ui.network.NetWorkLoading;
import com.quadelin.util.view.RecyclerViewAtViewPager2;

/**
 * Instances come only from bind, since the constructor is private; getRoot meets the ViewBinding
 * interface by returning the layout's top-level ConstraintLayout.
 */
public final class FragmentSortBinding implements ViewBinding {
  /**
   * Top of the inflated tree; kept private and reached through getRoot, unlike the child views,
   * which are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The eleven ConstraintLayout fields are containers found by id inside the root; like every
   * child field here, each is non-null once bind has returned, because bind will not build an
   * instance when any lookup fails.
   */
  @NonNull
  public final ConstraintLayout ctlCoolGuy;

  @NonNull
  public final ConstraintLayout ctlHumour;

  @NonNull
  public final ConstraintLayout ctlLives;

  @NonNull
  public final ConstraintLayout ctlMillionaire;

  @NonNull
  public final ConstraintLayout ctlProfessionalDrag;

  @NonNull
  public final ConstraintLayout ctlSetting;

  @NonNull
  public final ConstraintLayout ctlTypeAgeInFace;

  @NonNull
  public final ConstraintLayout ctlTypeAnimal;

  @NonNull
  public final ConstraintLayout ctlTypeBeauty;

  @NonNull
  public final ConstraintLayout ctlTypeCartoon;

  @NonNull
  public final ConstraintLayout ctlWearStyle;

  /**
   * Twelve ImageView fields follow; their references are fixed at bind time, so if one of these
   * views is later replaced in the hierarchy, the field still points at the old view.
   */
  @NonNull
  public final ImageView ivAgeInFaceMore;

  @NonNull
  public final ImageView ivAnimalMore;

  @NonNull
  public final ImageView ivCartoonMore;

  @NonNull
  public final ImageView ivCoolGuyMore;

  @NonNull
  public final ImageView ivHumourMore;

  @NonNull
  public final ImageView ivLivesMore;

  @NonNull
  public final ImageView ivMillionaireMore;

  @NonNull
  public final ImageView ivProfessionalDrag;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTypeBeautyMore;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivWearStyleMore;

  /**
   * Unlike the other field types, NetWorkLoading is a class of this app; bind looks it up by id in
   * the same way as the framework views.
   */
  @NonNull
  public final NetWorkLoading networkLoading;

  /**
   * The eleven RecyclerViewAtViewPager2 fields are list views of the app's own class; nothing in
   * this class sets an adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerViewAtViewPager2 rcvAgeInFace;

  @NonNull
  public final RecyclerViewAtViewPager2 rcvCoolGuy;

  @NonNull
  public final RecyclerViewAtViewPager2 rcvFunctionIcon;

  @NonNull
  public final RecyclerViewAtViewPager2 rcvHumour;

  @NonNull
  public final RecyclerViewAtViewPager2 rcvLives;

  @NonNull
  public final RecyclerViewAtViewPager2 rcvMillionaire;

  @NonNull
  public final RecyclerViewAtViewPager2 rcvProfessionalDrag;

  @NonNull
  public final RecyclerViewAtViewPager2 rcvTypeAnimal;

  @NonNull
  public final RecyclerViewAtViewPager2 rcvTypeBeauty;

  @NonNull
  public final RecyclerViewAtViewPager2 rcvTypeCartoon;

  @NonNull
  public final RecyclerViewAtViewPager2 rcvWearStyle;

  /**
   * The binding only stores this SwipeRefreshLayout and sets no refresh listener on it; that is
   * left to whoever holds the binding.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  /**
   * Found by findChildViewById, so it is a descendant of rootView rather than the root itself.
   */
  @NonNull
  public final NestedScrollView scvContent;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is a non-null view
   * from the same tree; the parameter order must match bind's argument list exactly, because many
   * parameters share a type and a swap would compile but wire the wrong views.
   */
  private FragmentSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlCoolGuy, @NonNull ConstraintLayout ctlHumour,
      @NonNull ConstraintLayout ctlLives, @NonNull ConstraintLayout ctlMillionaire,
      @NonNull ConstraintLayout ctlProfessionalDrag, @NonNull ConstraintLayout ctlSetting,
      @NonNull ConstraintLayout ctlTypeAgeInFace, @NonNull ConstraintLayout ctlTypeAnimal,
      @NonNull ConstraintLayout ctlTypeBeauty, @NonNull ConstraintLayout ctlTypeCartoon,
      @NonNull ConstraintLayout ctlWearStyle, @NonNull ImageView ivAgeInFaceMore,
      @NonNull ImageView ivAnimalMore, @NonNull ImageView ivCartoonMore,
      @NonNull ImageView ivCoolGuyMore, @NonNull ImageView ivHumourMore,
      @NonNull ImageView ivLivesMore, @NonNull ImageView ivMillionaireMore,
      @NonNull ImageView ivProfessionalDrag, @NonNull ImageView ivSetting,
      @NonNull ImageView ivTypeBeautyMore, @NonNull ImageView ivVip,
      @NonNull ImageView ivWearStyleMore, @NonNull NetWorkLoading networkLoading,
      @NonNull RecyclerViewAtViewPager2 rcvAgeInFace, @NonNull RecyclerViewAtViewPager2 rcvCoolGuy,
      @NonNull RecyclerViewAtViewPager2 rcvFunctionIcon,
      @NonNull RecyclerViewAtViewPager2 rcvHumour, @NonNull RecyclerViewAtViewPager2 rcvLives,
      @NonNull RecyclerViewAtViewPager2 rcvMillionaire,
      @NonNull RecyclerViewAtViewPager2 rcvProfessionalDrag,
      @NonNull RecyclerViewAtViewPager2 rcvTypeAnimal,
      @NonNull RecyclerViewAtViewPager2 rcvTypeBeauty,
      @NonNull RecyclerViewAtViewPager2 rcvTypeCartoon,
      @NonNull RecyclerViewAtViewPager2 rcvWearStyle, @NonNull SwipeRefreshLayout refreshView,
      @NonNull NestedScrollView scvContent) {
    this.rootView = rootView;
    this.ctlCoolGuy = ctlCoolGuy;
    this.ctlHumour = ctlHumour;
    this.ctlLives = ctlLives;
    this.ctlMillionaire = ctlMillionaire;
    this.ctlProfessionalDrag = ctlProfessionalDrag;
    this.ctlSetting = ctlSetting;
    this.ctlTypeAgeInFace = ctlTypeAgeInFace;
    this.ctlTypeAnimal = ctlTypeAnimal;
    this.ctlTypeBeauty = ctlTypeBeauty;
    this.ctlTypeCartoon = ctlTypeCartoon;
    this.ctlWearStyle = ctlWearStyle;
    this.ivAgeInFaceMore = ivAgeInFaceMore;
    this.ivAnimalMore = ivAnimalMore;
    this.ivCartoonMore = ivCartoonMore;
    this.ivCoolGuyMore = ivCoolGuyMore;
    this.ivHumourMore = ivHumourMore;
    this.ivLivesMore = ivLivesMore;
    this.ivMillionaireMore = ivMillionaireMore;
    this.ivProfessionalDrag = ivProfessionalDrag;
    this.ivSetting = ivSetting;
    this.ivTypeBeautyMore = ivTypeBeautyMore;
    this.ivVip = ivVip;
    this.ivWearStyleMore = ivWearStyleMore;
    this.networkLoading = networkLoading;
    this.rcvAgeInFace = rcvAgeInFace;
    this.rcvCoolGuy = rcvCoolGuy;
    this.rcvFunctionIcon = rcvFunctionIcon;
    this.rcvHumour = rcvHumour;
    this.rcvLives = rcvLives;
    this.rcvMillionaire = rcvMillionaire;
    this.rcvProfessionalDrag = rcvProfessionalDrag;
    this.rcvTypeAnimal = rcvTypeAnimal;
    this.rcvTypeBeauty = rcvTypeBeauty;
    this.rcvTypeCartoon = rcvTypeCartoon;
    this.rcvWearStyle = rcvWearStyle;
    this.refreshView = refreshView;
    this.scvContent = scvContent;
  }

  /**
   * Returns the same root instance on every call; when the binding was made with attachToParent
   * false, this is the view the caller must place in a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout root gets no layout params from a
   * parent and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static FragmentSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attachment is
    // always false here and done by hand below, so inflate returns the layout's own top view
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_sort, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the layout's top view, which bind needs
      // for its id lookups and its cast to ConstraintLayout.
      parent.addView(root);
    }
    // Binding runs after attachment, so with attachToParent true the views are already in the
    // parent's hierarchy; either way, lookups stay within root's subtree.
    return bind(root);
  }

  /**
   * Works for any tree inflated from this layout by any means; rootView must be the layout's top
   * ConstraintLayout, or the cast at the end throws a ClassCastException after every lookup has
   * already succeeded.
   */
  @NonNull
  public static FragmentSortBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Any failed lookup jumps straight to the error path below; the block ends in a return, so
    // reaching the lines after it always means a view was missing.
    missingId: {
      // Lookups run in a fixed order and stop at the first missing id, so later ids are never
      // checked; fixing one missing view can expose the next one on the following run.
      id = R.id.ctl_cool_guy;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id; the variable's declared type sets which view class is expected.
      ConstraintLayout ctlCoolGuy = ViewBindings.findChildViewById(rootView, id);
      if (ctlCoolGuy == null) {
        break missingId;
      }

      id = R.id.ctl_humour;
      ConstraintLayout ctlHumour = ViewBindings.findChildViewById(rootView, id);
      if (ctlHumour == null) {
        break missingId;
      }

      id = R.id.ctl_lives;
      ConstraintLayout ctlLives = ViewBindings.findChildViewById(rootView, id);
      if (ctlLives == null) {
        break missingId;
      }

      id = R.id.ctl_millionaire;
      ConstraintLayout ctlMillionaire = ViewBindings.findChildViewById(rootView, id);
      if (ctlMillionaire == null) {
        break missingId;
      }

      id = R.id.ctl_professional_drag;
      ConstraintLayout ctlProfessionalDrag = ViewBindings.findChildViewById(rootView, id);
      if (ctlProfessionalDrag == null) {
        break missingId;
      }

      id = R.id.ctl_setting;
      ConstraintLayout ctlSetting = ViewBindings.findChildViewById(rootView, id);
      if (ctlSetting == null) {
        break missingId;
      }

      id = R.id.ctl_type_age_in_face;
      ConstraintLayout ctlTypeAgeInFace = ViewBindings.findChildViewById(rootView, id);
      if (ctlTypeAgeInFace == null) {
        break missingId;
      }

      id = R.id.ctl_type_animal;
      ConstraintLayout ctlTypeAnimal = ViewBindings.findChildViewById(rootView, id);
      if (ctlTypeAnimal == null) {
        break missingId;
      }

      id = R.id.ctl_type_beauty;
      ConstraintLayout ctlTypeBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ctlTypeBeauty == null) {
        break missingId;
      }

      id = R.id.ctl_type_cartoon;
      ConstraintLayout ctlTypeCartoon = ViewBindings.findChildViewById(rootView, id);
      if (ctlTypeCartoon == null) {
        break missingId;
      }

      id = R.id.ctl_wear_style;
      ConstraintLayout ctlWearStyle = ViewBindings.findChildViewById(rootView, id);
      if (ctlWearStyle == null) {
        break missingId;
      }

      // ImageView lookups start here and use the same pattern of recording the id and then
      // checking, so a missing image aborts the whole bind, just as a missing container does.
      id = R.id.iv_age_in_face_more;
      ImageView ivAgeInFaceMore = ViewBindings.findChildViewById(rootView, id);
      if (ivAgeInFaceMore == null) {
        break missingId;
      }

      id = R.id.iv_animal_more;
      ImageView ivAnimalMore = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimalMore == null) {
        break missingId;
      }

      id = R.id.iv_cartoon_more;
      ImageView ivCartoonMore = ViewBindings.findChildViewById(rootView, id);
      if (ivCartoonMore == null) {
        break missingId;
      }

      id = R.id.iv_cool_guy_more;
      ImageView ivCoolGuyMore = ViewBindings.findChildViewById(rootView, id);
      if (ivCoolGuyMore == null) {
        break missingId;
      }

      id = R.id.iv_humour_more;
      ImageView ivHumourMore = ViewBindings.findChildViewById(rootView, id);
      if (ivHumourMore == null) {
        break missingId;
      }

      id = R.id.iv_lives_more;
      ImageView ivLivesMore = ViewBindings.findChildViewById(rootView, id);
      if (ivLivesMore == null) {
        break missingId;
      }

      id = R.id.iv_millionaire_more;
      ImageView ivMillionaireMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMillionaireMore == null) {
        break missingId;
      }

      id = R.id.iv_professional_drag;
      ImageView ivProfessionalDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivProfessionalDrag == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_type_beauty_more;
      ImageView ivTypeBeautyMore = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeBeautyMore == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_wear_style_more;
      ImageView ivWearStyleMore = ViewBindings.findChildViewById(rootView, id);
      if (ivWearStyleMore == null) {
        break missingId;
      }

      id = R.id.network_loading;
      NetWorkLoading networkLoading = ViewBindings.findChildViewById(rootView, id);
      if (networkLoading == null) {
        break missingId;
      }

      // A view with the right id but a different class does not come back as null; it fails at
      // this assignment with a ClassCastException, which skips the missing-id message.
      id = R.id.rcv_age_in_face;
      RecyclerViewAtViewPager2 rcvAgeInFace = ViewBindings.findChildViewById(rootView, id);
      if (rcvAgeInFace == null) {
        break missingId;
      }

      id = R.id.rcv_cool_guy;
      RecyclerViewAtViewPager2 rcvCoolGuy = ViewBindings.findChildViewById(rootView, id);
      if (rcvCoolGuy == null) {
        break missingId;
      }

      id = R.id.rcv_function_icon;
      RecyclerViewAtViewPager2 rcvFunctionIcon = ViewBindings.findChildViewById(rootView, id);
      if (rcvFunctionIcon == null) {
        break missingId;
      }

      id = R.id.rcv_humour;
      RecyclerViewAtViewPager2 rcvHumour = ViewBindings.findChildViewById(rootView, id);
      if (rcvHumour == null) {
        break missingId;
      }

      id = R.id.rcv_lives;
      RecyclerViewAtViewPager2 rcvLives = ViewBindings.findChildViewById(rootView, id);
      if (rcvLives == null) {
        break missingId;
      }

      id = R.id.rcv_millionaire;
      RecyclerViewAtViewPager2 rcvMillionaire = ViewBindings.findChildViewById(rootView, id);
      if (rcvMillionaire == null) {
        break missingId;
      }

      id = R.id.rcv_professional_drag;
      RecyclerViewAtViewPager2 rcvProfessionalDrag = ViewBindings.findChildViewById(rootView, id);
      if (rcvProfessionalDrag == null) {
        break missingId;
      }

      id = R.id.rcv_type_animal;
      RecyclerViewAtViewPager2 rcvTypeAnimal = ViewBindings.findChildViewById(rootView, id);
      if (rcvTypeAnimal == null) {
        break missingId;
      }

      id = R.id.rcv_type_beauty;
      RecyclerViewAtViewPager2 rcvTypeBeauty = ViewBindings.findChildViewById(rootView, id);
      if (rcvTypeBeauty == null) {
        break missingId;
      }

      id = R.id.rcv_type_cartoon;
      RecyclerViewAtViewPager2 rcvTypeCartoon = ViewBindings.findChildViewById(rootView, id);
      if (rcvTypeCartoon == null) {
        break missingId;
      }

      id = R.id.rcv_wear_style;
      RecyclerViewAtViewPager2 rcvWearStyle = ViewBindings.findChildViewById(rootView, id);
      if (rcvWearStyle == null) {
        break missingId;
      }

      // refresh_view is checked only after all the lists, so its absence still fails the bind even
      // though every earlier view was found.
      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, all 37 child views have been found.
      id = R.id.scv_content;
      NestedScrollView scvContent = ViewBindings.findChildViewById(rootView, id);
      if (scvContent == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view, so the constructor never sees a null;
      // rootView is cast rather than looked up because it is the top of the tree, not a child.
      return new FragmentSortBinding((ConstraintLayout) rootView, ctlCoolGuy, ctlHumour, ctlLives,
          ctlMillionaire, ctlProfessionalDrag, ctlSetting, ctlTypeAgeInFace, ctlTypeAnimal,
          ctlTypeBeauty, ctlTypeCartoon, ctlWearStyle, ivAgeInFaceMore, ivAnimalMore, ivCartoonMore,
          ivCoolGuyMore, ivHumourMore, ivLivesMore, ivMillionaireMore, ivProfessionalDrag, ivSetting,
          ivTypeBeautyMore, ivVip, ivWearStyleMore, networkLoading, rcvAgeInFace, rcvCoolGuy,
          rcvFunctionIcon, rcvHumour, rcvLives, rcvMillionaire, rcvProfessionalDrag, rcvTypeAnimal,
          rcvTypeBeauty, rcvTypeCartoon, rcvWearStyle, refreshView, scvContent);
    }
    // getResourceName turns the recorded id back into its full name, in the form package:id/entry.
    // For example, if ctl_cool_guy is found but ctl_humour is not, id still holds R.id.ctl_humour
    // here, and the name ends in id/ctl_humour.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so callers never receive a binding with absent views;
    // the message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
