/*
 * Binds layout_infoflowadvert_view, whose top ShapeLinearLayout is itself the only bound view.
 * bind therefore needs no child lookups and has no missing-id path.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.zendelia.funlife.qjjp.R;

public final class LayoutInfoflowadvertViewBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * The same reference as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final ShapeLinearLayout infoflowAdvertRoot;

  private LayoutInfoflowadvertViewBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout infoflowAdvertRoot) {
    this.rootView = rootView;
    this.infoflowAdvertRoot = infoflowAdvertRoot;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoflowadvertViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoflowadvertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as the inflated view so bind can cast it; attaching happens next.
    View root = inflater.inflate(R.layout.layout_infoflowadvert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoflowadvertViewBinding bind(@NonNull View rootView) {
    // A Java cast of null succeeds, so without this check a null argument would produce a binding
    // holding nulls; the check fails early with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the top view is not a ShapeLinearLayout.
    ShapeLinearLayout infoflowAdvertRoot = (ShapeLinearLayout) rootView;

    return new LayoutInfoflowadvertViewBinding((ShapeLinearLayout) rootView, infoflowAdvertRoot);
  }
}
