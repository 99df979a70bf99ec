/*
 * Binds the ime_vip_item_layout resource, whose root is a FrameLayout, to typed references for a
 * background ConstraintLayout, a LinearLayout and five TextViews. Callers create it through either
 * inflate overload or by passing an already inflated view to bind. All paths end in bind, which
 * resolves the seven children by id and builds the instance only when every one is present.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.qjjp.R;

public final class ImeVipItemLayoutBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns the FrameLayout that bind cast from its argument.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvVipLabel;

  /**
   * Called only from bind, with references already checked for null, so every public field of an
   * instance is usable without null checks.
   */
  private ImeVipItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout bg,
      @NonNull LinearLayout llMoney, @NonNull TextView tvName, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvUnit, @NonNull TextView tvVipLabel) {
    this.rootView = rootView;
    this.bg = bg;
    this.llMoney = llMoney;
    this.tvName = tvName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvUnit = tvUnit;
    this.tvVipLabel = tvVipLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeVipItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent-derived layout params
    // and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeVipItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation. When it is true, a null parent makes
    // addView throw NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.ime_vip_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeVipItemLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Seven lookups run in the order bg, llMoney, tvName, tvOriginPrice, tvPrice, tvUnit,
    // tvVipLabel. With tvPrice absent, four lookups succeed and id equals R.id.tvPrice on leaving
    // the block.
    missingId: {
      id = R.id.bg;
      ConstraintLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.llMoney;
      LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvVipLabel;
      TextView tvVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLabel == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a FrameLayout; otherwise ClassCastException
      // is thrown even after all seven children were found.
      return new ImeVipItemLayoutBinding((FrameLayout) rootView, bg, llMoney, tvName, tvOriginPrice,
          tvPrice, tvUnit, tvVipLabel);
    }
    // getResourceName itself throws Resources.NotFoundException if the id does not resolve in
    // these resources, replacing the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
