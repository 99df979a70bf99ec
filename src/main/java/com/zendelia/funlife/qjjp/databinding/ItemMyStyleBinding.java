/*
 * Inflates or wraps the item_my_style layout and binds its FrameLayout root to three children: a
 * ShapeView, an ImageView and a ShapeTextView. Both inflate overloads hand the inflated root to
 * bind, which fetches dot, iv_flag and tv_style in that order. It returns a holder only if all
 * three exist.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.zendelia.funlife.qjjp.R;

public final class ItemMyStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeView dot;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ShapeTextView tvStyle;

  private ItemMyStyleBinding(@NonNull FrameLayout rootView, @NonNull ShapeView dot,
      @NonNull ImageView ivFlag, @NonNull ShapeTextView tvStyle) {
    this.rootView = rootView;
    this.dot = dot;
    this.ivFlag = ivFlag;
    this.tvStyle = tvStyle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the item's own root. The parent only lends layout
    // params, and attachment, if asked for, follows.
    View root = inflater.inflate(R.layout.item_my_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyStyleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so the error after a break names the view that was absent,
    // for example iv_flag when dot exists but iv_flag does not.
    missingId: {
      id = R.id.dot;
      ShapeView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_style;
      ShapeTextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      return new ItemMyStyleBinding((FrameLayout) rootView, dot, ivFlag, tvStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
