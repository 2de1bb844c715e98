/*
 * Exposes the seventeen views with ids on the registration form as public final fields and offers
 * static ways to inflate activity_registration or bind an existing view from it. The inputs are
 * six EditText fields for first name, surname, license number and its confirmation, company code
 * and password, plus a RadioGroup, three RadioButton options and a CircularProgressButton. The
 * rest are a header, scroll container, title, label, image and divider. Plain overloads supply
 * DataBindingUtil.getDefaultComponent() and defer to deprecated overloads that call
 * ViewDataBinding's helpers, and the subclass those helpers build fills every field through the
 * protected constructor.
 */
package uk.co.valleno.driverHandbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.view.HeaderView;

/**
 * Base binding for activity_registration, the registration form. It exposes the 17 views that have
 * ids, and the Impl subclass supplies them.
 */
public abstract class ActivityRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final EditText companyCode;

  @NonNull
  public final EditText confirmLicenseNumber;

  /**
   * The divider is held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final EditText licenseNumber;

  @NonNull
  public final TextView licenseType;

  /**
   * optionEu, optionOther and optionUk are held as fields apart from typeGroup, so each button's
   * state can be read directly as well as through the group.
   */
  @NonNull
  public final RadioButton optionEu;

  @NonNull
  public final RadioButton optionOther;

  @NonNull
  public final RadioButton optionUk;

  @NonNull
  public final EditText password;

  @NonNull
  public final CircularProgressButton register;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText surname;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioGroup typeGroup;

  /**
   * Arguments are in field (alphabetical) order, not slot order.
   */
  protected ActivityRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText companyCode, EditText confirmLicenseNumber, View divider, ImageView expand,
      EditText firstName, HeaderView headerView, EditText licenseNumber, TextView licenseType,
      RadioButton optionEu, RadioButton optionOther, RadioButton optionUk, EditText password,
      CircularProgressButton register, ScrollView scrollView, EditText surname, TextView title,
      RadioGroup typeGroup) {
    // The count of 0 that the subclass passes means ViewDataBinding registers no field listeners
    // for this form.
    super(_bindingComponent, _root, _localFieldCount);
    this.companyCode = companyCode;
    this.confirmLicenseNumber = confirmLicenseNumber;
    this.divider = divider;
    this.expand = expand;
    this.firstName = firstName;
    this.headerView = headerView;
    this.licenseNumber = licenseNumber;
    this.licenseType = licenseType;
    this.optionEu = optionEu;
    this.optionOther = optionOther;
    this.optionUk = optionUk;
    this.password = password;
    this.register = register;
    this.scrollView = scrollView;
    this.surname = surname;
    this.title = title;
    this.typeGroup = typeGroup;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflation goes through the data-binding helper rather than LayoutInflater alone, so the
    // returned object is the bound subclass with every field set.
    return ViewDataBinding.<ActivityRegistrationBinding>inflateInternal(inflater, R.layout.activity_registration, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and leaves the root detached; the caller must add it, or set it as
    // content, before it is shown.
    return ViewDataBinding.<ActivityRegistrationBinding>inflateInternal(inflater, R.layout.activity_registration, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View view) {
    // Rebinds an already inflated registration view; the view must be the root of an
    // activity_registration inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegistrationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from activity_registration.
    return (ActivityRegistrationBinding)bind(bindingComponent, view, R.layout.activity_registration);
  }
}
