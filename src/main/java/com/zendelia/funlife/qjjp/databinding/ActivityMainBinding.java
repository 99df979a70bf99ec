/*
 * Holds the root ConstraintLayout of activity_main and nine required child views, found once by
 * id. inflate creates the layout and delegates to bind. bind looks up every child in a fixed order
 * and, on the first one missing, fails with an exception naming its resource. The private
 * constructor only stores the views bind found.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zendelia.funlife.qjjp.R;

/**
 * Binding for activity_main: the page pager, the bottom navigation and the banners and float icon
 * above it.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivFloatIcon;

  @NonNull
  public final ImageView ivGet1;

  @NonNull
  public final ImageView ivGet2;

  @NonNull
  public final TextView loginBg;

  @NonNull
  public final BottomNavigationView navBottom;

  @NonNull
  public final FrameLayout noLogin;

  @NonNull
  public final RelativeLayout rlUnPay;

  @NonNull
  public final TextView tvUnPayTip;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after every lookup has succeeded, so all fields are non-null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView
      ivFloatIcon, @NonNull ImageView ivGet1, @NonNull ImageView ivGet2, @NonNull TextView loginBg,
      @NonNull BottomNavigationView navBottom, @NonNull FrameLayout noLogin, @NonNull RelativeLayout
      rlUnPay, @NonNull TextView tvUnPayTip, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivFloatIcon = ivFloatIcon;
    this.ivGet1 = ivGet1;
    this.ivGet2 = ivGet2;
    this.loginBg = loginBg;
    this.navBottom = navBottom;
    this.noLogin = noLogin;
    this.rlUnPay = rlUnPay;
    this.tvUnPayTip = tvUnPayTip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The layout's top view, the one inflate creates.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without a parent's layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so the root gets the parent's layout params without being
    // added; the add below is done by hand when asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its id for the error message.
    int id;
    // A labelled block: each break jumps past the return to the error code, with id set to the
    // view not found.
    missingId: {
      id = R.id.iv_float_icon;
      // Searches the views under the root for this id.
      LottieAnimationView ivFloatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatIcon == null) {
        break missingId;
      }

      id = R.id.iv_get1;
      ImageView ivGet1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGet1 == null) {
        break missingId;
      }

      id = R.id.iv_get2;
      ImageView ivGet2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGet2 == null) {
        break missingId;
      }

      id = R.id.login_bg;
      TextView loginBg = ViewBindings.findChildViewById(rootView, id);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.nav_bottom;
      BottomNavigationView navBottom = ViewBindings.findChildViewById(rootView, id);
      if (navBottom == null) {
        break missingId;
      }

      id = R.id.no_login;
      FrameLayout noLogin = ViewBindings.findChildViewById(rootView, id);
      if (noLogin == null) {
        break missingId;
      }

      id = R.id.rl_un_pay;
      RelativeLayout rlUnPay = ViewBindings.findChildViewById(rootView, id);
      if (rlUnPay == null) {
        break missingId;
      }

      id = R.id.tv_un_pay_tip;
      TextView tvUnPayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUnPayTip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, ivFloatIcon, ivGet1, ivGet2,
          loginBg, navBottom, noLogin, rlUnPay, tvUnPayTip, viewPager);
    }
    // Turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first missing view only; later views are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
