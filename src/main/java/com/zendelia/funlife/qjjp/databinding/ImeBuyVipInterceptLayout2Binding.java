/*
 * Binds the views of the ime_buy_vip_intercept_layout2 layout to typed fields, so callers can
 * reach them without their own lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated view to bind. Both routes end in bind, which looks
 * up each required child by id and calls the private constructor only when all of them were found.
 * An instance holds the root and seventeen child views, each set once and final, and getRoot hands
 * the root to the ViewBinding contract.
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
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;
import com.zendelia.miraclekeyboard.inputmethod.ui.CountdownViewOrange;

/**
 * Instances exist only through bind, since the constructor is private, so every field refers to a
 * view found in the same inflated tree.
 */
public final class ImeBuyVipInterceptLayout2Binding implements ViewBinding {
  /**
   * Typed ShapeConstraintLayout; bind casts the passed view to this type only after all child
   * lookups succeed, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final CountdownViewOrange countDownView;

  @NonNull
  public final FrameLayout flProtocol;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView llBuyBtn;

  /**
   * The field name is camel case, but bind looks this view up under R.id.ll_progress, so renaming
   * either side must keep that pairing.
   */
  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final LinearLayout lltop;

  @NonNull
  public final RadioGroup payGroup;

  /**
   * rbAli and rbWechat are looked up by their own ids; bind checks only that each id exists under
   * the root, not that the buttons sit inside payGroup.
   */
  @NonNull
  public final RadioButton rbAli;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeTextView toast;

  /**
   * Looked up as R.id.tv_clock_day, another snake-case id behind a camel-case field.
   */
  @NonNull
  public final TextView tvClockDay;

  @NonNull
  public final TextView tvProtocol;

  private ImeBuyVipInterceptLayout2Binding(@NonNull ShapeConstraintLayout rootView,
      @NonNull CheckBox cbProtocol, @NonNull CountdownViewOrange countDownView,
      @NonNull FrameLayout flProtocol, @NonNull ImageView ivClose, @NonNull TextView label,
      @NonNull ImageView llBuyBtn, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llProtocol, @NonNull LinearLayout lltop, @NonNull RadioGroup payGroup,
      @NonNull RadioButton rbAli, @NonNull RadioButton rbWechat, @NonNull RecyclerView recyclerView,
      @NonNull Space space, @NonNull ShapeTextView toast, @NonNull TextView tvClockDay,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.countDownView = countDownView;
    this.flProtocol = flProtocol;
    this.ivClose = ivClose;
    this.label = label;
    this.llBuyBtn = llBuyBtn;
    this.llProgress = llProgress;
    this.llProtocol = llProtocol;
    this.lltop = lltop;
    this.payGroup = payGroup;
    this.rbAli = rbAli;
    this.rbWechat = rbWechat;
    this.recyclerView = recyclerView;
    this.space = space;
    this.toast = toast;
    this.tvClockDay = tvClockDay;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeBuyVipInterceptLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeBuyVipInterceptLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and the
    // returned view is the layout's root; attaching happens on the next lines. With attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.ime_buy_vip_intercept_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after any addView means the fields refer to the same tree that was attached.
    return bind(root);
  }

  @NonNull
  public static ImeBuyVipInterceptLayout2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Lookups run in field order and stop at the first missing id: if cbProtocol is found but
    // countDownView is not, id holds R.id.countDownView when the block is left, and the later
    // lookups never run.
    missingId: {
      id = R.id.cbProtocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.countDownView;
      CountdownViewOrange countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.flProtocol;
      FrameLayout flProtocol = ViewBindings.findChildViewById(rootView, id);
      if (flProtocol == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.llBuyBtn;
      ImageView llBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBuyBtn == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.lltop;
      LinearLayout lltop = ViewBindings.findChildViewById(rootView, id);
      if (lltop == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toast;
      ShapeTextView toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      id = R.id.tv_clock_day;
      TextView tvClockDay = ViewBindings.findChildViewById(rootView, id);
      if (tvClockDay == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new ImeBuyVipInterceptLayout2Binding((ShapeConstraintLayout) rootView, cbProtocol,
          countDownView, flProtocol, ivClose, label, llBuyBtn, llProgress, llProtocol, lltop,
          payGroup, rbAli, rbWechat, recyclerView, space, toast, tvClockDay, tvProtocol);
    }
    // getResourceName yields the package:type/entry form, so the example above gives a message
    // ending in id/countDownView, thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
