/*
 * Maps the children of the ime_buy_vip_interceptor_layout layout onto eighteen typed final fields
 * plus a private ConstraintLayout root. Both inflate overloads inflate that layout and hand the
 * result to bind, which is also the entry point for a view inflated elsewhere. bind resolves each
 * child id in turn and builds the instance through the private constructor only when none is
 * missing. Otherwise it throws, naming the first missing id.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

/**
 * With no public constructor, every instance comes out of bind with all fields resolved against
 * one root.
 */
public final class ImeBuyVipInterceptorLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout after every child lookup
   * succeeds, so a root of another type throws a ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  /**
   * clLeft and clRight are nested ConstraintLayouts found by id below the root, held separately
   * from rootView itself.
   */
  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final FrameLayout flProtocol;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final RadioGroup payGroup;

  /**
   * The two radio buttons are resolved by their own ids, independently of payGroup; bind does not
   * check their placement inside the group.
   */
  @NonNull
  public final RadioButton rbAli;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final ShapeTextView toast;

  /**
   * toast and tvMidTip are typed ShapeTextView, so the layout must declare these ids with that
   * class or a subclass; any other class makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvMidTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProtocol;

  private ImeBuyVipInterceptorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbProtocol, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clRight, @NonNull FrameLayout flProtocol,
      @NonNull ImageView ivAdd, @NonNull ImageView ivBuy, @NonNull ImageView ivClose,
      @NonNull ImageView ivTop, @NonNull LinearLayout llProtocol, @NonNull RadioGroup payGroup,
      @NonNull RadioButton rbAli, @NonNull RadioButton rbWechat, @NonNull ShapeTextView toast,
      @NonNull ShapeTextView tvMidTip, @NonNull TextView tvName, @NonNull TextView tvName2,
      @NonNull TextView tvPrice, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.flProtocol = flProtocol;
    this.ivAdd = ivAdd;
    this.ivBuy = ivBuy;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.llProtocol = llProtocol;
    this.payGroup = payGroup;
    this.rbAli = rbAli;
    this.rbWechat = rbWechat;
    this.toast = toast;
    this.tvMidTip = tvMidTip;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvPrice = tvPrice;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeBuyVipInterceptorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root is left detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeBuyVipInterceptorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because parent here only provides
    // layout params; the attach happens explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.ime_buy_vip_interceptor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so the binding and the attached tree are the same views.
    return bind(root);
  }

  @NonNull
  public static ImeBuyVipInterceptorLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Children are resolved in field order, and the first null stops the walk: with cbProtocol,
    // clLeft and clRight found but flProtocol absent, id is left at R.id.flProtocol and the
    // remaining lookups never run.
    missingId: {
      id = R.id.cbProtocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.clLeft;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.clRight;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.flProtocol;
      FrameLayout flProtocol = ViewBindings.findChildViewById(rootView, id);
      if (flProtocol == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivBuy;
      ImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.payGroup;
      RadioGroup payGroup = ViewBindings.findChildViewById(rootView, id);
      if (payGroup == null) {
        break missingId;
      }

      id = R.id.rbAli;
      RadioButton rbAli = ViewBindings.findChildViewById(rootView, id);
      if (rbAli == null) {
        break missingId;
      }

      id = R.id.rbWechat;
      RadioButton rbWechat = ViewBindings.findChildViewById(rootView, id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.toast;
      ShapeTextView toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      id = R.id.tvMidTip;
      ShapeTextView tvMidTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMidTip == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null views.
      return new ImeBuyVipInterceptorLayoutBinding((ConstraintLayout) rootView, cbProtocol, clLeft,
          clRight, flProtocol, ivAdd, ivBuy, ivClose, ivTop, llProtocol, payGroup, rbAli, rbWechat,
          toast, tvMidTip, tvName, tvName2, tvPrice, tvProtocol);
    }
    // The id is turned into its package:type/entry name, so the example above gives a message
    // ending in id/flProtocol, thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
