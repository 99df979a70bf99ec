/*
 * Wraps the float_window_vip_package layout, keeping its root LinearLayout and eight child views:
 * a ConstraintLayout, the llMoney LinearLayout, and TextViews for the name, price, day price,
 * original price, unit and VIP label. Inflate builds the tree and passes it to bind, which looks
 * up each ID in turn and calls the private constructor only when all eight are found. A missing
 * view ends binding with a NullPointerException naming it, and the binding keeps no state beyond
 * the view references.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.qjjp.R;

public final class FloatWindowVipPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final TextView tvDayPrice;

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
   * Private; bind is the only caller, after all eight lookups return non-null.
   */
  private FloatWindowVipPackageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull LinearLayout llMoney, @NonNull TextView tvDayPrice,
      @NonNull TextView tvName, @NonNull TextView tvOriginPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvUnit, @NonNull TextView tvVipLabel) {
    this.rootView = rootView;
    this.bg = bg;
    this.llMoney = llMoney;
    this.tvDayPrice = tvDayPrice;
    this.tvName = tvName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvUnit = tvUnit;
    this.tvVipLabel = tvVipLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not applied until a
   * caller adds the view with its own params.
   */
  @NonNull
  public static FloatWindowVipPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowVipPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachToParent decides whether addView runs next, and
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.float_window_vip_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowVipPackageBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The first absent view ends the search and later IDs are not checked, so adding back one
    // missing view can reveal the next.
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

      id = R.id.tvDayPrice;
      TextView tvDayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDayPrice == null) {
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

      // Casting the root to LinearLayout comes last; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new FloatWindowVipPackageBinding((LinearLayout) rootView, bg, llMoney, tvDayPrice,
          tvName, tvOriginPrice, tvPrice, tvUnit, tvVipLabel);
    }
    // The message carries the resource name, for example package:id/tvUnit when tvUnit is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
