/*
 * Binds the children of the dialog_clock_vip resource to typed final fields, with a
 * ConstraintLayout as the root. An inflate call creates the tree and hands it to bind. bind
 * resolves twenty child ids one after another and constructs the holder only when none is missing;
 * the first absent id ends the search and is reported in a thrown exception. All references are
 * fixed at construction, and getRoot returns the root view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.qjjp.R;

public final class DialogClockVipBinding implements ViewBinding {
  /**
   * Private top-level view, reachable through getRoot and identical to the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is filled from a successful lookup in bind, so none of them can be null on
   * a returned instance.
   */
  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final FrameLayout flProtocol;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGg;

  @NonNull
  public final ImageView ivs1;

  @NonNull
  public final ImageView ivs2;

  @NonNull
  public final ImageView ivs3;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final RadioGroup payGroup;

  @NonNull
  public final RadioButton rbAli;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final CardView rlBuy;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvClockDay;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility changes the visibility
   * of the views it references.
   */
  @NonNull
  public final Group tvClockDayGroup;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Only bind calls this constructor, after checking every argument. Its parameter order must stay
   * in step with the call that ends bind.
   */
  private DialogClockVipBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbProtocol,
      @NonNull ConstraintLayout cl, @NonNull FrameLayout flProtocol, @NonNull ImageView ivBg,
      @NonNull ImageView ivBuy, @NonNull ImageView ivClose, @NonNull ImageView ivGg,
      @NonNull ImageView ivs1, @NonNull ImageView ivs2, @NonNull ImageView ivs3,
      @NonNull LinearLayout llProtocol, @NonNull RadioGroup payGroup, @NonNull RadioButton rbAli,
      @NonNull RadioButton rbWechat, @NonNull CardView rlBuy, @NonNull TextView tvBack,
      @NonNull TextView tvClockDay, @NonNull Group tvClockDayGroup, @NonNull TextView tvMoney,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.cl = cl;
    this.flProtocol = flProtocol;
    this.ivBg = ivBg;
    this.ivBuy = ivBuy;
    this.ivClose = ivClose;
    this.ivGg = ivGg;
    this.ivs1 = ivs1;
    this.ivs2 = ivs2;
    this.ivs3 = ivs3;
    this.llProtocol = llProtocol;
    this.payGroup = payGroup;
    this.rbAli = rbAli;
    this.rbWechat = rbWechat;
    this.rlBuy = rlBuy;
    this.tvBack = tvBack;
    this.tvClockDay = tvClockDay;
    this.tvClockDayGroup = tvClockDayGroup;
    this.tvMoney = tvMoney;
    this.tvProtocol = tvProtocol;
  }

  /**
   * Returns the root exactly as passed to bind, already cast to ConstraintLayout there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the caller is responsible for attaching the returned root.
   */
  @NonNull
  public static DialogClockVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClockVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that this call returns the layout's own root rather than
    // the parent. Attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.dialog_clock_vip, parent, false);
    // Calls addView on parent directly, so a null parent combined with attachToParent true fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if ivs2 is missing, the checks up to ivs1 pass, id becomes R.id.ivs2, the break skips
   * ivs3 and everything after it, and the message names ivs2.
   */
  @NonNull
  public static DialogClockVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the failing id in place for the
      // message below.
      id = R.id.cbProtocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.flProtocol;
      FrameLayout flProtocol = ViewBindings.findChildViewById(rootView, id);
      if (flProtocol == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      id = R.id.iv_gg;
      ImageView ivGg = ViewBindings.findChildViewById(rootView, id);
      if (ivGg == null) {
        break missingId;
      }

      id = R.id.ivs1;
      ImageView ivs1 = ViewBindings.findChildViewById(rootView, id);
      if (ivs1 == null) {
        break missingId;
      }

      id = R.id.ivs2;
      ImageView ivs2 = ViewBindings.findChildViewById(rootView, id);
      if (ivs2 == null) {
        break missingId;
      }

      id = R.id.ivs3;
      ImageView ivs3 = ViewBindings.findChildViewById(rootView, id);
      if (ivs3 == null) {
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

      id = R.id.rlBuy;
      CardView rlBuy = ViewBindings.findChildViewById(rootView, id);
      if (rlBuy == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvClockDay;
      TextView tvClockDay = ViewBindings.findChildViewById(rootView, id);
      if (tvClockDay == null) {
        break missingId;
      }

      id = R.id.tvClockDayGroup;
      Group tvClockDayGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvClockDayGroup == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a ConstraintLayout, even after all
      // twenty children were found.
      return new DialogClockVipBinding((ConstraintLayout) rootView, cbProtocol, cl, flProtocol,
          ivBg, ivBuy, ivClose, ivGg, ivs1, ivs2, ivs3, llProtocol, payGroup, rbAli, rbWechat,
          rlBuy, tvBack, tvClockDay, tvClockDayGroup, tvMoney, tvProtocol);
    }
    // Runs only after a break. The numeric id is turned into its resource name so the message
    // reads as a name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
