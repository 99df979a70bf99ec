/*
 * Gives typed access to web_fragment_webview, a LinearLayout holding a TitleBar and a MyWebView.
 * Both inflate overloads end in bind. bind finds tb_title and then wv_content under the root, and
 * returns a binding only when both exist. If one is absent, it throws a NullPointerException
 * naming that view's resource.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.basic.base.widget.TitleBar;
import com.zendelia.funlife.qjjp.R;
import com.zendelia.miraclekeyboard.ui.web.MyWebView;

/**
 * Binding for web_fragment_webview: the title bar above the web view.
 */
public final class WebFragmentWebviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a layout with any other root type
   * throws there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final MyWebView wvContent;

  private WebFragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull TitleBar tbTitle,
      @NonNull MyWebView wvContent) {
    this.rootView = rootView;
    this.tbTitle = tbTitle;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is always the layout root,
    // whatever parent is.
    View root = inflater.inflate(R.layout.web_fragment_webview, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebFragmentWebviewBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its id for the error message.
    int id;
    missingId: {
      // The title bar is looked up first. If it is absent, the web view is never searched for, and
      // the error names tb_title.
      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.wv_content;
      MyWebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // This is reached only when both children were found, so the two public fields are non-null.
      return new WebFragmentWebviewBinding((LinearLayout) rootView, tbTitle, wvContent);
    }
    // Turns the int id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
