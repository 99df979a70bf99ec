/*
 * Inflates or wraps the item_persona_market layout, whose root is a ShapeConstraintLayout holding
 * an ImageFilterView, an ImageView, two TextViews and a ShapeTextView. Both inflate overloads send
 * the inflated root to bind, which resolves the five children in order and throws on the first
 * that is absent. A returned binding therefore never has a null field.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class ItemPersonaMarketBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final ShapeTextView tvFlag;

  @NonNull
  public final TextView tvName;

  private ItemPersonaMarketBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageFilterView ivHead, @NonNull ImageView ivStatus, @NonNull TextView tvDes,
      @NonNull ShapeTextView tvFlag, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivStatus = ivStatus;
    this.tvDes = tvDes;
    this.tvFlag = tvFlag;
    this.tvName = tvName;
  }

  /**
   * Typed as ShapeConstraintLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonaMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonaMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the item root that bind must receive instead of the
    // parent. Attaching is handled afterward.
    View root = inflater.inflate(R.layout.item_persona_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonaMarketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break here means the lookup for the id held in id came back null. For example, a missing
    // tv_des stops the search before tv_flag and tv_name and is the id reported.
    missingId: {
      id = R.id.iv_head;
      ImageFilterView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      ShapeTextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is some other class.
      return new ItemPersonaMarketBinding((ShapeConstraintLayout) rootView, ivHead, ivStatus, tvDes,
          tvFlag, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
