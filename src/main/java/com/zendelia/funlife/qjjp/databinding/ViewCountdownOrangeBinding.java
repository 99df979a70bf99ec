/*
 * Wraps the view_countdown_orange layout, a LinearLayout root with three ShapeTextViews exposed as
 * fields: tvMinute, tvSec and tvMillisecond. inflate loads the layout and passes it to bind. bind
 * finds all three by ID or throws naming the first one missing.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class ViewCountdownOrangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView tvMillisecond;

  @NonNull
  public final ShapeTextView tvMinute;

  @NonNull
  public final ShapeTextView tvSec;

  private ViewCountdownOrangeBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView tvMillisecond, @NonNull ShapeTextView tvMinute,
      @NonNull ShapeTextView tvSec) {
    this.rootView = rootView;
    this.tvMillisecond = tvMillisecond;
    this.tvMinute = tvMinute;
    this.tvSec = tvSec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountdownOrangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountdownOrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; addView attaches the view when asked, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.view_countdown_orange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountdownOrangeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run tvMillisecond, tvMinute, tvSec. With tvMinute and tvSec both absent, id stops at
    // tvMinute and the message names it.
    missingId: {
      id = R.id.tvMillisecond;
      ShapeTextView tvMillisecond = ViewBindings.findChildViewById(rootView, id);
      if (tvMillisecond == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      ShapeTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvSec;
      ShapeTextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewCountdownOrangeBinding((LinearLayout) rootView, tvMillisecond, tvMinute,
          tvSec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
