/*
 * Binds menu_voice_popup, a LinearLayout root that also serves as llVoice, with the tv_transform
 * and tv_trial text views under it. bind casts the root, finds the two texts in order, and throws
 * with the name of the first one missing.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.qjjp.R;

public final class MenuVoicePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind casts the root once and passes it to both fields.
   */
  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final TextView tvTransform;

  @NonNull
  public final TextView tvTrial;

  private MenuVoicePopupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llVoice,
      @NonNull TextView tvTransform, @NonNull TextView tvTrial) {
    this.rootView = rootView;
    this.llVoice = llVoice;
    this.tvTransform = tvTransform;
    this.tvTrial = tvTrial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuVoicePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuVoicePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated view instead of parent, as bind needs.
    View root = inflater.inflate(R.layout.menu_voice_popup, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuVoicePopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    LinearLayout llVoice = (LinearLayout) rootView;

    // Holds the id being searched so that the code after the block can name whichever view was
    // missing.
    int id;
    missingId: {
      // tv_transform is checked before tv_trial; if both are missing, only tv_transform is named.
      id = R.id.tv_transform;
      TextView tvTransform = ViewBindings.findChildViewById(rootView, id);
      if (tvTransform == null) {
        break missingId;
      }

      id = R.id.tv_trial;
      TextView tvTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvTrial == null) {
        break missingId;
      }

      // The root cast has already succeeded above, so this cast cannot fail.
      return new MenuVoicePopupBinding((LinearLayout) rootView, llVoice, tvTransform, tvTrial);
    }
    // The exception replaces a null result, keeping the NonNull contract of bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
