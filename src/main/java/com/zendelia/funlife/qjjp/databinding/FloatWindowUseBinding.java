/*
 * Wraps the float_window_use layout, holding its root LinearLayout and fourteen child views, among
 * them a Banner, a RectangleIndicator, a SpinKitView and a CustomEditText from other packages.
 * Inflate builds the tree and passes it to bind, which resolves each ID in order and either
 * constructs the binding with all views present or throws, naming the first missing one. Views are
 * captured once, so if a view is later replaced in the tree, the field still points at the old
 * one.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;
import com.zendelia.miraclekeyboard.floatwindow.widget.CustomEditText;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class FloatWindowUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Banner and llIndicator are found separately; nothing here links the indicator to the banner,
   * so a caller does that after binding.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final CustomEditText editText;

  @NonNull
  public final LinearLayout group;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivFoldUse;

  /**
   * Typed as RectangleIndicator; the lookup result is cast to this type, so if the XML declares
   * another view class under llIndicator, bind throws ClassCastException.
   */
  @NonNull
  public final RectangleIndicator llIndicator;

  @NonNull
  public final ShapeLinearLayout llSelectStyle;

  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final ShapeLinearLayout topLinear;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final ShapeTextView tvPaste;

  @NonNull
  public final TextView tvSelectStyle;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private FloatWindowUseBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull CustomEditText editText, @NonNull LinearLayout group, @NonNull ImageView ivAnswer,
      @NonNull ImageView ivClearText, @NonNull ImageView ivCopy, @NonNull ImageView ivFoldUse,
      @NonNull RectangleIndicator llIndicator, @NonNull ShapeLinearLayout llSelectStyle,
      @NonNull SpinKitView loading, @NonNull ShapeLinearLayout topLinear, @NonNull TextView tvAnswer,
      @NonNull ShapeTextView tvPaste, @NonNull TextView tvSelectStyle) {
    this.rootView = rootView;
    this.banner = banner;
    this.editText = editText;
    this.group = group;
    this.ivAnswer = ivAnswer;
    this.ivClearText = ivClearText;
    this.ivCopy = ivCopy;
    this.ivFoldUse = ivFoldUse;
    this.llIndicator = llIndicator;
    this.llSelectStyle = llSelectStyle;
    this.loading = loading;
    this.topLinear = topLinear;
    this.tvAnswer = tvAnswer;
    this.tvPaste = tvPaste;
    this.tvSelectStyle = tvSelectStyle;
  }

  /**
   * Returns the root as LinearLayout, the type bind cast it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root carries no layout params
   * until a caller adds it with its own.
   */
  @NonNull
  public static FloatWindowUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can derive the root's layout params; attachment happens
    // separately below.
    View root = inflater.inflate(R.layout.float_window_use, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowUseBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Breaking out of this block skips construction and lands on the error path with id set to the
    // failed lookup; later IDs are not checked.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.editText;
      CustomEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.group;
      LinearLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.ivAnswer;
      ImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.ivClearText;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivFoldUse;
      ImageView ivFoldUse = ViewBindings.findChildViewById(rootView, id);
      if (ivFoldUse == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      RectangleIndicator llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.llSelectStyle;
      ShapeLinearLayout llSelectStyle = ViewBindings.findChildViewById(rootView, id);
      if (llSelectStyle == null) {
        break missingId;
      }

      id = R.id.loading;
      SpinKitView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.topLinear;
      ShapeLinearLayout topLinear = ViewBindings.findChildViewById(rootView, id);
      if (topLinear == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvPaste;
      ShapeTextView tvPaste = ViewBindings.findChildViewById(rootView, id);
      if (tvPaste == null) {
        break missingId;
      }

      id = R.id.tvSelectStyle;
      TextView tvSelectStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStyle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all child
      // lookups have passed.
      return new FloatWindowUseBinding((LinearLayout) rootView, banner, editText, group, ivAnswer,
          ivClearText, ivCopy, ivFoldUse, llIndicator, llSelectStyle, loading, topLinear, tvAnswer,
          tvPaste, tvSelectStyle);
    }
    // Resolves the failed numeric ID to its resource name, such as package:id/loading, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
