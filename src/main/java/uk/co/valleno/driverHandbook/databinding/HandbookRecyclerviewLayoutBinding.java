/*
 * Gives typed access to the two views of handbook_recyclerview_layout, a FrameLayout that holds a
 * RecyclerView, through the Android data binding library. The static inflate overloads inflate
 * that layout, and the bind overloads attach to a view that is already inflated. Each short
 * overload forwards to a deprecated one, passing DataBindingUtil.getDefaultComponent() as the
 * component. A subclass constructor supplies the view references, which it has already found.
 */
package uk.co.valleno.driverHandbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import uk.co.valleno.driverHandbook.R;

public abstract class HandbookRecyclerviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final FrameLayout recyclerviewLayout;

  /**
   * Subclasses pass views already found in the inflated tree; the fields are final, so they stay
   * fixed for the life of the binding.
   */
  protected HandbookRecyclerviewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerview, FrameLayout recyclerviewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.recyclerviewLayout = recyclerviewLayout;
  }

  @NonNull
  public static HandbookRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HandbookRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the given parent for layout params, and adds the view to it only when attachToRoot is
    // true.
    return ViewDataBinding.<HandbookRecyclerviewLayoutBinding>inflateInternal(inflater, R.layout.handbook_recyclerview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HandbookRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HandbookRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params from a container and is returned
    // unattached.
    return ViewDataBinding.<HandbookRecyclerviewLayoutBinding>inflateInternal(inflater, R.layout.handbook_recyclerview_layout, null, false, component);
  }

  public static HandbookRecyclerviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HandbookRecyclerviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for this layout id on the given view; the cast relies on that layout id
    // mapping to this class.
    return (HandbookRecyclerviewLayoutBinding)bind(component, view, R.layout.handbook_recyclerview_layout);
  }
}
