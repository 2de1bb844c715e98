/*
 * Holds typed references to seven views of the favorites layout, among them a ViewFlipper, a
 * RecyclerView, a HeaderView and a ConstraintLayout named warning, and supplies static inflate and
 * bind factories for R.layout.fragment_favorites. Each factory goes through the library's
 * inflateInternal or bind, and overloads that take no component use DataBindingUtil's default. The
 * fields are final and assigned once in the constructor.
 */
package uk.co.valleno.driverHandbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.view.HeaderView;

public abstract class FragmentFavoritesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView description;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout warning;

  /**
   * The subclass passes these already cast from its mapped slot array, in alphabetical field
   * order.
   */
  protected FragmentFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, TextView description, ViewFlipper flipper, HeaderView headerView,
      RecyclerView recyclerview, TextView title, ConstraintLayout warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.description = description;
    this.flipper = flipper;
    this.headerView = headerView;
    this.recyclerview = recyclerview;
    this.title = title;
    this.warning = warning;
  }

  /**
   * attachToRoot true adds the inflated view to root; false uses root only for layout parameters.
   */
  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentFavoritesBinding>inflateInternal(inflater, R.layout.fragment_favorites, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the resulting view tree is detached, and the caller
    // must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and false, so the root view gets no parent layout parameters.
    return ViewDataBinding.<FragmentFavoritesBinding>inflateInternal(inflater, R.layout.fragment_favorites, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_favorites, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoritesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Asks the library for the binding of view against R.layout.fragment_favorites and narrows it
    // to this type.
    return (FragmentFavoritesBinding)bind(bindingComponent, view, R.layout.fragment_favorites);
  }
}
