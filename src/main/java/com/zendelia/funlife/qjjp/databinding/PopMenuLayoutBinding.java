/*
 * Wraps the pop_menu_layout view, a LinearLayout root holding four TextView items: menuCopy,
 * menuCut, menuPaste and menuSelectAll. inflate inflates the resource and hands the view to bind.
 * bind locates each item by ID and builds the binding only when all four are found; otherwise it
 * throws naming the first one missing.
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

public final class PopMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuCopy;

  @NonNull
  public final TextView menuCut;

  @NonNull
  public final TextView menuPaste;

  @NonNull
  public final TextView menuSelectAll;

  private PopMenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView menuCopy,
      @NonNull TextView menuCut, @NonNull TextView menuPaste, @NonNull TextView menuSelectAll) {
    this.rootView = rootView;
    this.menuCopy = menuCopy;
    this.menuCut = menuCut;
    this.menuPaste = menuPaste;
    this.menuSelectAll = menuSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a container
    // itself if it needs one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below needs a parent, so a parent must be passed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in the order menu_copy, menu_cut, menu_paste, menu_select_all. The first one
    // not found leaves its value in id and jumps past the return to the throw.
    missingId: {
      id = R.id.menu_copy;
      TextView menuCopy = ViewBindings.findChildViewById(rootView, id);
      if (menuCopy == null) {
        break missingId;
      }

      id = R.id.menu_cut;
      TextView menuCut = ViewBindings.findChildViewById(rootView, id);
      if (menuCut == null) {
        break missingId;
      }

      id = R.id.menu_paste;
      TextView menuPaste = ViewBindings.findChildViewById(rootView, id);
      if (menuPaste == null) {
        break missingId;
      }

      id = R.id.menu_select_all;
      TextView menuSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (menuSelectAll == null) {
        break missingId;
      }

      return new PopMenuLayoutBinding((LinearLayout) rootView, menuCopy, menuCut, menuPaste,
          menuSelectAll);
    }
    // getResourceName turns the integer ID into a name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
