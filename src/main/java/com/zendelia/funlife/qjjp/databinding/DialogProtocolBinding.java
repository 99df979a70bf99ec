/*
 * Wraps the dialog_protocol layout, whose root is a ShapeConstraintLayout, and exposes its logo
 * image and three text views as final fields. The inflate overloads create the tree and delegate
 * to bind. bind looks up each child by id and either builds the instance or throws with the
 * resource name of the first missing id.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.zendelia.funlife.qjjp.R;

public final class DialogProtocolBinding implements ViewBinding {
  /**
   * getRoot returns this with its ShapeConstraintLayout type, so callers can use it as one without
   * a cast.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvProtocol;

  private DialogProtocolBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvAgree, @NonNull TextView tvExit, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvAgree = tvAgree;
    this.tvExit = tvExit;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the layout root. Attaching happens through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Each step sets id before its lookup. A missing tv_agree, for instance, leaves id at
    // R.id.tv_agree and skips the tv_exit and tv_protocol lookups.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the root is not a
      // ShapeConstraintLayout.
      return new DialogProtocolBinding((ShapeConstraintLayout) rootView, ivLogo, tvAgree, tvExit,
          tvProtocol);
    }
    // The message carries only the first missing view, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
