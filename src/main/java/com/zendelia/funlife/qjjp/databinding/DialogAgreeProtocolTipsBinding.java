/*
 * Gives typed access to dialog_agree_protocol_tips, which has the same three views as the VIP
 * variant but is a separate layout resource. Every path goes through bind. bind resolves the ids
 * in order and returns a binding only when none is missing, so its three TextView fields are never
 * null. A layout whose root is not a FrameLayout fails at the cast in bind.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.qjjp.R;

/**
 * Binding for dialog_agree_protocol_tips: the agreement text and its cancel and confirm buttons.
 */
public final class DialogAgreeProtocolTipsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that bind searched for the children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogAgreeProtocolTipsBinding(@NonNull FrameLayout rootView, @NonNull TextView text,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.text = text;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreeProtocolTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreeProtocolTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned view is the layout root and not the
    // parent. parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_agree_protocol_tips, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreeProtocolTipsBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its id for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names exactly the view that was
      // not found.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogAgreeProtocolTipsBinding((FrameLayout) rootView, text, tvCancel, tvConfirm);
    }
    // The int id becomes its readable resource name, so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
