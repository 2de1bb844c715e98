/*
 * Declares typed fields for the two views of the tab-host layout, plus static entry points that
 * either inflate R.layout.activity_main or wrap an already inflated tree. The overloads that take
 * no component pass DataBindingUtil's default component to the deprecated ones, and those resolve
 * the layout id to a concrete binding through the app's mapper.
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

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import uk.co.valleno.driverHandbook.R;

/**
 * Base binding for activity_main, the tab host. It exposes the 2 views that have ids, and the Impl
 * subclass supplies them.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A bottom navigation view from the bottomnavigationviewex library, typed as that class so
   * callers can use its extra methods without a cast.
   */
  @NonNull
  public final BottomNavigationViewEx navigation;

  /**
   * Arguments are in field (alphabetical) order, not slot order.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, BottomNavigationViewEx navigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.navigation = navigation;
  }

  /**
   * When attachToRoot is false, root still provides the layout params for the inflated root view
   * but does not become its parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent container, so whoever adds the returned root to a parent must also
   * supply its layout params.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
  }

  /**
   * Fails if the view was not inflated from activity_main, because the mapper rejects a root whose
   * tag is missing or different.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because, for this layout id, the mapper returns an ActivityMainBindingImpl or
   * throws.
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from activity_main.
    return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
  }
}
