/*
 * Gives typed access to the four views with ids on the change-password layout, two EditText
 * fields, a HeaderView and a CircularProgressButton. It also provides static factories that
 * inflate activity_password or bind a view already inflated from it. The overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and call the deprecated overloads, which
 * pass the layout id to ViewDataBinding's inflateInternal or bind helper. That helper returns the
 * concrete subclass, which supplies the four views to the protected constructor.
 */
package uk.co.valleno.driverHandbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.view.HeaderView;

/**
 * Base binding for activity_password, the change-password screen. It exposes the 4 views that have
 * ids, and the Impl subclass supplies them.
 */
public abstract class ActivityPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText currentPassword;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final CircularProgressButton savePassword;

  @NonNull
  public final EditText verifyPassword;

  /**
   * Arguments are in field (alphabetical) order, not slot order.
   */
  protected ActivityPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText currentPassword, HeaderView headerView, CircularProgressButton savePassword,
      EditText verifyPassword) {
    // The base class keeps the root and the component; the count of 0 from the subclass means no
    // observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.currentPassword = currentPassword;
    this.headerView = headerView;
    this.savePassword = savePassword;
    this.verifyPassword = verifyPassword;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the new view is added to root at once; when false, root only
    // supplies layout params for the inflated root.
    return ViewDataBinding.<ActivityPasswordBinding>inflateInternal(inflater, R.layout.activity_password, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityPasswordBinding>inflateInternal(inflater, R.layout.activity_password, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View view) {
    // The view must be the root of an activity_password inflation, since the lookup keys on that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPasswordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from activity_password.
    return (ActivityPasswordBinding)bind(bindingComponent, view, R.layout.activity_password);
  }
}
