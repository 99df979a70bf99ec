/*
 * Wraps the popup_animation layout, whose LinearLayout root holds an ImageView named heart. bind
 * finds that one child and builds the binding, and inflate goes through bind after inflating.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.qjjp.R;

public final class PopupAnimationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView heart;

  /**
   * Holds the same object as the private root field, so rootView and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout rootView;

  private PopupAnimationBinding(@NonNull LinearLayout root, @NonNull ImageView heart,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.heart = heart;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through addView below.
    View root = inflater.inflate(R.layout.popup_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAnimationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.heart;
      ImageView heart = ViewBindings.findChildViewById(rootView, id);
      if (heart == null) {
        break missingId;
      }

      // The root itself is stored as a second field, so it needs no ID lookup or null check. The
      // cast fails with ClassCastException for a root that is not a LinearLayout.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new PopupAnimationBinding((LinearLayout) rootView, heart, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
