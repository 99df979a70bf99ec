/*
 * Wraps the popup_toast layout, a LinearLayout root holding a single ImageView, ivToast. bind
 * checks for that child and returns the binding with the root stored twice: as the private root
 * behind getRoot() and as the public rootView field.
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

public final class PopupToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivToast;

  @NonNull
  public final LinearLayout rootView;

  private PopupToastBinding(@NonNull LinearLayout root, @NonNull ImageView ivToast,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.ivToast = ivToast;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupToastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup; if iv_toast is absent, the block breaks with id set to it and the
      // exception names it.
      id = R.id.iv_toast;
      ImageView ivToast = ViewBindings.findChildViewById(rootView, id);
      if (ivToast == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException before any binding is built.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new PopupToastBinding((LinearLayout) rootView, ivToast, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
