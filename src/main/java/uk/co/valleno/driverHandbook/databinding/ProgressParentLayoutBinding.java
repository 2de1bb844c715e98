/*
 * Gives typed access to six views of progress_parent_layout: a ConstraintLayout root, a
 * FrameLayout, an ImageView, a CircularProgressView and two TextViews. Static inflate and bind
 * overloads create a binding for that layout or attach one to an existing view. The short forms
 * forward to deprecated forms, passing DataBindingUtil.getDefaultComponent(). The subclass
 * constructor supplies the view references, which then stay fixed.
 */
package uk.co.valleno.driverHandbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.guilhe.circularprogressview.CircularProgressView;

import uk.co.valleno.driverHandbook.R;

public abstract class ProgressParentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressView circularprogressview;

  @NonNull
  public final TextView completeText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView percent;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * The layout's root view, the same view the subclass receives in slot 0 of its bindings array.
   */
  @NonNull
  public final ConstraintLayout progressParentLayout;

  /**
   * Parameters follow the alphabetical order of the field names, not their position in the layout,
   * so the subclass must map each array slot to the right parameter.
   */
  protected ProgressParentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircularProgressView circularprogressview, TextView completeText,
      ImageView image, TextView percent, FrameLayout progressLayout,
      ConstraintLayout progressParentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circularprogressview = circularprogressview;
    this.completeText = completeText;
    this.image = image;
    this.percent = percent;
    this.progressLayout = progressLayout;
    this.progressParentLayout = progressParentLayout;
  }

  @NonNull
  public static ProgressParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the given parent for layout params, and adds the view to it only when attachToRoot is
    // true.
    return ViewDataBinding.<ProgressParentLayoutBinding>inflateInternal(inflater, R.layout.progress_parent_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressParentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is returned without container layout params and is not
    // attached.
    return ViewDataBinding.<ProgressParentLayoutBinding>inflateInternal(inflater, R.layout.progress_parent_layout, null, false, component);
  }

  public static ProgressParentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressParentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from progress_parent_layout; the cast depends on the
    // layout id resolving to this class.
    return (ProgressParentLayoutBinding)bind(component, view, R.layout.progress_parent_layout);
  }
}
