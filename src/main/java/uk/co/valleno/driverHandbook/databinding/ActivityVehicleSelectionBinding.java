/*
 * Gives typed access to the header, list and title views of the activity_vehicle_selection layout,
 * and creates bindings for it. Each inflate or bind overload without a component argument fills in
 * DataBindingUtil's default component and forwards to its deprecated twin, which passes the layout
 * id to ViewDataBinding. The concrete subclass maps the inflated views and hands them to the
 * protected constructor, which stores them in the final fields.
 */
package uk.co.valleno.driverHandbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.view.HeaderView;

/**
 * Base binding for activity_vehicle_selection. It exposes the three views that have ids, and the
 * Impl subclass supplies them.
 */
public abstract class ActivityVehicleSelectionBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView title;

  protected ActivityVehicleSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderView headerView, RecyclerView recyclerview, TextView title) {
    // The superclass keeps this count to size its observed local fields; the concrete subclass
    // passes 0 because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.recyclerview = recyclerview;
    this.title = title;
  }

  @NonNull
  public static ActivityVehicleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated hierarchy is added to root; with false, root only
    // supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVehicleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityVehicleSelectionBinding>inflateInternal(inflater, R.layout.activity_vehicle_selection, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityVehicleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVehicleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the root view is neither attached nor given layout parameters from a
    // container.
    return ViewDataBinding.<ActivityVehicleSelectionBinding>inflateInternal(inflater, R.layout.activity_vehicle_selection, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityVehicleSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVehicleSelectionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated activity_vehicle_selection; the binding class is
    // resolved by this layout id, and the result is cast to this type.
    return (ActivityVehicleSelectionBinding)bind(bindingComponent, view, R.layout.activity_vehicle_selection);
  }
}
