/*
 * Binds permission_toast: a FrameLayout root with a hand image, a plain View named space, and a
 * description text. inflate produces the tree, and bind finds the three children by id and returns
 * them with the root. A missing child stops binding with a NullPointerException that names it.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.qjjp.R;

public final class PermissionToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHands;

  /**
   * Typed as a plain View, so callers get only View methods on it; bind checks only that it
   * exists.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvDes;

  private PermissionToastBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHands,
      @NonNull View space, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.ivHands = ivHands;
    this.space = space;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that the return value is the inflated root, not parent.
    View root = inflater.inflate(R.layout.permission_toast, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionToastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run as iv_hands, space, tv_des; the first one missing ends the block and is the
      // only name reported.
      id = R.id.iv_hands;
      ImageView ivHands = ViewBindings.findChildViewById(rootView, id);
      if (ivHands == null) {
        break missingId;
      }

      id = R.id.space;
      // Any view type with this id matches, because the target type is plain View.
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view of the layout is not a FrameLayout.
      return new PermissionToastBinding((FrameLayout) rootView, ivHands, space, tvDes);
    }
    // id holds the failed lookup's value; its resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
