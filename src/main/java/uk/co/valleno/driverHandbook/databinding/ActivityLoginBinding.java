/*
 * Declares typed view fields for the sign-in layout, plus the static entry points that create a
 * binding for it. inflate builds a new view tree from R.layout.activity_login, while bind wraps a
 * tree that already exists. The overloads that take no component pass DataBindingUtil's default
 * component on to the deprecated ones, and those hand the layout id to ViewDataBinding. The id is
 * resolved through the app's mapper, which is what makes the result an ActivityLoginBindingImpl.
 */
package uk.co.valleno.driverHandbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import uk.co.valleno.driverHandbook.R;

/**
 * Base binding for activity_login, the sign-in screen. It exposes the 10 views that have ids, and
 * the Impl subclass supplies them.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Each field is set once by the constructor and never reassigned. The fields are public so
   * screens can reach the views without calling findViewById.
   */
  @NonNull
  public final LinearLayout anime;

  @NonNull
  public final ImageView background;

  /**
   * Typed as a plain View, so callers must cast it to use anything more specific.
   */
  @NonNull
  public final View backgroundBlurred;

  @NonNull
  public final TextView createAccount;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText license;

  @NonNull
  public final EditText password;

  /**
   * A button from the loading_button_lib library that can show progress in place of its label.
   */
  @NonNull
  public final CircularProgressButton signIn;

  @NonNull
  public final TextView signinTitle;

  @NonNull
  public final TextView skip;

  /**
   * Arguments are in field (alphabetical) order, not slot order.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout anime, ImageView background, View backgroundBlurred, TextView createAccount,
      ImageView icon, EditText license, EditText password, CircularProgressButton signIn,
      TextView signinTitle, TextView skip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anime = anime;
    this.background = background;
    this.backgroundBlurred = backgroundBlurred;
    this.createAccount = createAccount;
    this.icon = icon;
    this.license = license;
    this.password = password;
    this.signIn = signIn;
    this.signinTitle = signinTitle;
    this.skip = skip;
  }

  /**
   * When attachToRoot is false, root still provides the layout params for the inflated root view
   * but does not become its parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent container, so whoever adds the returned root to a parent must also
   * supply its layout params.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
  }

  /**
   * Fails if the view was not inflated from activity_login. The mapper throws for a root with the
   * wrong tag and also for a root with no tag at all.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because, for this layout id, the mapper returns an ActivityLoginBindingImpl or
   * throws.
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from activity_login.
    return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
  }
}
