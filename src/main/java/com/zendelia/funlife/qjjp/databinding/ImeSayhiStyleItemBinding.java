/*
 * Binds R.layout.ime_sayhi_style_item, whose root is a ShapeConstraintLayout holding an ImageView
 * and a ShapeTextView, into typed final fields. bind does not search for the bg field; it casts
 * the root view itself to fill that field. It then looks up the two children by id and throws with
 * the name of the first one missing.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class ImeSayhiStyleItemBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * This field refers to the same object as rootView, which getRoot returns. A change made through
   * bg therefore applies to the root.
   */
  @NonNull
  public final ShapeConstraintLayout bg;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ShapeTextView text;

  private ImeSayhiStyleItemBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout bg, @NonNull ImageView iv, @NonNull ShapeTextView text) {
    this.rootView = rootView;
    this.bg = bg;
    this.iv = iv;
    this.text = text;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeSayhiStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeSayhiStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is bound directly because inflation never attaches. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ime_sayhi_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeSayhiStyleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by a cast, not by a lookup. A root that is not a ShapeConstraintLayout
      // throws ClassCastException here before any id is checked.
      ShapeConstraintLayout bg = (ShapeConstraintLayout) rootView;

      // The order is iv, then text. If both are missing, id is R.id.iv at the break, so iv is the
      // name reported.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.text;
      ShapeTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as bg, so both fields share one view.
      return new ImeSayhiStyleItemBinding((ShapeConstraintLayout) rootView, bg, iv, text);
    }
    // Reached only after a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
