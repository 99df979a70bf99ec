/*
 * Wraps the popup_loading layout, a ShapeLinearLayout root holding one ImageView named heart.
 * inflate loads the resource and passes the result to bind, which checks for heart and returns a
 * binding that stores the root twice: privately for getRoot() and as the public rootView field.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.zendelia.funlife.qjjp.R;

public final class PopupLoadingBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout root;

  @NonNull
  public final ImageView heart;

  /**
   * References the same view as root, filled from the cast in bind.
   */
  @NonNull
  public final ShapeLinearLayout rootView;

  private PopupLoadingBinding(@NonNull ShapeLinearLayout root, @NonNull ImageView heart,
      @NonNull ShapeLinearLayout rootView) {
    this.root = root;
    this.heart = heart;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // heart is the only ID lookup, so a missing heart is the only case that reaches the
      // NullPointerException below.
      id = R.id.heart;
      ImageView heart = ViewBindings.findChildViewById(rootView, id);
      if (heart == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ShapeLinearLayout; a plain LinearLayout root
      // would throw ClassCastException here.
      ShapeLinearLayout rootView1 = (ShapeLinearLayout) rootView;

      return new PopupLoadingBinding((ShapeLinearLayout) rootView, heart, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
