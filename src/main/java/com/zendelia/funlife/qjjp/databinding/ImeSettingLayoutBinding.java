/*
 * Binds the views of the ime_setting_layout resource to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up nine child views by id in a fixed order and passes them, with the root cast to
 * ConstraintLayout, to the private constructor. Every reference is final, so one instance stays
 * tied to the single view tree it was built from.
 */
package com.zendelia.funlife.qjjp.databinding;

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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class ImeSettingLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the same ConstraintLayout that
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeLinearLayout llBuyVip;

  @NonNull
  public final ShapeLinearLayout llCommon;

  @NonNull
  public final ShapeLinearLayout llDz;

  @NonNull
  public final ShapeLinearLayout llHeart;

  @NonNull
  public final ShapeLinearLayout llMarket;

  @NonNull
  public final ShapeLinearLayout llMyRs;

  @NonNull
  public final ShapeTextView toast;

  @NonNull
  public final TextView tvHeart;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view, so all
   * fields are non-null once an instance exists.
   */
  private ImeSettingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ShapeLinearLayout llBuyVip, @NonNull ShapeLinearLayout llCommon,
      @NonNull ShapeLinearLayout llDz, @NonNull ShapeLinearLayout llHeart,
      @NonNull ShapeLinearLayout llMarket, @NonNull ShapeLinearLayout llMyRs,
      @NonNull ShapeTextView toast, @NonNull TextView tvHeart) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBuyVip = llBuyVip;
    this.llCommon = llCommon;
    this.llDz = llDz;
    this.llHeart = llHeart;
    this.llMarket = llMarket;
    this.llMyRs = llMyRs;
    this.toast = toast;
    this.tvHeart = tvHeart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container, and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, which is what bind needs. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ime_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeSettingLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Each lookup stores its id before searching, so the first lookup that fails leaves its id
    // behind for the error message. For example, if llDz is absent, ivBack, llBuyVip and llCommon
    // are found and id holds R.id.llDz at the break.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBuyVip;
      ShapeLinearLayout llBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (llBuyVip == null) {
        break missingId;
      }

      id = R.id.ll_common;
      ShapeLinearLayout llCommon = ViewBindings.findChildViewById(rootView, id);
      if (llCommon == null) {
        break missingId;
      }

      id = R.id.llDz;
      ShapeLinearLayout llDz = ViewBindings.findChildViewById(rootView, id);
      if (llDz == null) {
        break missingId;
      }

      id = R.id.llHeart;
      ShapeLinearLayout llHeart = ViewBindings.findChildViewById(rootView, id);
      if (llHeart == null) {
        break missingId;
      }

      id = R.id.llMarket;
      ShapeLinearLayout llMarket = ViewBindings.findChildViewById(rootView, id);
      if (llMarket == null) {
        break missingId;
      }

      id = R.id.llMyRs;
      ShapeLinearLayout llMyRs = ViewBindings.findChildViewById(rootView, id);
      if (llMyRs == null) {
        break missingId;
      }

      id = R.id.toast;
      ShapeTextView toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      id = R.id.tvHeart;
      TextView tvHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeart == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though all children were found.
      return new ImeSettingLayoutBinding((ConstraintLayout) rootView, ivBack, llBuyVip, llCommon,
          llDz, llHeart, llMarket, llMyRs, toast, tvHeart);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, which names just the first missing view even if
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
