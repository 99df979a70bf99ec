/*
 * Binds layout_adhint_view, a FrameLayout whose one required child is the adhint_view_hint2
 * ShapeTextView. bind finds that child, or fails with a NullPointerException naming its id.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class LayoutAdhintViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id under the root; a binding is only built when this lookup succeeds.
   */
  @NonNull
  public final ShapeTextView adhintViewHint2;

  private LayoutAdhintViewBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView adhintViewHint2) {
    this.rootView = rootView;
    this.adhintViewHint2 = adhintViewHint2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdhintViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdhintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the view is attached below so that bind receives the
    // inflated root rather than parent.
    View root = inflater.inflate(R.layout.layout_adhint_view, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdhintViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adhint_view_hint2;
      ShapeTextView adhintViewHint2 = ViewBindings.findChildViewById(rootView, id);
      if (adhintViewHint2 == null) {
        break missingId;
      }

      // The cast expects a FrameLayout at the top of the layout, otherwise ClassCastException.
      return new LayoutAdhintViewBinding((FrameLayout) rootView, adhintViewHint2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
