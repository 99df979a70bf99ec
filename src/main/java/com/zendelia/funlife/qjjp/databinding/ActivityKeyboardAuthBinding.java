/*
 * Binds the activity_keyboard_auth layout: a LinearLayout root with a back image, a Lottie guide
 * animation, two ShapeTextView buttons, a skip text and two tip texts. inflate builds the tree and
 * passes it to bind. bind resolves the seven children in declared order and either returns a
 * complete binding or throws, naming the first id it did not find. The fields never change after
 * construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class ActivityKeyboardAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.iv_back. Every id in this layout is snake case while the fields are camel
   * case, as with tv_open_float and tvOpenFloat.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView lavGuide;

  @NonNull
  public final ShapeTextView tvOpenFloat;

  @NonNull
  public final ShapeTextView tvOpenKeyboard;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  /**
   * Private, so instances come only from bind, which passes the seven non-null children in field
   * order.
   */
  private ActivityKeyboardAuthBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LottieAnimationView lavGuide, @NonNull ShapeTextView tvOpenFloat,
      @NonNull ShapeTextView tvOpenKeyboard, @NonNull TextView tvSkip, @NonNull TextView tvTips1,
      @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lavGuide = lavGuide;
    this.tvOpenFloat = tvOpenFloat;
    this.tvOpenKeyboard = tvOpenKeyboard;
    this.tvSkip = tvSkip;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyboardAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes have no container to resolve
    // against until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyboardAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching goes through addView, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_keyboard_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyboardAuthBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its id for the error message.
    int id;
    // Lookups run top to bottom, so if both tv_skip and tv_tips2 were absent, the exception would
    // name tv_skip.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lav_guide;
      LottieAnimationView lavGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      id = R.id.tv_open_float;
      ShapeTextView tvOpenFloat = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenFloat == null) {
        break missingId;
      }

      id = R.id.tv_open_keyboard;
      ShapeTextView tvOpenKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityKeyboardAuthBinding((LinearLayout) rootView, ivBack, lavGuide, tvOpenFloat,
          tvOpenKeyboard, tvSkip, tvTips1, tvTips2);
    }
    // The numeric id is resolved to its resource name, so the exception names the missing view
    // rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
