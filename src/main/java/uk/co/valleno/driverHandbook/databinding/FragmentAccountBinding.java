/*
 * Holds typed references to the views of fragment_account: editable name fields, account detail
 * text, buttons for password, vehicle and log-out actions, a scrolling main layout, and a separate
 * warning panel with its own title, description and buttons. The concrete subclass passes every
 * view to the protected constructor, which stores each one and registers the included progress
 * layout as a contained binding. The static inflate and bind overloads fill in DataBindingUtil's
 * default component where none is given and reach ViewDataBinding keyed by the fragment_account
 * layout id.
 */
package uk.co.valleno.driverHandbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.view.HeaderView;

/**
 * Base binding for fragment_account. The root FrameLayout has the id "root", so it is exposed as
 * the field of that name; the progress header is an included layout and exposed as its binding.
 */
public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final Button changePassword;

  @NonNull
  public final Button changeVehicle;

  @NonNull
  public final TextView depotSiteArea;

  /**
   * An EditText rather than a TextView, so the name can be edited in place, unlike the
   * organisation, depot and licence details.
   */
  @NonNull
  public final EditText firstName;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final TextView licenceNumber;

  /**
   * A CircularProgressButton rather than a plain Button, so callers use that library's methods on
   * it.
   */
  @NonNull
  public final CircularProgressButton logOut;

  @NonNull
  public final TextView needHelp;

  /**
   * A second help link held as its own field, so this variant and needHelp can be shown or hidden
   * independently.
   */
  @NonNull
  public final TextView needHelpNoLogin;

  /**
   * The scrolling container is kept apart from the warning panel, so each can be shown or hidden
   * as a whole.
   */
  @NonNull
  public final NestedScrollView normalLayout;

  @NonNull
  public final TextView organisation;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * Like needHelpNoLogin, a separate copy of the privacy link that is toggled apart from
   * privacyPolicy.
   */
  @NonNull
  public final TextView privacyPolicyNoLogin;

  /**
   * A binding rather than a view, because progress_parent_layout is brought in as an include; its
   * views are reached through this object.
   */
  @NonNull
  public final ProgressParentLayoutBinding progressParentLayout;

  /**
   * Inside inflate and bind, the parameter named root is the optional parent container, not this
   * field.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView title;

  /**
   * The warning panel has its own change-vehicle and login or register buttons, separate from
   * changeVehicle in the main layout.
   */
  @NonNull
  public final ConstraintLayout warning;

  @NonNull
  public final Button warningChangeVehicle;

  @NonNull
  public final TextView warningDescription;

  @NonNull
  public final Button warningLoginRegister;

  @NonNull
  public final TextView warningTitle;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass must cast its
   * mapped slots in this order; swapping two views of the same type, such as two TextViews, would
   * still compile but put each view in the wrong field.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, Button changePassword, Button changeVehicle, TextView depotSiteArea,
      EditText firstName, HeaderView headerView, EditText lastName, TextView licenceNumber,
      CircularProgressButton logOut, TextView needHelp, TextView needHelpNoLogin,
      NestedScrollView normalLayout, TextView organisation, TextView privacyPolicy,
      TextView privacyPolicyNoLogin, ProgressParentLayoutBinding progressParentLayout,
      FrameLayout root, TextView title, ConstraintLayout warning, Button warningChangeVehicle,
      TextView warningDescription, Button warningLoginRegister, TextView warningTitle) {
    // The superclass keeps this count to size its observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.changePassword = changePassword;
    this.changeVehicle = changeVehicle;
    this.depotSiteArea = depotSiteArea;
    this.firstName = firstName;
    this.headerView = headerView;
    this.lastName = lastName;
    this.licenceNumber = licenceNumber;
    this.logOut = logOut;
    this.needHelp = needHelp;
    this.needHelpNoLogin = needHelpNoLogin;
    this.normalLayout = normalLayout;
    this.organisation = organisation;
    this.privacyPolicy = privacyPolicy;
    this.privacyPolicyNoLogin = privacyPolicyNoLogin;
    this.progressParentLayout = progressParentLayout;
    // The include's rebind requests go through this binding.
    setContainedBinding(this.progressParentLayout);
    this.root = root;
    this.title = title;
    this.warning = warning;
    this.warningChangeVehicle = warningChangeVehicle;
    this.warningDescription = warningDescription;
    this.warningLoginRegister = warningLoginRegister;
    this.warningTitle = warningTitle;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The subclass is picked by the fragment_account layout id and returned cast to this type.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result has no container layout parameters and is not
    // attached.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static FragmentAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_account; the binding class is resolved by
    // this layout id.
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
