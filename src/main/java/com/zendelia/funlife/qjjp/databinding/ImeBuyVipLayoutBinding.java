/*
 * Gives typed access to the views of R.layout.ime_buy_vip_layout. Either inflate method builds the
 * view tree and hands its root to bind. bind looks up 36 required children by id in a fixed order,
 * stops at the first one that is absent and throws, and otherwise passes all of them with the root
 * to the private constructor. The resulting object holds only final view references and no other
 * state. The root must be a ShapeConstraintLayout, and getRoot returns it. Callers can inflate a
 * fresh tree, or call bind directly on a tree that was already inflated elsewhere.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;
import com.zendelia.miraclekeyboard.inputmethod.ui.CountdownViewOrange;

public final class ImeBuyVipLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind stores it already cast to
   * ShapeConstraintLayout, so no caller needs to cast again.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Each public field from here on is set exactly once in the constructor to a view that bind
   * found and checked for null. All of them are therefore non-null for the lifetime of the
   * binding.
   */
  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ConstraintLayout clIntercept;

  @NonNull
  public final ConstraintLayout clInterceptAnim;

  @NonNull
  public final CountdownViewOrange countDownView;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
   * of every view it references in the layout.
   */
  @NonNull
  public final Group groupRed;

  @NonNull
  public final ImageView heng;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCouponBg;

  @NonNull
  public final ImageView ivInterceptClose;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final ImageView ivProtocol;

  @NonNull
  public final ImageView ivSkuBg;

  @NonNull
  public final ImageView ivTop;

  /**
   * Holds an ImageView, because bind looks this id up as an ImageView and passes it on as that
   * type.
   */
  @NonNull
  public final ImageView llBuyBtn;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final RadioGroup payGroup;

  @NonNull
  public final RadioGroup payGroup2;

  @NonNull
  public final RadioButton rbAli;

  @NonNull
  public final RadioButton rbAli2;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final RadioButton rbWechat2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView redBg;

  @NonNull
  public final ImageView redOpen;

  /**
   * A Space only takes up room in the layout and draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView textDiscount;

  @NonNull
  public final ShapeTextView toast;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvProtocol2;

  @NonNull
  public final TextView tvSkuDes;

  @NonNull
  public final TextView tvVipMark;

  /**
   * Private, so every instance comes from bind. Arguments are matched by position, and many of
   * them share a type (ImageView, TextView, RadioButton). Reordering them here or at the call in
   * bind would still compile but would store the wrong views in the fields.
   */
  private ImeBuyVipLayoutBinding(@NonNull ShapeConstraintLayout rootView, @NonNull CheckBox cbProtocol,
      @NonNull ConstraintLayout clIntercept, @NonNull ConstraintLayout clInterceptAnim,
      @NonNull CountdownViewOrange countDownView, @NonNull Group groupRed, @NonNull ImageView heng,
      @NonNull ImageView ivClose, @NonNull ImageView ivCouponBg, @NonNull ImageView ivInterceptClose,
      @NonNull ImageView ivPay, @NonNull ImageView ivProtocol, @NonNull ImageView ivSkuBg,
      @NonNull ImageView ivTop, @NonNull ImageView llBuyBtn, @NonNull LinearLayout llProtocol,
      @NonNull RadioGroup payGroup, @NonNull RadioGroup payGroup2, @NonNull RadioButton rbAli,
      @NonNull RadioButton rbAli2, @NonNull RadioButton rbWechat, @NonNull RadioButton rbWechat2,
      @NonNull RecyclerView recyclerView, @NonNull ImageView redBg, @NonNull ImageView redOpen,
      @NonNull Space space, @NonNull TextView textDiscount, @NonNull ShapeTextView toast,
      @NonNull TextView tv1, @NonNull TextView tvCoupon, @NonNull TextView tvName,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPayPrice, @NonNull TextView tvProtocol,
      @NonNull TextView tvProtocol2, @NonNull TextView tvSkuDes, @NonNull TextView tvVipMark) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.clIntercept = clIntercept;
    this.clInterceptAnim = clInterceptAnim;
    this.countDownView = countDownView;
    this.groupRed = groupRed;
    this.heng = heng;
    this.ivClose = ivClose;
    this.ivCouponBg = ivCouponBg;
    this.ivInterceptClose = ivInterceptClose;
    this.ivPay = ivPay;
    this.ivProtocol = ivProtocol;
    this.ivSkuBg = ivSkuBg;
    this.ivTop = ivTop;
    this.llBuyBtn = llBuyBtn;
    this.llProtocol = llProtocol;
    this.payGroup = payGroup;
    this.payGroup2 = payGroup2;
    this.rbAli = rbAli;
    this.rbAli2 = rbAli2;
    this.rbWechat = rbWechat;
    this.rbWechat2 = rbWechat2;
    this.recyclerView = recyclerView;
    this.redBg = redBg;
    this.redOpen = redOpen;
    this.space = space;
    this.textDiscount = textDiscount;
    this.toast = toast;
    this.tv1 = tv1;
    this.tvCoupon = tvCoupon;
    this.tvName = tvName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPayPrice = tvPayPrice;
    this.tvProtocol = tvProtocol;
    this.tvProtocol2 = tvProtocol2;
    this.tvSkuDes = tvSkuDes;
    this.tvVipMark = tvVipMark;
  }

  /**
   * Narrows the ViewBinding return type to ShapeConstraintLayout, so callers get the concrete root
   * type without a cast.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from. The root's own layout_
   * attributes are therefore not applied, and whoever adds the root to a container supplies the
   * params.
   */
  @NonNull
  public static ImeBuyVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeBuyVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. It also makes the call return the inflated root rather than parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.ime_buy_vip_layout, parent, false);
    // When attachToParent is true, parent must be non-null. The root is added before bind runs, so
    // if bind throws, the root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All child lookups and the root type check happen in bind, so inflate and a direct bind call
    // fail the same way.
    return bind(root);
  }

  @NonNull
  public static ImeBuyVipLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // A failed lookup breaks straight to the throw below, and the remaining lookups are not run. A
    // full pass returns from inside the block and never reaches the throw. For example, if
    // cb_protocol is found but cl_intercept is not, the second check breaks with id equal to
    // R.id.cl_intercept. The message then names cl_intercept only, even if later views are also
    // absent.
    missingId: {
      id = R.id.cb_protocol;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when no descendant has the id.
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cl_intercept;
      ConstraintLayout clIntercept = ViewBindings.findChildViewById(rootView, id);
      if (clIntercept == null) {
        break missingId;
      }

      id = R.id.cl_intercept_anim;
      ConstraintLayout clInterceptAnim = ViewBindings.findChildViewById(rootView, id);
      if (clInterceptAnim == null) {
        break missingId;
      }

      id = R.id.countDownView;
      CountdownViewOrange countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.group_red;
      Group groupRed = ViewBindings.findChildViewById(rootView, id);
      if (groupRed == null) {
        break missingId;
      }

      id = R.id.heng;
      ImageView heng = ViewBindings.findChildViewById(rootView, id);
      if (heng == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_coupon_bg;
      ImageView ivCouponBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponBg == null) {
        break missingId;
      }

      id = R.id.ivInterceptClose;
      ImageView ivInterceptClose = ViewBindings.findChildViewById(rootView, id);
      if (ivInterceptClose == null) {
        break missingId;
      }

      id = R.id.iv_pay;
      ImageView ivPay = ViewBindings.findChildViewById(rootView, id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.ivProtocol;
      ImageView ivProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocol == null) {
        break missingId;
      }

      id = R.id.iv_sku_bg;
      ImageView ivSkuBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSkuBg == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.llBuyBtn;
      ImageView llBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBuyBtn == null) {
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

      id = R.id.payGroup2;
      RadioGroup payGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (payGroup2 == null) {
        break missingId;
      }

      id = R.id.rbAli;
      RadioButton rbAli = ViewBindings.findChildViewById(rootView, id);
      if (rbAli == null) {
        break missingId;
      }

      id = R.id.rbAli2;
      RadioButton rbAli2 = ViewBindings.findChildViewById(rootView, id);
      if (rbAli2 == null) {
        break missingId;
      }

      id = R.id.rbWechat;
      RadioButton rbWechat = ViewBindings.findChildViewById(rootView, id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.rbWechat2;
      RadioButton rbWechat2 = ViewBindings.findChildViewById(rootView, id);
      if (rbWechat2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.red_bg;
      ImageView redBg = ViewBindings.findChildViewById(rootView, id);
      if (redBg == null) {
        break missingId;
      }

      id = R.id.red_open;
      ImageView redOpen = ViewBindings.findChildViewById(rootView, id);
      if (redOpen == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.text_discount;
      TextView textDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textDiscount == null) {
        break missingId;
      }

      id = R.id.toast;
      ShapeTextView toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tvProtocol2;
      TextView tvProtocol2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol2 == null) {
        break missingId;
      }

      id = R.id.tv_sku_des;
      TextView tvSkuDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuDes == null) {
        break missingId;
      }

      // Reaching past this check means all 36 lookups succeeded.
      id = R.id.tvVipMark;
      TextView tvVipMark = ViewBindings.findChildViewById(rootView, id);
      if (tvVipMark == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ShapeConstraintLayout. It runs
      // only after every child has been found, so a missing child is reported first.
      return new ImeBuyVipLayoutBinding((ShapeConstraintLayout) rootView, cbProtocol, clIntercept,
          clInterceptAnim, countDownView, groupRed, heng, ivClose, ivCouponBg, ivInterceptClose,
          ivPay, ivProtocol, ivSkuBg, ivTop, llBuyBtn, llProtocol, payGroup, payGroup2, rbAli, rbAli2,
          rbWechat, rbWechat2, recyclerView, redBg, redOpen, space, textDiscount, toast, tv1,
          tvCoupon, tvName, tvOriginPrice, tvPayPrice, tvProtocol, tvProtocol2, tvSkuDes, tvVipMark);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
