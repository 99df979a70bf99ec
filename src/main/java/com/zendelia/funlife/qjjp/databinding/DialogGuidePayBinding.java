/*
 * Binds the views of the dialog_guide_pay layout into one object of typed fields, so callers reach
 * each child without their own lookups. Either inflate overload creates the view tree and hands it
 * to bind, which finds all fourteen required children and builds the instance. bind can also wrap
 * a tree that was inflated elsewhere. The fields are final and set once in the private
 * constructor, so an instance either holds every view or is never made.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.zendelia.funlife.qjjp.R;

/**
 * Instances come only from bind, because the constructor is private, and the root and its children
 * stay fixed for the life of the instance.
 */
public final class DialogGuidePayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView banner;

  @NonNull
  public final ShapeView bottomBg;

  @NonNull
  public final ShapeTextView btnMark;

  @NonNull
  public final CardView btnPay;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final TextView cbProtocolText;

  @NonNull
  public final FrameLayout flProtocol;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGg;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final RadioGroup payGroup;

  @NonNull
  public final RadioButton rbAli;

  @NonNull
  public final RadioButton rbWechat;

  private DialogGuidePayBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView banner,
      @NonNull ShapeView bottomBg, @NonNull ShapeTextView btnMark, @NonNull CardView btnPay,
      @NonNull CheckBox cbProtocol, @NonNull TextView cbProtocolText,
      @NonNull FrameLayout flProtocol, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivGg, @NonNull LinearLayout llProtocol, @NonNull RadioGroup payGroup,
      @NonNull RadioButton rbAli, @NonNull RadioButton rbWechat) {
    this.rootView = rootView;
    this.banner = banner;
    this.bottomBg = bottomBg;
    this.btnMark = btnMark;
    this.btnPay = btnPay;
    this.cbProtocol = cbProtocol;
    this.cbProtocolText = cbProtocolText;
    this.flProtocol = flProtocol;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivGg = ivGg;
    this.llProtocol = llProtocol;
    this.payGroup = payGroup;
    this.rbAli = rbAli;
    this.rbWechat = rbWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuidePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuidePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind searches that root. A given parent only supplies layout params, and
    // attaching happens through addView below.
    View root = inflater.inflate(R.layout.dialog_guide_pay, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuidePayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // Lookups run in this fixed order, and the first missing one skips all the rest.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the views below rootView, so the root's own id is never
      // matched.
      RecyclerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottom_bg;
      ShapeView bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.btn_mark;
      ShapeTextView btnMark = ViewBindings.findChildViewById(rootView, id);
      if (btnMark == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      CardView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.cbProtocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cb_protocol_text;
      TextView cbProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocolText == null) {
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gg;
      ImageView ivGg = ViewBindings.findChildViewById(rootView, id);
      if (ivGg == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.pay_group;
      RadioGroup payGroup = ViewBindings.findChildViewById(rootView, id);
      if (payGroup == null) {
        break missingId;
      }

      id = R.id.rb_ali;
      RadioButton rbAli = ViewBindings.findChildViewById(rootView, id);
      if (rbAli == null) {
        break missingId;
      }

      id = R.id.rb_wechat;
      RadioButton rbWechat = ViewBindings.findChildViewById(rootView, id);
      if (rbWechat == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException rather than with the missing-view error.
      return new DialogGuidePayBinding((ConstraintLayout) rootView, banner, bottomBg, btnMark,
          btnPay, cbProtocol, cbProtocolText, flProtocol, ivBg, ivClose, ivGg, llProtocol, payGroup,
          rbAli, rbWechat);
    }
    // getResourceName turns the numeric id into its full name, for example a package:id/banner
    // form, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even if later views are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
