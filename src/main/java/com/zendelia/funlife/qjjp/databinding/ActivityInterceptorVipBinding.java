/*
 * Binds the activity_interceptor_vip layout: a FrameLayout root plus thirty child views. Among
 * them are a pay CardView, a CheckBox with a separate text, a countdown view, a Lottie animation,
 * a RadioGroup with two RadioButtons, and a set of price, tip and title views. inflate builds the
 * tree and passes it to bind, which resolves the children one by one in a fixed order and returns
 * only when all thirty are present. Otherwise bind throws for the first missing id, and later ids
 * are never checked. Callers read the public final fields directly, and nothing in the class
 * changes them after construction.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.frame.basic.base.widget.CountdownView;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class ActivityInterceptorVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under R.id.btn_pay. Here and for several other fields the layout id is snake case while
   * the field is camel case, so a text search for one spelling will not find the other.
   */
  @NonNull
  public final CardView btnPay;

  @NonNull
  public final CheckBox cbProtocol;

  /**
   * A TextView looked up separately from the CheckBox, under its own id.
   */
  @NonNull
  public final TextView cbProtocolText;

  @NonNull
  public final ConstraintLayout clAnim;

  @NonNull
  public final CountdownView countDownView;

  @NonNull
  public final FrameLayout flProtocol;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references. It is
   * still found by id like any other child, so it must exist in the layout or bind fails.
   */
  @NonNull
  public final Group groupPrice;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGg;

  @NonNull
  public final ImageView ivMid;

  /**
   * Resolved like any other view; bind does not start, load or configure the animation.
   */
  @NonNull
  public final LottieAnimationView lavUninstall;

  @NonNull
  public final LinearLayout llProtocol;

  /**
   * payGroup, rbAli and rbWechat are looked up independently, so bind does not check that the two
   * buttons actually sit inside this RadioGroup.
   */
  @NonNull
  public final RadioGroup payGroup;

  @NonNull
  public final RadioButton rbAli;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final ShapeTextView tvJump;

  @NonNull
  public final ShapeTextView tvLabel;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final ShapeTextView tvPackTip;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as ImageView although its name starts with tv. The type follows the layout element,
   * so code that treats it as a TextView will not compile.
   */
  @NonNull
  public final ImageView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvjs;

  /**
   * Takes the root and all thirty children in field order. It is private, so the only way to get
   * an instance is through bind, after every lookup has returned non-null.
   */
  private ActivityInterceptorVipBinding(@NonNull FrameLayout rootView, @NonNull CardView btnPay,
      @NonNull CheckBox cbProtocol, @NonNull TextView cbProtocolText,
      @NonNull ConstraintLayout clAnim, @NonNull CountdownView countDownView,
      @NonNull FrameLayout flProtocol, @NonNull Group groupPrice, @NonNull ImageView iv,
      @NonNull ImageView ivClose, @NonNull ImageView ivGg, @NonNull ImageView ivMid,
      @NonNull LottieAnimationView lavUninstall, @NonNull LinearLayout llProtocol,
      @NonNull RadioGroup payGroup, @NonNull RadioButton rbAli, @NonNull RadioButton rbWechat,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvBtn, @NonNull ShapeTextView tvJump,
      @NonNull ShapeTextView tvLabel, @NonNull TextView tvOriginPrice,
      @NonNull ShapeTextView tvPackTip, @NonNull TextView tvPayPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull ImageView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvUnit, @NonNull TextView tvjs) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.cbProtocol = cbProtocol;
    this.cbProtocolText = cbProtocolText;
    this.clAnim = clAnim;
    this.countDownView = countDownView;
    this.flProtocol = flProtocol;
    this.groupPrice = groupPrice;
    this.iv = iv;
    this.ivClose = ivClose;
    this.ivGg = ivGg;
    this.ivMid = ivMid;
    this.lavUninstall = lavUninstall;
    this.llProtocol = llProtocol;
    this.payGroup = payGroup;
    this.rbAli = rbAli;
    this.rbWechat = rbWechat;
    this.rlContent = rlContent;
    this.tvBtn = tvBtn;
    this.tvJump = tvJump;
    this.tvLabel = tvLabel;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPackTip = tvPackTip;
    this.tvPayPrice = tvPayPrice;
    this.tvPrice = tvPrice;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvUnit = tvUnit;
    this.tvjs = tvjs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The FrameLayout returned here is the top of the tree that holds every child field.
    return rootView;
  }

  @NonNull
  public static ActivityInterceptorVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout_ attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterceptorVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout parameters; attaching happens through the addView call,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_interceptor_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterceptorVipBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its id for the error message.
    int id;
    // The lookup order decides which id is reported when several views are absent. For example, if
    // both tv_pay_price and tvjs were missing, only tv_pay_price would appear in the exception.
    missingId: {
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

      id = R.id.cbProtocolText;
      TextView cbProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocolText == null) {
        break missingId;
      }

      id = R.id.cl_anim;
      ConstraintLayout clAnim = ViewBindings.findChildViewById(rootView, id);
      if (clAnim == null) {
        break missingId;
      }

      id = R.id.countDownView;
      CountdownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.flProtocol;
      FrameLayout flProtocol = ViewBindings.findChildViewById(rootView, id);
      if (flProtocol == null) {
        break missingId;
      }

      id = R.id.group_price;
      Group groupPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupPrice == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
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

      id = R.id.ivMid;
      ImageView ivMid = ViewBindings.findChildViewById(rootView, id);
      if (ivMid == null) {
        break missingId;
      }

      id = R.id.lav_uninstall;
      LottieAnimationView lavUninstall = ViewBindings.findChildViewById(rootView, id);
      if (lavUninstall == null) {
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

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      ShapeTextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_label;
      ShapeTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvPackTip;
      ShapeTextView tvPackTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPackTip == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The generic result of findChildViewById is cast to the assignment's type, so if the layout
      // element under tv_title1 is not an ImageView, this line throws ClassCastException rather
      // than returning null.
      id = R.id.tv_title1;
      ImageView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvjs;
      TextView tvjs = ViewBindings.findChildViewById(rootView, id);
      if (tvjs == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of the layout. Children are passed by
      // position, so adding a view means keeping this argument list, the constructor parameters
      // and the field assignments in the same order.
      return new ActivityInterceptorVipBinding((FrameLayout) rootView, btnPay, cbProtocol,
          cbProtocolText, clAnim, countDownView, flProtocol, groupPrice, iv, ivClose, ivGg, ivMid,
          lavUninstall, llProtocol, payGroup, rbAli, rbWechat, rlContent, tvBtn, tvJump, tvLabel,
          tvOriginPrice, tvPackTip, tvPayPrice, tvPrice, tvTip, tvTitle, tvTitle1, tvTitle2, tvUnit,
          tvjs);
    }
    // getResourceName returns the package:type/entry form with id as the type, so the message
    // shows the layout's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
