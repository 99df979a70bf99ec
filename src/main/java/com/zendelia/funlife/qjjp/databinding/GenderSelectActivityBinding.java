/*
 * Binds the gender_select_activity layout to typed fields. inflate inflates
 * R.layout.gender_select_activity, attaches it only on request, and then calls bind. bind resolves
 * eight required child views in a fixed order and passes them with the root to the private
 * constructor. A missing view aborts with a NullPointerException that carries the resource name of
 * the first id not found. Once built, the binding holds final references and does no further
 * lookups.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.qjjp.R;

public final class GenderSelectActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivMan;

  @NonNull
  public final ImageView ivWoman;

  /**
   * llMan, llNext and llWoMan are bound as LinearLayout, so the layout must use LinearLayout, or a
   * subclass of it, under those ids.
   */
  @NonNull
  public final LinearLayout llMan;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final LinearLayout llWoMan;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind calls this, after it has confirmed that none of the eight views is null.
   */
  private GenderSelectActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivHand, @NonNull ImageView ivMan, @NonNull ImageView ivWoman,
      @NonNull LinearLayout llMan, @NonNull LinearLayout llNext, @NonNull LinearLayout llWoMan,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivHand = ivHand;
    this.ivMan = ivMan;
    this.ivWoman = ivWoman;
    this.llMan = llMan;
    this.llNext = llNext;
    this.llWoMan = llWoMan;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind expects to search.
    View root = inflater.inflate(R.layout.gender_select_activity, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderSelectActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every step records id before searching, so a break carries the id that just failed. With
    // ivBg and ivHand present but ivMan absent, id is R.id.ivMan when control leaves the block.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivHand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.ivMan;
      ImageView ivMan = ViewBindings.findChildViewById(rootView, id);
      if (ivMan == null) {
        break missingId;
      }

      id = R.id.ivWoman;
      ImageView ivWoman = ViewBindings.findChildViewById(rootView, id);
      if (ivWoman == null) {
        break missingId;
      }

      id = R.id.llMan;
      LinearLayout llMan = ViewBindings.findChildViewById(rootView, id);
      if (llMan == null) {
        break missingId;
      }

      id = R.id.llNext;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.llWoMan;
      LinearLayout llWoMan = ViewBindings.findChildViewById(rootView, id);
      if (llWoMan == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the cast requires a ConstraintLayout
      // root.
      return new GenderSelectActivityBinding((ConstraintLayout) rootView, ivBg, ivHand, ivMan,
          ivWoman, llMan, llNext, llWoMan, tvTip);
    }
    // The numeric id is turned into a full resource name for the message, so a failure points to
    // the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
