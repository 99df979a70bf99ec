/*
 * Wraps the activity_birth_select layout so callers get its root ConstraintLayout and five child
 * views as typed fields instead of repeated lookups. inflate builds the view tree and hands it to
 * bind. bind finds each child by id and either returns a fully populated binding or throws, naming
 * the first id it could not find. The fields are set once in the private constructor, so a binding
 * keeps referring to the same view tree.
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

import com.hjq.shape.layout.ShapeFrameLayout;
import com.zendelia.funlife.qjjp.R;

public final class ActivityBirthSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeFrameLayout frameLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView llNext;

  @NonNull
  public final TextView tvAge;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field is
   * non-null.
   */
  private ActivityBirthSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeFrameLayout frameLayout, @NonNull ImageView ivBg, @NonNull ImageView ivTip,
      @NonNull TextView llNext, @NonNull TextView tvAge) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.ivBg = ivBg;
    this.ivTip = ivTip;
    this.llNext = llNext;
    this.tvAge = tvAge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBirthSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBirthSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters from it, while false keeps the view
    // unattached until the explicit addView below. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_birth_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBirthSelectBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its id for the error message.
    int id;
    missingId: {
      id = R.id.frameLayout;
      ShapeFrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.llNext;
      TextView llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new ActivityBirthSelectBinding((ConstraintLayout) rootView, frameLayout, ivBg, ivTip,
          llNext, tvAge);
    }
    // Turns the numeric id into its resource name, so the message names the view rather than
    // printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
