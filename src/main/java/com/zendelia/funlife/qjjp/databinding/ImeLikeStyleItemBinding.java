/*
 * Wraps one inflated R.layout.ime_like_style_item tree in an object that exposes the root
 * ConstraintLayout and seven child views as typed final fields. Callers either use one of the two
 * inflate methods, which both end in bind, or call bind on a view tree they already hold. bind
 * looks up each child by id in a fixed order. It either builds the object with every reference it
 * found or throws with the name of the first id it could not find, so a returned instance has no
 * child field left null.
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

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.zendelia.funlife.qjjp.R;

public final class ImeLikeStyleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final ShapeView dot;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ShapeTextView tvFree;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip;

  private ImeLikeStyleItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bg,
      @NonNull ShapeView dot, @NonNull ImageView ivBtn, @NonNull ImageView ivVip,
      @NonNull ShapeTextView tvFree, @NonNull TextView tvName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.bg = bg;
    this.dot = dot;
    this.ivBtn = ivBtn;
    this.ivVip = ivVip;
    this.tvFree = tvFree;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeLikeStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root takes no layout params from a parent while it is inflated, and
    // it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeLikeStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed to false makes inflate return the new root rather than
    // the parent, so the root itself is what gets bound; a non-null parent still supplies layout
    // params. attachToParent true needs a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.ime_like_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeLikeStyleItemBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup breaks out on its first null. If dot and tvTip are both absent, id is R.id.dot
    // when the break happens, so only dot appears in the message.
    missingId: {
      id = R.id.bg;
      ConstraintLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dot;
      ShapeView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.ivBtn;
      ImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvFree;
      ShapeTextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the message below.
      return new ImeLikeStyleItemBinding((ConstraintLayout) rootView, bg, dot, ivBtn, ivVip, tvFree,
          tvName, tvTip);
    }
    // getResourceName turns the integer id into its package:type/name form, so the exception names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
