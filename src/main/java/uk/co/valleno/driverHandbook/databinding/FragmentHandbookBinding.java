/*
 * Holds typed references for the handbook layout: eight views, among them an AutoCompleteTextView
 * search field in a RelativeLayout, plus two nested bindings, ProgressParentLayoutBinding and
 * HandbookRecyclerviewLayoutBinding. Static factories inflate or bind R.layout.fragment_handbook
 * through the library and fill in DataBindingUtil's default component when none is given. The
 * constructor links both nested bindings to this one, so their rebind requests are routed through
 * the parent.
 */
package uk.co.valleno.driverHandbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.valleno.driverHandbook.R;

public abstract class FragmentHandbookBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A binding of an included layout rather than a view; the views inside that layout are reached
   * through its own fields.
   */
  @NonNull
  public final ProgressParentLayoutBinding progressParentLayout;

  @NonNull
  public final HandbookRecyclerviewLayoutBinding recyclerviewLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout searchBarLayout;

  @NonNull
  public final AutoCompleteTextView searchEditText;

  @NonNull
  public final ImageView searchIconImageview;

  @NonNull
  public final TextView title;

  /**
   * Parameters arrive already cast, in alphabetical order; _localFieldCount is the number of
   * observable fields the base class must track.
   */
  protected FragmentHandbookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, ConstraintLayout constraint, ProgressBar progressBar,
      ProgressParentLayoutBinding progressParentLayout,
      HandbookRecyclerviewLayoutBinding recyclerviewLayout, NestedScrollView scrollView,
      RelativeLayout searchBarLayout, AutoCompleteTextView searchEditText,
      ImageView searchIconImageview, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.constraint = constraint;
    this.progressBar = progressBar;
    this.progressParentLayout = progressParentLayout;
    // Links the nested binding to this one so its rebind requests go through this binding. It must
    // follow the assignment above, since the field is the argument.
    setContainedBinding(this.progressParentLayout);
    this.recyclerviewLayout = recyclerviewLayout;
    // The same linking for the recycler view layout's binding.
    setContainedBinding(this.recyclerviewLayout);
    this.scrollView = scrollView;
    this.searchBarLayout = searchBarLayout;
    this.searchEditText = searchEditText;
    this.searchIconImageview = searchIconImageview;
    this.title = title;
  }

  @NonNull
  public static FragmentHandbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHandbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentHandbookBinding>inflateInternal(inflater, R.layout.fragment_handbook, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentHandbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHandbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and false: the root view is created detached, without parent layout parameters.
    return ViewDataBinding.<FragmentHandbookBinding>inflateInternal(inflater, R.layout.fragment_handbook, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentHandbookBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_handbook, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHandbookBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Narrows the library's binding for view and R.layout.fragment_handbook to this type.
    return (FragmentHandbookBinding)bind(bindingComponent, view, R.layout.fragment_handbook);
  }
}
