/*
 * Exposes the views of view_header: left and right buttons each in a frame, a title, and two image
 * buttons. It also holds two bindable HeaderView.TitleViewAction values that serve as click
 * listeners. Setting leftAction or rightAction through the abstract setters lets the subclass mark
 * the binding dirty. On the next rebind the subclass attaches that handler to the matching button
 * and its frame. Inflate and bind overloads create a binding for view_header or attach one to an
 * existing view, the short forms using DataBindingUtil.getDefaultComponent().
 */
package uk.co.valleno.driverHandbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.view.HeaderView;

public abstract class ViewHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Button leftButton;

  @NonNull
  public final FrameLayout leftButtonFrame;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final FrameLayout rightButtonFrame;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton webBackButton;

  @NonNull
  public final ImageButton webForwardButton;

  /**
   * The subclass setter writes this field and marks it dirty; writing the field directly would
   * skip the rebind, so the buttons would keep their old listener.
   */
  @Bindable
  protected HeaderView.TitleViewAction mRightAction;

  /**
   * Same as mRightAction, but for the left button and its frame.
   */
  @Bindable
  protected HeaderView.TitleViewAction mLeftAction;

  protected ViewHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button leftButton, FrameLayout leftButtonFrame, Button rightButton,
      FrameLayout rightButtonFrame, TextView title, ImageButton webBackButton,
      ImageButton webForwardButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.leftButtonFrame = leftButtonFrame;
    this.rightButton = rightButton;
    this.rightButtonFrame = rightButtonFrame;
    this.title = title;
    this.webBackButton = webBackButton;
    this.webForwardButton = webForwardButton;
  }

  /**
   * Implementations store the action, flag it dirty and request a rebind; the listener reaches the
   * views only when bindings next execute.
   */
  public abstract void setRightAction(@Nullable HeaderView.TitleViewAction rightAction);

  /**
   * Returns the last value set, which may be null; views update later, so this can be ahead of
   * what the buttons hold.
   */
  @Nullable
  public HeaderView.TitleViewAction getRightAction() {
    return mRightAction;
  }

  /**
   * Like setRightAction, but applied to leftButton and leftButtonFrame.
   */
  public abstract void setLeftAction(@Nullable HeaderView.TitleViewAction leftAction);

  @Nullable
  public HeaderView.TitleViewAction getLeftAction() {
    return mLeftAction;
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same inflation path as the other overloads, with R.layout.view_header choosing the layout
    // and its binding class.
    return ViewDataBinding.<ViewHeaderBinding>inflateInternal(inflater, R.layout.view_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewHeaderBinding>inflateInternal(inflater, R.layout.view_header, null, false, component);
  }

  public static ViewHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view_header resolving to this binding class.
    return (ViewHeaderBinding)bind(component, view, R.layout.view_header);
  }
}
