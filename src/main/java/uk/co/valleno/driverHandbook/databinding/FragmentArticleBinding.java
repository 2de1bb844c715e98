/*
 * Holds typed references to the sixteen views of the article layout, including two
 * VideoEnabledWebView instances, a ViewFlipper and the Button markAsRead, and offers static
 * factories that inflate or bind that layout. Each factory ends in the library's inflateInternal
 * or bind with R.layout.fragment_article, and the overloads without a component fill in
 * DataBindingUtil's default one. The fields are final and set once in the constructor, so a
 * binding always points at the views it was built from.
 */
package uk.co.valleno.driverHandbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.view.HeaderView;
import uk.co.valleno.driverHandbook.view.VideoEnabledWebView;

public abstract class FragmentArticleBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final VideoEnabledWebView html;

  @NonNull
  public final FrameLayout htmlFrameLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView lastUpdated;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button markAsRead;

  @NonNull
  public final ConstraintLayout nonVideoLayout;

  @NonNull
  public final FrameLayout orangeFrame;

  @NonNull
  public final VideoEnabledWebView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout scrollContentView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ViewFlipper simpleViewFlipper;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * The subclass passes these already cast from its mapped slot array, in alphabetical field
   * order; _localFieldCount tells the base class how many observable fields it must track.
   */
  protected FragmentArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderView headerView, VideoEnabledWebView html, FrameLayout htmlFrameLayout,
      ImageView imageView2, TextView lastUpdated, LinearLayout linearLayout, Button markAsRead,
      ConstraintLayout nonVideoLayout, FrameLayout orangeFrame, VideoEnabledWebView playerView,
      ProgressBar progressBar, ConstraintLayout scrollContentView, NestedScrollView scrollView,
      ViewFlipper simpleViewFlipper, TextView title, RelativeLayout videoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.html = html;
    this.htmlFrameLayout = htmlFrameLayout;
    this.imageView2 = imageView2;
    this.lastUpdated = lastUpdated;
    this.linearLayout = linearLayout;
    this.markAsRead = markAsRead;
    this.nonVideoLayout = nonVideoLayout;
    this.orangeFrame = orangeFrame;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.scrollContentView = scrollContentView;
    this.scrollView = scrollView;
    this.simpleViewFlipper = simpleViewFlipper;
    this.title = title;
    this.videoLayout = videoLayout;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters. The default binding component is filled in.
   */
  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The type argument only fixes the return type; the object returned is the binding the library
    // builds for R.layout.fragment_article.
    return ViewDataBinding.<FragmentArticleBinding>inflateInternal(inflater, R.layout.fragment_article, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view tree is created detached, and the caller must add it to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so no parent layout parameters are applied to the root view.
    return ViewDataBinding.<FragmentArticleBinding>inflateInternal(inflater, R.layout.fragment_article, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from fragment_article, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArticleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Asks the library for the binding of view against R.layout.fragment_article and narrows the
    // result to this type.
    return (FragmentArticleBinding)bind(bindingComponent, view, R.layout.fragment_article);
  }
}
