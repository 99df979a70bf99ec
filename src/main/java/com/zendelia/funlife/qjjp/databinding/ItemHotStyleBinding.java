/*
 * Inflates or wraps the item_hot_style layout and keeps typed references to nine of its child
 * views along with the LinearLayout root. Both inflate overloads end in bind, which looks up each
 * child by id and builds the holder only when all nine exist. Otherwise it throws, so no field of
 * a returned binding is null.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeView;
import com.zendelia.funlife.qjjp.R;

public final class ItemHotStyleBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView head;

  @NonNull
  public final ImageView ivUsePercent;

  @NonNull
  public final ImageView ivVipFlag;

  @NonNull
  public final ShapeRecyclerView llReference;

  @NonNull
  public final ShapeView svBg;

  @NonNull
  public final ImageView tvAdd;

  @NonNull
  public final TextView tvFold;

  @NonNull
  public final TextView tvStyleContent;

  @NonNull
  public final TextView tvStyleName;

  private ItemHotStyleBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView head,
      @NonNull ImageView ivUsePercent, @NonNull ImageView ivVipFlag,
      @NonNull ShapeRecyclerView llReference, @NonNull ShapeView svBg, @NonNull ImageView tvAdd,
      @NonNull TextView tvFold, @NonNull TextView tvStyleContent, @NonNull TextView tvStyleName) {
    this.rootView = rootView;
    this.head = head;
    this.ivUsePercent = ivUsePercent;
    this.ivVipFlag = ivVipFlag;
    this.llReference = llReference;
    this.svBg = svBg;
    this.tvAdd = tvAdd;
    this.tvFold = tvFold;
    this.tvStyleContent = tvStyleContent;
    this.tvStyleName = tvStyleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout's own root rather than the
    // parent. The parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_hot_style, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotStyleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its id first, so a break leaves id naming the first missing view. With
    // head and iv_use_percent found but iv_vip_flag absent, the remaining six lookups are skipped
    // and iv_vip_flag is reported.
    missingId: {
      id = R.id.head;
      // findChildViewById searches beneath rootView and skips the root itself.
      ShapeableImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_use_percent;
      ImageView ivUsePercent = ViewBindings.findChildViewById(rootView, id);
      if (ivUsePercent == null) {
        break missingId;
      }

      id = R.id.iv_vip_flag;
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.ll_reference;
      ShapeRecyclerView llReference = ViewBindings.findChildViewById(rootView, id);
      if (llReference == null) {
        break missingId;
      }

      id = R.id.sv_bg;
      ShapeView svBg = ViewBindings.findChildViewById(rootView, id);
      if (svBg == null) {
        break missingId;
      }

      id = R.id.tv_add;
      ImageView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_fold;
      TextView tvFold = ViewBindings.findChildViewById(rootView, id);
      if (tvFold == null) {
        break missingId;
      }

      id = R.id.tv_style_content;
      TextView tvStyleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleContent == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      TextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new ItemHotStyleBinding((LinearLayout) rootView, head, ivUsePercent, ivVipFlag,
          llReference, svBg, tvAdd, tvFold, tvStyleContent, tvStyleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name in package:type/entry form, such as
    // <package>:id/iv_vip_flag.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
