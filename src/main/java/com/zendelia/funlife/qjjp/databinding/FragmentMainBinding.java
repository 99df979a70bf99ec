/*
 * Binds the fragment_main layout to typed view references. inflate builds the view tree from
 * R.layout.fragment_main, optionally adds it to a parent, and hands the root to bind. bind looks
 * up twenty required child views by id and passes them, with the root, to the private constructor.
 * No view is optional: the first id that cannot be found stops binding with a NullPointerException
 * that names it. The finished object never changes, so each field points at the same view for its
 * whole life.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnIntimacy;

  @NonNull
  public final ImageView btnMyKeyboard;

  @NonNull
  public final ConstraintLayout clReward;

  @NonNull
  public final CardView flTry;

  @NonNull
  public final ImageView iv;

  /**
   * bind assigns the view with id iv_custom_style to this LottieAnimationView type. Any other
   * widget under that id fails with ClassCastException in bind, not with the missing-view
   * exception.
   */
  @NonNull
  public final LottieAnimationView ivCustomStyle;

  @NonNull
  public final ImageView ivGg;

  @NonNull
  public final ImageView ivHotStyle;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final LottieAnimationView lavCustom;

  @NonNull
  public final LottieAnimationView lavGuide;

  /**
   * The view under ll_hot must be a RecyclerView; the generic lookup in bind is checked against
   * this type at the assignment.
   */
  @NonNull
  public final RecyclerView llHot;

  @NonNull
  public final ShapeLinearLayout llReward;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final AppCompatTextView tvRewardButton;

  @NonNull
  public final TextView tvRewardNum;

  @NonNull
  public final TextView tvRewardTip;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView btnIntimacy, @NonNull ImageView btnMyKeyboard,
      @NonNull ConstraintLayout clReward, @NonNull CardView flTry, @NonNull ImageView iv,
      @NonNull LottieAnimationView ivCustomStyle, @NonNull ImageView ivGg,
      @NonNull ImageView ivHotStyle, @NonNull ImageView ivPlay, @NonNull ImageView ivStyle,
      @NonNull LottieAnimationView lavCustom, @NonNull LottieAnimationView lavGuide,
      @NonNull RecyclerView llHot, @NonNull ShapeLinearLayout llReward, @NonNull ImageView logo,
      @NonNull TextView tvAuth, @NonNull TextView tvMore, @NonNull AppCompatTextView tvRewardButton,
      @NonNull TextView tvRewardNum, @NonNull TextView tvRewardTip) {
    this.rootView = rootView;
    this.btnIntimacy = btnIntimacy;
    this.btnMyKeyboard = btnMyKeyboard;
    this.clReward = clReward;
    this.flTry = flTry;
    this.iv = iv;
    this.ivCustomStyle = ivCustomStyle;
    this.ivGg = ivGg;
    this.ivHotStyle = ivHotStyle;
    this.ivPlay = ivPlay;
    this.ivStyle = ivStyle;
    this.lavCustom = lavCustom;
    this.lavGuide = lavGuide;
    this.llHot = llHot;
    this.llReward = llReward;
    this.logo = logo;
    this.tvAuth = tvAuth;
    this.tvMore = tvMore;
    this.tvRewardButton = tvRewardButton;
    this.tvRewardNum = tvRewardNum;
    this.tvRewardTip = tvRewardTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. Handing over the parent still lets the
    // inflater create layout params for it, so the root's layout_width and layout_height from the
    // XML take effect.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the same root goes through bind, which does all the checking.
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so when a break fires id still holds the id that
    // failed. For example, if btn_intimacy is found but btn_my_keyboard is not, the second check
    // breaks with id equal to R.id.btn_my_keyboard. Only that first failure is reported, even if
    // later views are also absent.
    missingId: {
      id = R.id.btn_intimacy;
      // findChildViewById searches the views below rootView, not rootView itself. Its generic
      // result is cast to ShapeTextView at this assignment.
      ShapeTextView btnIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (btnIntimacy == null) {
        break missingId;
      }

      id = R.id.btn_my_keyboard;
      ImageView btnMyKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnMyKeyboard == null) {
        break missingId;
      }

      id = R.id.clReward;
      ConstraintLayout clReward = ViewBindings.findChildViewById(rootView, id);
      if (clReward == null) {
        break missingId;
      }

      id = R.id.fl_try;
      CardView flTry = ViewBindings.findChildViewById(rootView, id);
      if (flTry == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_custom_style;
      LottieAnimationView ivCustomStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomStyle == null) {
        break missingId;
      }

      id = R.id.iv_gg;
      ImageView ivGg = ViewBindings.findChildViewById(rootView, id);
      if (ivGg == null) {
        break missingId;
      }

      id = R.id.iv_hot_style;
      ImageView ivHotStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivHotStyle == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivStyle;
      ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.lav_custom;
      LottieAnimationView lavCustom = ViewBindings.findChildViewById(rootView, id);
      if (lavCustom == null) {
        break missingId;
      }

      id = R.id.lav_guide;
      LottieAnimationView lavGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      id = R.id.ll_hot;
      RecyclerView llHot = ViewBindings.findChildViewById(rootView, id);
      if (llHot == null) {
        break missingId;
      }

      id = R.id.llReward;
      ShapeLinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvRewardButton;
      AppCompatTextView tvRewardButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardButton == null) {
        break missingId;
      }

      id = R.id.tvRewardNum;
      TextView tvRewardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardNum == null) {
        break missingId;
      }

      id = R.id.tvRewardTip;
      TextView tvRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTip == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast assumes the layout's root element
      // is a ConstraintLayout.
      return new FragmentMainBinding((ConstraintLayout) rootView, btnIntimacy, btnMyKeyboard,
          clReward, flTry, iv, ivCustomStyle, ivGg, ivHotStyle, ivPlay, ivStyle, lavCustom,
          lavGuide, llHot, llReward, logo, tvAuth, tvMore, tvRewardButton, tvRewardNum, tvRewardTip
          );
    }
    // getResourceName turns the numeric id back into its full name, of the form
    // package:id/btn_my_keyboard, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view ends here, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
