/*
 * Gives typed access to web_activity_webview. In that layout the root FrameLayout is itself the
 * container, so flContainer and getRoot return the same view. Both inflate overloads end in bind.
 * bind does no child lookup, so it never throws for a missing id.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendelia.funlife.qjjp.R;

/**
 * Binding for web_activity_webview, whose root flContainer hosts the web fragment.
 */
public final class WebActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private WebActivityWebviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer)
      {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so root is the layout's own top view, which bind
    // expects.
    View root = inflater.inflate(R.layout.web_activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityWebviewBinding bind(@NonNull View rootView) {
    // The root is the container itself, so no id search is needed. A root that is not a
    // FrameLayout fails here with a ClassCastException.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new WebActivityWebviewBinding((FrameLayout) rootView, flContainer);
  }
}
