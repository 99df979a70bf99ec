/*
 * Holds typed references to the four children of the dialog_open_keyboard_intercept layout, one of
 * them a Lottie animation view, plus its ConstraintLayout root. The inflate overloads build the
 * tree and pass it to bind. bind finds each child by id and either constructs the instance or
 * throws with the first id it cannot find.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zendelia.funlife.qjjp.R;

public final class DialogOpenKeyboardInterceptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lavGuide;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final ImageView tvOpenKeyboard;

  private DialogOpenKeyboardInterceptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LottieAnimationView lavGuide, @NonNull TextView tvDes,
      @NonNull ImageView tvOpenKeyboard) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lavGuide = lavGuide;
    this.tvDes = tvDes;
    this.tvOpenKeyboard = tvOpenKeyboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenKeyboardInterceptBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenKeyboardInterceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root, not the parent, and bind
    // receives that root.
    View root = inflater.inflate(R.layout.dialog_open_keyboard_intercept, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenKeyboardInterceptBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Lookups run in the order ivClose, lavGuide, tvDes, tvOpenKeyboard. If tv_des is absent, for
    // example, id holds R.id.tv_des at the break and the message names it, while tv_open_keyboard
    // is never looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lav_guide;
      LottieAnimationView lavGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_open_keyboard;
      ImageView tvOpenKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenKeyboard == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout root is another type.
      return new DialogOpenKeyboardInterceptBinding((ConstraintLayout) rootView, ivClose, lavGuide,
          tvDes, tvOpenKeyboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
