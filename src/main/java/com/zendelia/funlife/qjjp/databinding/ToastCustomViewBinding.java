/*
 * Wraps the toast_custom_view layout, a ConstraintLayout root holding one ShapeTextView. That view
 * is found by the platform ID android.R.id.message rather than an ID from the app's own R class.
 * The layout must therefore carry that framework ID, or bind throws.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class ToastCustomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView message;

  private ToastCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toast_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Framework ID: getResourceName below still resolves it, giving a name in the android
      // package for the error message.
      id = android.R.id.message;
      ShapeTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ToastCustomViewBinding((ConstraintLayout) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
