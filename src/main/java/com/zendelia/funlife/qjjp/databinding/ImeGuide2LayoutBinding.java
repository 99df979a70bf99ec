/*
 * Gives typed access to R.layout.ime_guide2_layout. Its ConstraintLayout root must contain an
 * ImageView with id ivFinger and a TextView with id text. Either inflate method hands the root to
 * bind, which checks ivFinger first, then text, and throws naming the first missing one. Otherwise
 * it returns a binding holding both views.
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

import com.zendelia.funlife.qjjp.R;

public final class ImeGuide2LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final TextView text;

  private ImeGuide2LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFinger,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.ivFinger = ivFinger;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeGuide2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeGuide2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout root, while
    // still applying its layout params. An attach request with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ime_guide2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeGuide2LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.ivFinger;
      ImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after both
      // lookups have succeeded.
      return new ImeGuide2LayoutBinding((ConstraintLayout) rootView, ivFinger, text);
    }
    // The id still holds the value of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
