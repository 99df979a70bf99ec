/*
 * Wraps the latest_voice_popup layout, whose top view is a ScrollView holding the ll_voice
 * container. inflate builds the tree and bind checks that ll_voice exists. The result gives typed
 * access to both views.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.zendelia.funlife.qjjp.R;

public final class LatestVoicePopupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ShapeLinearLayout llVoice;

  private LatestVoicePopupBinding(@NonNull ScrollView rootView,
      @NonNull ShapeLinearLayout llVoice) {
    this.rootView = rootView;
    this.llVoice = llVoice;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestVoicePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestVoicePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root instead of parent; parent only provides
    // layout params here.
    View root = inflater.inflate(R.layout.latest_voice_popup, parent, false);
    // A null parent together with attachToParent true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestVoicePopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // There is only one lookup, so any failure reports ll_voice.
      id = R.id.ll_voice;
      ShapeLinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the layout's top view has another type.
      return new LatestVoicePopupBinding((ScrollView) rootView, llVoice);
    }
    // Throwing here instead of returning null keeps the NonNull contract of bind; the message
    // carries the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
