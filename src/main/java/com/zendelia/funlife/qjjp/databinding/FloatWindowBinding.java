/*
 * Binds the float_window layout together with two included sub-layouts. bind finds the button and
 * the other image in the ConstraintLayout root, then passes each included view to
 * FloatWindowUseBinding.bind and FloatWindowBuyVipBinding.bind. The whole tree is thus checked in
 * one call, and the nested bindings hang off this one as fields.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.qjjp.R;

public final class FloatWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView floatButton;

  /**
   * Holds the same object as the private root that getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout floatWindowRootLayout;

  @NonNull
  public final ImageView ivHands;

  @NonNull
  public final FloatWindowUseBinding layoutUse;

  @NonNull
  public final FloatWindowBuyVipBinding layoutVip;

  private FloatWindowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView floatButton,
      @NonNull ConstraintLayout floatWindowRootLayout, @NonNull ImageView ivHands,
      @NonNull FloatWindowUseBinding layoutUse, @NonNull FloatWindowBuyVipBinding layoutVip) {
    this.rootView = rootView;
    this.floatButton = floatButton;
    this.floatWindowRootLayout = floatWindowRootLayout;
    this.ivHands = ivHands;
    this.layoutUse = layoutUse;
    this.layoutVip = layoutVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.floatButton;
      ImageView floatButton = ViewBindings.findChildViewById(rootView, id);
      if (floatButton == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, and id is not updated first. A root of another
      // type throws ClassCastException here, before any later lookup.
      ConstraintLayout floatWindowRootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_hands;
      ImageView ivHands = ViewBindings.findChildViewById(rootView, id);
      if (ivHands == null) {
        break missingId;
      }

      id = R.id.layoutUse;
      // Found as a plain View, and its typed binding is then built from it by the nested bind.
      View layoutUse = ViewBindings.findChildViewById(rootView, id);
      if (layoutUse == null) {
        break missingId;
      }
      // Any exception from FloatWindowUseBinding.bind is not caught here and leaves this method.
      FloatWindowUseBinding binding_layoutUse = FloatWindowUseBinding.bind(layoutUse);

      id = R.id.layoutVip;
      View layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }
      // Runs only after layoutUse has bound. Failures from FloatWindowBuyVipBinding.bind likewise
      // propagate to the caller.
      FloatWindowBuyVipBinding binding_layoutVip = FloatWindowBuyVipBinding.bind(layoutVip);

      return new FloatWindowBinding((ConstraintLayout) rootView, floatButton, floatWindowRootLayout,
          ivHands, binding_layoutUse, binding_layoutVip);
    }
    // Reached only for the four ids checked in this method: floatButton, iv_hands, layoutUse and
    // layoutVip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
