/*
 * Inflates or wraps the item_pay_level layout, holding its FrameLayout root and seven children: a
 * ConstraintLayout, a LinearLayout, four TextViews and a ShapeTextView. Both inflate overloads
 * finish in bind, which looks up the seven by id in field order. It constructs the holder only
 * when none is missing and otherwise throws with the first absent id.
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

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class ItemPayLevelBinding implements ViewBinding {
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
  public final ShapeTextView tvVipLabel;

  private ItemPayLevelBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout bg,
      @NonNull LinearLayout llMoney, @NonNull TextView tvName, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvUnit, @NonNull ShapeTextView tvVipLabel) {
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
  public static ItemPayLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attach false, the call returns the item
    // root that bind expects, and attachment is done below.
    View root = inflater.inflate(R.layout.item_pay_level, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids here are camelCase, unlike the snake_case ids of the other bindings, and each one is
    // written to id before its lookup. If tvPrice is missing after bg through tvOriginPrice are
    // found, the break skips tvUnit and tvVipLabel and the error names tvPrice.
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
      ShapeTextView tvVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLabel == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ItemPayLevelBinding((FrameLayout) rootView, bg, llMoney, tvName, tvOriginPrice,
          tvPrice, tvUnit, tvVipLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reachable after a break; the message includes the full resource name of id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
