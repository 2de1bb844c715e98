/*
 * Gives typed access to the fragment_handbook_listing layout: a background image, header and
 * title, plus the progress overlay and the handbook list, both brought in as includes. The
 * constructor registers both includes as contained bindings, so the concrete class can observe
 * them and rebind them together with itself. The static factories fill in DataBindingUtil's
 * default component where none is given and reach ViewDataBinding keyed by the layout id.
 */
package uk.co.valleno.driverHandbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.view.HeaderView;

/**
 * Base binding for fragment_handbook_listing. Its two included layouts are exposed as nested
 * bindings rather than views.
 */
public abstract class FragmentHandbookListingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ProgressParentLayoutBinding progressParentLayout;

  @NonNull
  public final HandbookRecyclerviewLayoutBinding recyclerviewLayout;

  @NonNull
  public final TextView title;

  /**
   * The includes sit between headerView and title in this parameter list, so the subclass passes
   * slots 2 and 3 here and slots 4, 5 and 6 around them, not in slot order.
   */
  protected FragmentHandbookListingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView background, HeaderView headerView,
      ProgressParentLayoutBinding progressParentLayout,
      HandbookRecyclerviewLayoutBinding recyclerviewLayout, TextView title) {
    // The concrete class passes 2 here, one observed field for each include.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.headerView = headerView;
    this.progressParentLayout = progressParentLayout;
    // Each include gets this binding as its container; the concrete class observes them as local
    // fields 0 and 1 and runs their bindings in its own executeBindings.
    setContainedBinding(this.progressParentLayout);
    this.recyclerviewLayout = recyclerviewLayout;
    setContainedBinding(this.recyclerviewLayout);
    this.title = title;
  }

  @NonNull
  public static FragmentHandbookListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the result is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHandbookListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHandbookListingBinding>inflateInternal(inflater, R.layout.fragment_handbook_listing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHandbookListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHandbookListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentHandbookListingBinding>inflateInternal(inflater, R.layout.fragment_handbook_listing, null, false, component);
  }

  public static FragmentHandbookListingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHandbookListingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_handbook_listing; the binding class is
    // resolved by this layout id.
    return (FragmentHandbookListingBinding)bind(component, view, R.layout.fragment_handbook_listing);
  }
}
