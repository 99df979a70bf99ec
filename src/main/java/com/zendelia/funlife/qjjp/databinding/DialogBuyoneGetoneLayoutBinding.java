/*
 * Connects the views of the dialog_buyone_getone_layout resource to typed final fields, so callers
 * can reach each child without looking it up again. Either inflate overload builds the view tree
 * and passes it to bind. bind looks up every required child by id in a fixed order and builds the
 * holder only when all twenty-one are present; otherwise it throws, naming the first id it could
 * not find. The private constructor sets the root and every child reference once, and getRoot
 * hands that root back for the caller to show or attach.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.basic.base.widget.CountdownView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.zendelia.funlife.qjjp.R;

public final class DialogBuyoneGetoneLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the layout. It is kept private, exposed only through getRoot, and is always
   * the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds a child found by id under the root. bind supplies a non-null
   * value for every one, so callers need no null checks.
   */
  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final CountdownView countDown;

  @NonNull
  public final FrameLayout flProtocol;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFree;

  @NonNull
  public final ImageView ivGg;

  @NonNull
  public final RelativeLayout llBtn;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final RadioGroup payGroup;

  @NonNull
  public final RadioButton rbAli;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final ShapeLinearLayout slMidTip;

  @NonNull
  public final TextView tvBuyOne;

  @NonNull
  public final TextView tvOneDay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvVipType;

  @NonNull
  public final TextView tvVipType2;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every argument has
   * already passed a null check. The parameter order must match the call at the end of bind.
   */
  private DialogBuyoneGetoneLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbProtocol, @NonNull ConstraintLayout cl, @NonNull CountdownView countDown,
      @NonNull FrameLayout flProtocol, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivFree, @NonNull ImageView ivGg, @NonNull RelativeLayout llBtn,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llProtocol, @NonNull RadioGroup payGroup,
      @NonNull RadioButton rbAli, @NonNull RadioButton rbWechat,
      @NonNull ShapeLinearLayout slMidTip, @NonNull TextView tvBuyOne, @NonNull TextView tvOneDay,
      @NonNull TextView tvPrice, @NonNull TextView tvProtocol, @NonNull TextView tvVipType,
      @NonNull TextView tvVipType2) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.cl = cl;
    this.countDown = countDown;
    this.flProtocol = flProtocol;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivFree = ivFree;
    this.ivGg = ivGg;
    this.llBtn = llBtn;
    this.llCount = llCount;
    this.llProtocol = llProtocol;
    this.payGroup = payGroup;
    this.rbAli = rbAli;
    this.rbWechat = rbWechat;
    this.slMidTip = slMidTip;
    this.tvBuyOne = tvBuyOne;
    this.tvOneDay = tvOneDay;
    this.tvPrice = tvPrice;
    this.tvProtocol = tvProtocol;
    this.tvVipType = tvVipType;
    this.tvVipType2 = tvVipType2;
  }

  /**
   * Returns the view bind received. It is typed as ConstraintLayout because bind casts it to that
   * type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root-level layout_ attributes have no parent to apply
   * to. The caller must place the returned root somewhere itself.
   */
  @NonNull
  public static DialogBuyoneGetoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyoneGetoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value while a non-null parent still
    // supplies layout params. With true, inflate would return the parent, and bind would search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_buyone_getone_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if iv_bg is absent, the lookups for cbProtocol through flProtocol succeed, id is set
   * to R.id.iv_bg, and the null check breaks out. The exception then names that resource, and
   * ivClose and the later ids are never looked up.
   */
  @NonNull
  public static DialogBuyoneGetoneLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in this fixed order. id is assigned before each one, so after a break it still
      // holds the id that failed.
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

      id = R.id.countDown;
      CountdownView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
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

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFree;
      ImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.iv_gg;
      ImageView ivGg = ViewBindings.findChildViewById(rootView, id);
      if (ivGg == null) {
        break missingId;
      }

      id = R.id.llBtn;
      RelativeLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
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

      id = R.id.slMidTip;
      ShapeLinearLayout slMidTip = ViewBindings.findChildViewById(rootView, id);
      if (slMidTip == null) {
        break missingId;
      }

      id = R.id.tvBuyOne;
      TextView tvBuyOne = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyOne == null) {
        break missingId;
      }

      id = R.id.tvOneDay;
      TextView tvOneDay = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDay == null) {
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

      id = R.id.tvVipType;
      TextView tvVipType = ViewBindings.findChildViewById(rootView, id);
      if (tvVipType == null) {
        break missingId;
      }

      id = R.id.tvVipType2;
      TextView tvVipType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipType2 == null) {
        break missingId;
      }

      // The cast works only when the given view is a ConstraintLayout. Any other root type throws
      // ClassCastException even if every child was found.
      return new DialogBuyoneGetoneLayoutBinding((ConstraintLayout) rootView, cbProtocol, cl,
          countDown, flProtocol, ivBg, ivClose, ivFree, ivGg, llBtn, llCount, llProtocol, payGroup,
          rbAli, rbWechat, slMidTip, tvBuyOne, tvOneDay, tvPrice, tvProtocol, tvVipType, tvVipType2);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and throwing keeps the non-null promise of the
    // fields instead of returning a partly filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
