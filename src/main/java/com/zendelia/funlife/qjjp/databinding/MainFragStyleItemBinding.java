/*
 * Binds main_frag_style_item, a ShapeLinearLayout root with one TextView under it. bind casts the
 * root, then finds tv by id. The root is exposed both through getRoot and as ll.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.zendelia.funlife.qjjp.R;

public final class MainFragStyleItemBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * The same reference as rootView; bind casts the root once, before any lookup.
   */
  @NonNull
  public final ShapeLinearLayout ll;

  @NonNull
  public final TextView tv;

  private MainFragStyleItemBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout ll, @NonNull TextView tv) {
    this.rootView = rootView;
    this.ll = ll;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated view as the return value, so bind casts the layout's own root and
    // not parent.
    View root = inflater.inflate(R.layout.main_frag_style_item, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragStyleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    ShapeLinearLayout ll = (ShapeLinearLayout) rootView;

    int id;
    missingId: {
      // A wrong root type has already thrown ClassCastException before this point, so only a
      // missing tv can reach the error path below.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Both root arguments are the same object.
      return new MainFragStyleItemBinding((ShapeLinearLayout) rootView, ll, tv);
    }
    // Only tv can be missing here, so the message always names R.id.tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
