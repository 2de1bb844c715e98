/*
 * Gives typed, final access to the ten views with ids on the settings screen. These are a
 * HeaderView, title and description TextViews for data collection, error tracking and analytics,
 * two SwitchButton toggles and an app version TextView. Static inflate and bind overloads create
 * the binding. Those without a component pass DataBindingUtil.getDefaultComponent() to deprecated
 * twins that call ViewDataBinding's helpers with R.layout.activity_settings, and the subclass they
 * build fills the fields.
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

import com.suke.widget.SwitchButton;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.view.HeaderView;

/**
 * Base binding for activity_settings, the settings screen. It exposes the 10 views that have ids,
 * and the Impl subclass supplies them.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView analyticsDescription;

  /**
   * analyticsSwitch and errortrackingSwitch are the two SwitchButton views; every other field here
   * except headerView is a TextView.
   */
  @NonNull
  public final SwitchButton analyticsSwitch;

  @NonNull
  public final TextView analyticsTitle;

  /**
   * appVersion must get its text from calling code, because the subclass has no variables and its
   * binding pass sets no view.
   */
  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView datacollectionTitle;

  @NonNull
  public final TextView datacolloectionDescription;

  @NonNull
  public final TextView errortrackingDescription;

  @NonNull
  public final SwitchButton errortrackingSwitch;

  @NonNull
  public final TextView errortrackingTitle;

  @NonNull
  public final HeaderView headerView;

  /**
   * Arguments are in field (alphabetical) order, not slot order.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView analyticsDescription, SwitchButton analyticsSwitch, TextView analyticsTitle,
      TextView appVersion, TextView datacollectionTitle, TextView datacolloectionDescription,
      TextView errortrackingDescription, SwitchButton errortrackingSwitch,
      TextView errortrackingTitle, HeaderView headerView) {
    // The subclass passes 0 here, so ViewDataBinding keeps no listeners for observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.analyticsDescription = analyticsDescription;
    this.analyticsSwitch = analyticsSwitch;
    this.analyticsTitle = analyticsTitle;
    this.appVersion = appVersion;
    this.datacollectionTitle = datacollectionTitle;
    this.datacolloectionDescription = datacolloectionDescription;
    this.errortrackingDescription = errortrackingDescription;
    this.errortrackingSwitch = errortrackingSwitch;
    this.errortrackingTitle = errortrackingTitle;
    this.headerView = headerView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored and may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the root is created detached and without parent layout
    // params.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View view) {
    // The view must be the root of an activity_settings inflation, as the lookup keys on that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from activity_settings.
    return (ActivitySettingsBinding)bind(bindingComponent, view, R.layout.activity_settings);
  }
}
