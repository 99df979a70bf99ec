/*
 * Gives typed access to R.layout.ime_guide4_layout, whose ConstraintLayout root holds an ImageView
 * kept as ivFinger and a TextView kept as text. inflate creates the tree and passes its root to
 * bind. bind finds ivFinger, then text, throws on the first one missing, and otherwise builds the
 * binding through the private constructor.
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

public final class ImeGuide4LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final TextView text;

  private ImeGuide4LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFinger,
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
  public static ImeGuide4LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeGuide4LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false applies parent-based layout params but returns the
    // inflated root for bind. parent cannot be null when attachToParent is true.
    View root = inflater.inflate(R.layout.ime_guide4_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeGuide4LayoutBinding bind(@NonNull View rootView) {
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

      // The cast throws ClassCastException unless the root is a ConstraintLayout, and it is
      // reached only after both lookups succeed.
      return new ImeGuide4LayoutBinding((ConstraintLayout) rootView, ivFinger, text);
    }
    // The id holds the value of the lookup that broke out of the block, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
