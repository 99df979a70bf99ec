/*
 * Wraps the float_window_buy_vip layout so callers reach its root ConstraintLayout and twenty-five
 * named child views through final fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind, which looks up each child by ID in a fixed order and
 * stops at the first one that is absent. The private constructor runs only after every lookup
 * succeeds, so an instance never holds a null field. The object keeps no state beyond these view
 * references, which stay tied to the tree they were found in.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.zendelia.funlife.qjjp.R;

public final class FloatWindowBuyVipBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot, so callers add or
   * show the whole layout as one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound by exact type; the lookup result is cast to ShapeConstraintLayout, so if the XML
   * declares a different view class under this ID, bind throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final ShapeConstraintLayout clAliPayLayout;

  @NonNull
  public final ShapeConstraintLayout clWxPayLayout;

  @NonNull
  public final ImageView ivAliSelect;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivFoldVip;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final ImageView ivProtocol;

  @NonNull
  public final ImageView ivWxSelect;

  @NonNull
  public final ImageView ivbg;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final ShapeLinearLayout llReward;

  @NonNull
  public final LinearLayout llTopTip;

  /**
   * No adapter is attached here, so the list shows no items until a caller sets one after binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv4;

  @NonNull
  public final AppCompatTextView tvAliPay;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Comes from the resource ID tvProtocol_auto, whose underscore is dropped in the field name; it
   * is a separate view from tvProtocol.
   */
  @NonNull
  public final TextView tvProtocolAuto;

  @NonNull
  public final TextView tvRewardTip;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final TextView tvVipMark;

  @NonNull
  public final TextView tvWatchNum;

  @NonNull
  public final AppCompatTextView tvWxPay;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked each
   * argument for null.
   */
  private FloatWindowBuyVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clAliPayLayout, @NonNull ShapeConstraintLayout clWxPayLayout,
      @NonNull ImageView ivAliSelect, @NonNull ImageView ivBuy, @NonNull ImageView ivFoldVip,
      @NonNull ImageView ivLabel, @NonNull ImageView ivProtocol, @NonNull ImageView ivWxSelect,
      @NonNull ImageView ivbg, @NonNull LinearLayout llProtocol,
      @NonNull ShapeLinearLayout llReward, @NonNull LinearLayout llTopTip,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3,
      @NonNull AppCompatTextView tv4, @NonNull AppCompatTextView tvAliPay,
      @NonNull TextView tvProtocol, @NonNull TextView tvProtocolAuto, @NonNull TextView tvRewardTip,
      @NonNull TextView tvTopTip, @NonNull TextView tvVipMark, @NonNull TextView tvWatchNum,
      @NonNull AppCompatTextView tvWxPay) {
    this.rootView = rootView;
    this.clAliPayLayout = clAliPayLayout;
    this.clWxPayLayout = clWxPayLayout;
    this.ivAliSelect = ivAliSelect;
    this.ivBuy = ivBuy;
    this.ivFoldVip = ivFoldVip;
    this.ivLabel = ivLabel;
    this.ivProtocol = ivProtocol;
    this.ivWxSelect = ivWxSelect;
    this.ivbg = ivbg;
    this.llProtocol = llProtocol;
    this.llReward = llReward;
    this.llTopTip = llTopTip;
    this.recyclerView = recyclerView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvAliPay = tvAliPay;
    this.tvProtocol = tvProtocol;
    this.tvProtocolAuto = tvProtocolAuto;
    this.tvRewardTip = tvRewardTip;
    this.tvTopTip = tvTopTip;
    this.tvVipMark = tvVipMark;
    this.tvWatchNum = tvWatchNum;
    this.tvWxPay = tvWxPay;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing the View return type of the ViewBinding
   * interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * layout params; the caller supplies them when adding the view.
   */
  @NonNull
  public static FloatWindowBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.float_window_buy_vip, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent here throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree, such as one from inflate; rootView must itself be a
   * ConstraintLayout and contain every required ID below it.
   */
  @NonNull
  public static FloatWindowBuyVipBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, with id
    // still holding the ID that failed.
    missingId: {
      // id is assigned before each lookup, so a break reports the view just searched for; with
      // ivBuy and tvWxPay both absent, only ivBuy is named because it is checked first.
      id = R.id.clAliPayLayout;
      ShapeConstraintLayout clAliPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (clAliPayLayout == null) {
        break missingId;
      }

      id = R.id.clWxPayLayout;
      ShapeConstraintLayout clWxPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (clWxPayLayout == null) {
        break missingId;
      }

      id = R.id.ivAliSelect;
      ImageView ivAliSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAliSelect == null) {
        break missingId;
      }

      id = R.id.ivBuy;
      ImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.ivFoldVip;
      ImageView ivFoldVip = ViewBindings.findChildViewById(rootView, id);
      if (ivFoldVip == null) {
        break missingId;
      }

      // Resource ID iv_label maps to field ivLabel; an error message shows the resource name
      // iv_label, not the field name.
      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.ivProtocol;
      ImageView ivProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocol == null) {
        break missingId;
      }

      id = R.id.ivWxSelect;
      ImageView ivWxSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivWxSelect == null) {
        break missingId;
      }

      id = R.id.ivbg;
      ImageView ivbg = ViewBindings.findChildViewById(rootView, id);
      if (ivbg == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.llReward;
      ShapeLinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.llTopTip;
      LinearLayout llTopTip = ViewBindings.findChildViewById(rootView, id);
      if (llTopTip == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      AppCompatTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvAliPay;
      AppCompatTextView tvAliPay = ViewBindings.findChildViewById(rootView, id);
      if (tvAliPay == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tvProtocol_auto;
      TextView tvProtocolAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolAuto == null) {
        break missingId;
      }

      id = R.id.tvRewardTip;
      TextView tvRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTip == null) {
        break missingId;
      }

      id = R.id.tvTopTip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.tvVipMark;
      TextView tvVipMark = ViewBindings.findChildViewById(rootView, id);
      if (tvVipMark == null) {
        break missingId;
      }

      id = R.id.tvWatchNum;
      TextView tvWatchNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNum == null) {
        break missingId;
      }

      id = R.id.tvWxPay;
      AppCompatTextView tvWxPay = ViewBindings.findChildViewById(rootView, id);
      if (tvWxPay == null) {
        break missingId;
      }

      // The cast runs only after all twenty-five lookups succeed, so a root of another type shows
      // up as ClassCastException rather than the missing-view error.
      return new FloatWindowBuyVipBinding((ConstraintLayout) rootView, clAliPayLayout,
          clWxPayLayout, ivAliSelect, ivBuy, ivFoldVip, ivLabel, ivProtocol, ivWxSelect, ivbg,
          llProtocol, llReward, llTopTip, recyclerView, tv1, tv2, tv3, tv4, tvAliPay, tvProtocol,
          tvProtocolAuto, tvRewardTip, tvTopTip, tvVipMark, tvWatchNum, tvWxPay);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so a missing
    // tvWxPay gives "Missing required view with ID: <package>:id/tvWxPay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
