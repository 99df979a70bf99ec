/*
 * Binds the guide_use_dialog layout to typed fields. inflate inflates R.layout.guide_use_dialog,
 * attaches it only when asked, and passes the root to bind. bind finds eight required child views,
 * checking them in field order, and passes them to the private constructor with the root. A
 * missing view ends binding with a NullPointerException carrying the name of the first id not
 * found. The binding is immutable, so its fields keep the same views for its lifetime.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class GuideUseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivToQQ;

  @NonNull
  public final ImageView ivToWx;

  @NonNull
  public final ShapeTextView tv;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvDay;

  /**
   * Private, so a binding exists only after bind has located all eight views.
   */
  private GuideUseDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivToQQ,
      @NonNull ImageView ivToWx, @NonNull ShapeTextView tv, @NonNull TextView tvBottom,
      @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.cl = cl;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivToQQ = ivToQQ;
    this.ivToWx = ivToWx;
    this.tv = tv;
    this.tvBottom = tvBottom;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideUseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideUseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the code below, so the inflater returns the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.guide_use_dialog, parent, false);
    // parent is used directly here, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideUseDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so the break delivers the first failure. If ivClose is
    // absent but cl and iv_bg are present, id is R.id.ivClose when control leaves the block.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivToQQ;
      ImageView ivToQQ = ViewBindings.findChildViewById(rootView, id);
      if (ivToQQ == null) {
        break missingId;
      }

      id = R.id.ivToWx;
      ImageView ivToWx = ViewBindings.findChildViewById(rootView, id);
      if (ivToWx == null) {
        break missingId;
      }

      id = R.id.tv;
      // The view under R.id.tv must be a ShapeTextView, or this assignment throws
      // ClassCastException instead of reporting it as missing.
      ShapeTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // Executes only after all eight lookups succeed; the cast requires the layout's root element
      // to be a ConstraintLayout.
      return new GuideUseDialogBinding((ConstraintLayout) rootView, cl, ivBg, ivClose, ivToQQ,
          ivToWx, tv, tvBottom, tvDay);
    }
    // Maps the id to a name such as package:id/ivClose, so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
