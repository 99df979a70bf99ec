/*
 * Inflates or wraps the item_send_tips_style layout, pairing its ConstraintLayout root with one
 * ShapeTextView. Both inflate overloads end in bind, which throws if that view is absent.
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

public final class ItemSendTipsStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView text;

  private ItemSendTipsStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendTipsStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendTipsStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the item root, not the parent, is what bind gets. The parent just
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_send_tips_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendTipsStyleBinding bind(@NonNull View rootView) {
    // With only one required child, bind checks it directly instead of using a labelled block.
    int id = R.id.text;
    ShapeTextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException unless the layout root is a ConstraintLayout.
    return new ItemSendTipsStyleBinding((ConstraintLayout) rootView, text);
  }
}
