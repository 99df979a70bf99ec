/*
 * Binds the give_up_login_layout layout. inflate creates its view tree and bind finds three
 * required child views, which the private constructor stores beside the ConstraintLayout root. The
 * first absent id ends binding with a NullPointerException naming it.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class GiveUpLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeTextView; a plain TextView under tv_give_up fails the cast in bind.
   */
  @NonNull
  public final ShapeTextView tvGiveUp;

  @NonNull
  public final TextView tvGoLogin;

  @NonNull
  public final TextView tvTitle;

  private GiveUpLoginLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView tvGiveUp, @NonNull TextView tvGoLogin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvGiveUp = tvGiveUp;
    this.tvGoLogin = tvGoLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiveUpLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiveUpLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, while the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.give_up_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiveUpLoginLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With three checks, the reported id is whichever of tv_give_up, tv_goLogin or tv_title is
    // absent first, in that order.
    missingId: {
      id = R.id.tv_give_up;
      ShapeTextView tvGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveUp == null) {
        break missingId;
      }

      id = R.id.tv_goLogin;
      TextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only built once all three views were found; the cast assumes the root element is a
      // ConstraintLayout.
      return new GiveUpLoginLayoutBinding((ConstraintLayout) rootView, tvGiveUp, tvGoLogin,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
