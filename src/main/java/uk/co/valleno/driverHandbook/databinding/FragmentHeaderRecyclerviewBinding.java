/*
 * Gives typed access to fragment_header_recyclerview: header, title and description text, a
 * ViewFlipper, and the included handbook list exposed as a nested binding. The constructor stores
 * each view and registers the include as a contained binding, so the concrete class can observe it
 * and run its bindings together with its own. The inflate and bind overloads fill in
 * DataBindingUtil's default component where none is given and resolve the layout through
 * ViewDataBinding by its id.
 */
package uk.co.valleno.driverHandbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.view.HeaderView;

/**
 * Base binding for fragment_header_recyclerview, shared by the articles and notifications screens.
 * The list is an included layout and exposed as its binding.
 */
public abstract class FragmentHeaderRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  /**
   * The flipper hosts the included list, so the concrete class finds it by tag and also sets this
   * field; a ViewFlipper shows one child at a time.
   */
  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final HeaderView headerView;

  /**
   * The concrete class observes this as local field 0; only a BR._all change from it marks the
   * parent dirty.
   */
  @NonNull
  public final HandbookRecyclerviewLayoutBinding recyclerviewLayout;

  @NonNull
  public final TextView title;

  /**
   * Parameter order is not slot order: the subclass passes description from slot 5, flipper from
   * 1, headerView from 3, the include from 2 and title from 4.
   */
  protected FragmentHeaderRecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, ViewFlipper flipper, HeaderView headerView,
      HandbookRecyclerviewLayoutBinding recyclerviewLayout, TextView title) {
    // The concrete class passes 1, the single observed include.
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.flipper = flipper;
    this.headerView = headerView;
    this.recyclerviewLayout = recyclerviewLayout;
    // Makes this binding the include's container, so requests to rebind the list go through the
    // parent.
    setContainedBinding(this.recyclerviewLayout);
    this.title = title;
  }

  @NonNull
  public static FragmentHeaderRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeaderRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHeaderRecyclerviewBinding>inflateInternal(inflater, R.layout.fragment_header_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHeaderRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeaderRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and no container layout parameters apply.
    return ViewDataBinding.<FragmentHeaderRecyclerviewBinding>inflateInternal(inflater, R.layout.fragment_header_recyclerview, null, false, component);
  }

  public static FragmentHeaderRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHeaderRecyclerviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated fragment_header_recyclerview; the binding class is
    // resolved by this layout id and cast.
    return (FragmentHeaderRecyclerviewBinding)bind(component, view, R.layout.fragment_header_recyclerview);
  }
}
