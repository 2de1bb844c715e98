/*
 * Shows one handbook content item, article or notification page inside a WebView, with an image or
 * video header above it, a mark-as-read button and, for content items, a favourite toggle.
 * onResume picks the source from the fragment arguments and fetches the item through AtoHObject.
 * setupContentItem or setupArticle then fills the views, writes the item's HTML to a private file
 * and loads it, and animate reveals the parts. Links tapped in either web view go through
 * OverrideUrlLoading, which checks off the main thread whether the target is an HTML page and then
 * loads it in place or hands it to another app. pageStarted and pageCommitVisible share the
 * websites counter, the scrollPositions stack and the backPressed, forwardPressed and loading
 * flags; together these drive the header's web buttons and restore scroll offsets, and onPause
 * hands timing and the completed flag to ArticleViewModel.
 */
package uk.co.valleno.driverHandbook.modules.articles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.parceler.Parcels;

import uk.co.valleno.driverHandbook.BaseFragment;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.databinding.FragmentArticleBinding;
import uk.co.valleno.driverHandbook.model.Article;
import uk.co.valleno.driverHandbook.model.AtoHObject;
import uk.co.valleno.driverHandbook.model.ContentItem;
import uk.co.valleno.driverHandbook.model.Notification;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;
import uk.co.valleno.driverHandbook.modules.auth.LoginActivity;
import uk.co.valleno.driverHandbook.modules.handbook.ListingFragment;
import uk.co.valleno.driverHandbook.notifications.InternalNotification;
import uk.co.valleno.driverHandbook.utils.ImageStoreManager;
import uk.co.valleno.driverHandbook.utils.NotificationsManager;
import uk.co.valleno.driverHandbook.utils.Utils;
import uk.co.valleno.driverHandbook.view.HeaderView;
import uk.co.valleno.driverHandbook.view.VideoEnabledWebChromeClient;

/**
 * Acts as the ArticleViewModel.View target, so the view model reports favourite state back through
 * isFavourite.
 */
public class ArticleFragment extends BaseFragment implements ArticleViewModel.View {

    public static final String TAG = ArticleFragment.class.getSimpleName();

    /**
     * Created once per fragment in onResume, bound to the item id when one is known and otherwise
     * made by defaultViewModelInit without one; once it is non-null, later onResume calls return
     * early.
     */
    private ArticleViewModel viewModel;
    private FragmentArticleBinding binding;
    /**
     * Shared by both web views, so video in either one can switch to the full-screen layout.
     */
    private VideoEnabledWebChromeClient webChromeClient;

    /**
     * Set from getActivity in onCreateView and used for resources, file paths and connectivity
     * checks.
     */
    private Context context;

    /**
     * Filled by the injection at the start of onCreateView, so neither field can be used before
     * the view is created.
     */
    @Inject
    AccountHelper accountHelper;
    @Inject
    NotificationsManager notificationsManager;

    /**
     * Read state loaded from the view model during setup, flipped by the mark-as-read button and
     * saved through setProgress in onPause.
     */
    boolean completed = false;
    /**
     * True for content items and false for articles; it decides the view model binding and whether
     * the header favourite button returns on the article page.
     */
    boolean isContentItem = false;
    /**
     * Key for the view model and for both files under the app's files directory, id.html and
     * id.mht; in the NotificationId branch it ends up holding the item id, not the notification
     * id.
     */
    private String id = "";
    /**
     * Stack of scroll offsets, one per page in the web view history; whenever a page becomes
     * visible, the scroll view moves to the top entry.
     */
    List<Integer> scrollPositions = new ArrayList<>();
    /**
     * Counts visible page commits: it rises on each commit that is not a back step and falls on
     * back steps, so the article alone gives 1 and 2 means one linked page is showing.
     */
    int websites = 0;

    /**
     * Set just before goBack or goForward and cleared in pageCommitVisible, so the page callbacks
     * know what started them; loading also blocks further taps until the page commits.
     */
    boolean backPressed = false;
    boolean forwardPressed = false;
    boolean loading = false;

    public static ArticleFragment newInstance() {
        return new ArticleFragment();
    }

    public ArticleFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Must run first, because setup code and listeners use accountHelper and
        // notificationsManager.
        this.getAppComponent().inject(this);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article, container, false);

        context = getActivity();

        // Fades the header image with scrolling; see scrollListener.
        binding.scrollView.setOnScrollChangeListener(scrollListener);

        // Hidden until animate reveals them once the item has loaded.
        binding.simpleViewFlipper.setVisibility(View.INVISIBLE);
        binding.html.setVisibility(View.INVISIBLE);
        binding.markAsRead.setVisibility(View.INVISIBLE);

        // Configures the web views and header actions once per view creation, before any content
        // is loaded.
        setUpView();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading runs once per fragment: after the first resume the view model exists, so
        // returning from another screen keeps the page as it is.
        if (viewModel != null) {
            return;
        }

        // Arguments are checked in a fixed order (ContentItemId, ArticleId, NotificationUrl,
        // NotificationId, data), and the first one present wins.
        if (getArguments().getString("ContentItemId") != null) {
            binding.headerView.setRightVisibility(true);
            id = getArguments().getString("ContentItemId");
            isContentItem = true;
            // Online, the item is requested with the flag false and then pinned by
            // setupContentItem; offline, the flag is true and the copy is not pinned again.
            if (Utils.isInternetAvailable(context)) {
                AtoHObject.getItem(ContentItem.class, id, false, "VehicleData").subscribe(contentItem -> {
                    setupContentItem(contentItem, true);
                }, throwable -> {
                    // A failed fetch is only logged, so the content views stay hidden.
                    Log.e("ContentItem not found", id);
                });
            } else {
                AtoHObject.getItem(ContentItem.class, id, true, "VehicleData").subscribe(contentItem -> {
                    setupContentItem(contentItem, false);
                }, throwable -> {
                    Log.e("ContentItem not found", id);
                });
            }
         } else if (getArguments().getString("ArticleId") != null) {
            binding.headerView.setRightVisibility(false);
            id = getArguments().getString("ArticleId");
            isContentItem = false;
            if (Utils.isInternetAvailable(context)) {
                AtoHObject.getItem(Article.class, id, false, "ArticlesData").subscribe(article -> {
                    setupArticle(article, true);
                }, throwable -> {
                    Log.e("Article not found", id);
                });
            } else {
                AtoHObject.getItem(Article.class, id, true, "ArticlesData").subscribe(article -> {
                    setupArticle(article, false);
                }, throwable -> {
                    Log.e("Article not found", id);
                });
            }
        } else if (getArguments().getString("NotificationUrl") != null) {
            // A notification URL is shown as a plain web page: the progress bar stays up until the
            // first commit, and the title, date, image and mark-as-read parts are removed or
            // hidden.
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.headerView.setRightVisibility(false);
            binding.headerView.setTitle("Notification");
            binding.html.setVisibility(View.VISIBLE);
            binding.orangeFrame.setVisibility(View.GONE);
            binding.linearLayout.removeView(binding.title);
            binding.linearLayout.removeView(binding.lastUpdated);
            binding.simpleViewFlipper.setVisibility(View.GONE);
            binding.markAsRead.setVisibility(View.GONE);
            binding.html.loadUrl(getArguments().getString("NotificationUrl"));

            // May be null; then no notification is marked seen, and the id-less view model is
            // used.
            id = getArguments().getString("NotificationId");
            if (id != null) {
                notificationsManager.getNotificationAndSetNotificationSeen(id);
            }
        } else if (getArguments().getString("NotificationId") != null) {
            binding.headerView.setRightVisibility(false);
            id = getArguments().getString("NotificationId");
            // The notification must be stored locally; it is marked seen before the item it points
            // to is loaded.
            Notification notification = notificationsManager.getNotification(id);

            notificationsManager.setNotificationSeen(notification);

            // A notification with a content item id opens that item, otherwise its article id is
            // used; id takes that value so the files and progress follow the item.
            isContentItem = notification.getContentItemId() != null;

            if (isContentItem) {
                id = notification.getContentItemId();
            } else {
                id = notification.getArticleId();
            }

            if (Utils.isInternetAvailable(context)) {
                if (isContentItem) {
                    AtoHObject.getItem(ContentItem.class, notification.getContentItemId(), false, "VehicleData").subscribe(contentItem -> {
                        setupContentItem(contentItem, true);
                    }, throwable -> {
                        Log.e("ContentItem not found", id);
                    });
                } else {
                    AtoHObject.getItem(Article.class, notification.getArticleId(), false, "ArticlesData").subscribe(article -> {
                        setupArticle(article, true);
                    }, throwable -> {
                        Log.e("Article not found", notification.getArticleId());
                    });
                }
            } else {
                if (isContentItem) {
                    AtoHObject.getItem(ContentItem.class, notification.getContentItemId(), true, "VehicleData").subscribe(contentItem -> {
                        setupContentItem(contentItem, false);
                    }, throwable -> {
                        Log.e("ContentItem not found", id);
                    });
                } else {
                    AtoHObject.getItem(Article.class, notification.getArticleId(), true, "ArticlesData").subscribe(article -> {
                        setupArticle(article, false);
                    }, throwable -> {
                        Log.e("Article not found", notification.getArticleId());
                    });
                }
            }
        }else if (getArguments().get("data") != null) {
            // A pushed model of type content:push opens a content item and article:push opens an
            // article; any other type sets id but loads nothing. These requests pass false
            // whatever the connection state, and no tag.
            InternalNotification model = Parcels.unwrap(getArguments().getParcelable("data"));
            id = model.getItemId();
            isContentItem = model.type.equals("content:push");
            if (model.type.equals("content:push")) {
                AtoHObject.getItem(ContentItem.class, model.getItemId(), false, null).subscribe(contentItem -> {
                    setupContentItem(contentItem, true);
                }, throwable -> {
                    Log.e("ContentItem not found", model.getItemId());
                });
            }
            else if (model.type.equals("article:push")) {
                AtoHObject.getItem(Article.class, model.getItemId(), false, null).subscribe(article -> {
                    setupArticle(article, true);
                }, throwable -> {
                    Log.e("Article not found", model.getItemId());
                });
            }
        }

        // Only a non-empty id gets an item-bound view model; defaultViewModelInit covers every
        // other case, so startTime can always be set.
        if (id != null && !id.equals("")) {
            viewModel = new ArticleViewModel(this, getContext(), id, isContentItem);
        }
        defaultViewModelInit();
        // Start of the reading time; onPause records the end.
        viewModel.startTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Progress is saved on every pause, so tapping mark as read, which flips completed and
        // then leaves, persists the new state here.
        if (viewModel != null) {
            viewModel.endTime = System.currentTimeMillis();
            viewModel.setProgress(completed);
        }

        // For a pushed model, the stored notification matching the model's own id is marked seen
        // when the page is left; if none is stored, nothing happens.
        if (getArguments().get("data") != null) {
            InternalNotification model = Parcels.unwrap(getArguments().getParcelable("data"));
            Notification oldNotification = notificationsManager.getNotification(model.getId());

            if(oldNotification!= null){
                notificationsManager.setNotificationSeen(oldNotification);
            }
        }
    }

    /**
     * Creates the id-less view model only if none exists, so it never replaces one bound to an
     * item.
     */
    private void defaultViewModelInit() {
        if (viewModel == null) {
            viewModel = new ArticleViewModel(this, getContext());
        }
    }

    private void setUpView() {
        binding.title.setTypeface(Utils.lightTypeface);
        binding.lastUpdated.setTypeface(Utils.regularTypeface);
        binding.markAsRead.setTypeface(Utils.boldTypeface);
        binding.markAsRead.setOnClickListener(markAsReadListener);

        // Video in either web view goes full screen by switching from nonVideoLayout to
        // videoLayout, and the callback adjusts the window.
        webChromeClient = new VideoEnabledWebChromeClient(binding.nonVideoLayout, binding.videoLayout);
        webChromeClient.setOnToggledFullscreen(toggledFullscreenCallback);
        // JavaScript is enabled for article pages and linked sites, while file URLs are barred
        // from reading other origins.
        binding.html.getSettings().setJavaScriptEnabled(true);
        binding.html.getSettings().setSupportZoom(true);
        binding.html.getSettings().setBuiltInZoomControls(true);
        binding.html.getSettings().setLoadWithOverviewMode(true);
        binding.html.getSettings().setUseWideViewPort(true);
        binding.html.getSettings().setAllowUniversalAccessFromFileURLs(false);
        binding.html.getSettings().setAllowFileAccessFromFileURLs(false);
        binding.html.getSettings().setPluginState(WebSettings.PluginState.ON);

        // Exposes the methods marked @JavascriptInterface, here resize, to page scripts under the
        // name MyApp.
        binding.html.addJavascriptInterface(this, "MyApp");

        binding.html.setWebChromeClient(webChromeClient);
        binding.html.setWebViewClient(webViewClient);

        // Hardware back is swallowed while a navigation is pending; with exactly one linked page
        // showing (websites == 2) it returns to the article inside the web view; in every other
        // case it is not consumed and the activity handles it.
        binding.html.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (loading) {
                        return true;
                    }

                    if (binding.html.canGoBack()) {
                        if (websites == 2) {
                            loading = true;
                            backPressed = true;
                            binding.html.goBack();
                            return true;
                        }
                    }
                }
            }
            return false;
        });

        // Same rule as the back key, except that when no in-page return applies it closes the
        // screen through the activity.
        binding.headerView.setLeftAction(new HeaderView.TitleViewAction() {
            @Override
            public void onClick(View view) {
                if (binding.html.canGoBack() && websites == 2) {
                    if (loading) {
                        return;
                    }

                    loading = true;
                    backPressed = true;
                    binding.html.goBack();
                } else {
                    getActivity().onBackPressed();
                }
            }
        });

        // pageCommitVisible enables this button only when websites exceeds 2, that is, two or more
        // linked pages deep.
        binding.headerView.binding.webBackButton.setOnClickListener(v -> {
            if (loading) {
                return;
            }

            if (binding.html.canGoBack()) {
                loading = true;
                backPressed = true;
                binding.html.goBack();
            }
        });

        // Enabled only when the web view can go forward; forwardPressed makes pageStarted push a
        // fresh scroll entry.
        binding.headerView.binding.webForwardButton.setOnClickListener(v -> {
            if (loading) {
                return;
            }

            if (binding.html.canGoForward()) {
                loading = true;
                forwardPressed = true;
                binding.html.goForward();
            }
        });

        // The player shares the chrome client but has its own web view client, which repeats the
        // link and page tracking without hiding the progress bar or saving an archive.
        binding.playerView.setWebChromeClient(webChromeClient);
        binding.playerView.getSettings().setJavaScriptEnabled(true);
        binding.playerView.setWebViewClient(playerviewWebViewClient);
    }

    /**
     * fromNetwork true pins the fetched item under VehicleData; offline loads pass false, so the
     * item is not pinned again.
     */
    private void setupContentItem(final ContentItem contentItem, boolean fromNetwork) {
        if (fromNetwork) {
            contentItem.pinInBackground("VehicleData");
        }
        // The item can arrive before onResume assigns viewModel, so one is made here if it is
        // missing.
        defaultViewModelInit();
        binding.headerView.setTitle("Handbook");
        binding.title.setText(contentItem.getTitle());
        // The pattern gives a two-digit day, the short month name in the device locale and a
        // four-digit year, placed into the last_updated string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String lastString = String.format(context.getString(R.string.last_updated), simpleDateFormat.format(contentItem.getUpdatedAt()));
        binding.lastUpdated.setText(lastString);
        // The result comes back through isFavourite, which sets the header icon.
        viewModel.checkIfFavourite(contentItem.getObjectId());
        completed = viewModel.getProgressCompleted();

        // The item's own button text is used only while the item is not completed and the text is
        // non-empty; completed items always offer mark as unread.
        if (contentItem.getReadButtonText() != null && !contentItem.getReadButtonText().equals("") && !completed) {
            binding.markAsRead.setText(contentItem.getReadButtonText());
        } else {
            binding.markAsRead.setText(completed ? context.getString(R.string.mark_as_unread) : context.getString(R.string.mark_as_read));
        }

        // Logged-out users see the button at half opacity. The favourite action is chosen now; the
        // logged-out variant re-checks login on each tap and shows a general alert if the user has
        // logged in since.
        if (accountHelper.isLoggedIn()) {
            binding.markAsRead.setAlpha(1f);
            binding.headerView.setRightAction(new HeaderView.TitleViewAction() {
                @Override
                public void onClick(View view) {
                    viewModel.setFavourite(contentItem.getObjectId());
                }
            });
        } else {
            binding.markAsRead.setAlpha(0.5f);
            binding.headerView.setRightAction(new HeaderView.TitleViewAction() {
                @Override
                public void onClick(View view) {
                    if (!accountHelper.isLoggedIn()) {
                        Utils.showDialog(context, context.getString(R.string.alert), context.getString(R.string.login_for_favorites_message), context.getString(R.string.ok),
                                (dialog, which) -> startActivity((new Intent(context, LoginActivity.class))), null, null);
                    } else {
                        Utils.showDialog(context, context.getString(R.string.alert), context.getString(R.string.internet_error_message));
                    }
                }
            });
        }

        File file;

        // Null content becomes empty text, because String.concat in setUpHtmlContent throws on
        // null.
        if (contentItem.getHtmlContent() == null) {
            contentItem.setHtmlContent("");
        }

        // onPageFinished writes the .mht archive while online. Offline, an existing archive is
        // shown; otherwise fresh HTML is built from the item, written to id.html and loaded.
        file = new File(context.getFilesDir() + File.separator + id + ".mht");

        if (!Utils.isInternetAvailable(context) && file.exists()){
            binding.html.loadUrl("file:///" + file.getAbsolutePath());
        } else {
            File htmlFile = saveHtmlFile(setUpHtmlContent(contentItem.getHtmlContent(), contentItem.getSubtitle()));
            binding.html.loadUrl("file:///" + htmlFile.getAbsolutePath());
        }

        // A video needs a non-empty URL and a connection, otherwise the flipper shows the image
        // child. The image comes from the media URL when online, from ImageStoreManager's local
        // file when offline, or from the bundled default.
        if (!(contentItem.getVideo() == null) && !Objects.equals(contentItem.getVideo(), "") && Utils.isInternetAvailable(context)) {
            binding.simpleViewFlipper.setDisplayedChild(1);
            binding.playerView.loadUrl(contentItem.getVideo());
        } else {
            binding.simpleViewFlipper.setDisplayedChild(0);
            if (contentItem.getMedia() != null) {
                binding.imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
                if (Utils.isInternetAvailable(context)) {
                    Glide.with(context).load(contentItem.getMedia().getUrl()).into(binding.imageView2);
                    ImageStoreManager.checkForFile(contentItem.getMedia());
                } else if (ImageStoreManager.checkForFile(contentItem.getMedia()) != null) { //No internet
                    Glide.with(context).load(ImageStoreManager.checkForFile(contentItem.getMedia())).into(binding.imageView2);
                } else { //No image, no network
                    Glide.with(context).load(R.drawable.default_image).into(binding.imageView2);
                }
            } else {
                Glide.with(context).load(R.drawable.default_image).into(binding.imageView2);
            }
        }
        // Runs after the content is set, so the hidden parts appear together.
        animate();
    }

    /**
     * Same flow as setupContentItem, but pinned under ArticlesData and with no custom button text
     * or favourite action.
     */
    private void setupArticle(Article article, boolean fromNetwork) {
        if (fromNetwork) {
            article.pinInBackground("ArticlesData");
        }
        defaultViewModelInit();
        binding.headerView.setTitle("Article");
        binding.title.setText(article.getTitle());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String lastUpdatedString = String.format(
                context.getString(R.string.last_updated), simpleDateFormat.format(article.getUpdatedAt()));

        binding.lastUpdated.setText(lastUpdatedString);

        completed = viewModel.getProgressCompleted();
        binding.markAsRead.setText(completed ? context.getString(R.string.mark_as_unread) : context.getString(R.string.mark_as_read));

        // Half opacity marks that login is needed; the click listener then shows a login prompt
        // instead of toggling.
        if (accountHelper.isLoggedIn()) {
            binding.markAsRead.setAlpha(1f);
        } else {
            binding.markAsRead.setAlpha(0.5f);
        }

        File file;

        if (article.getHtmlContent() == null) {
            article.setHtmlContent("");
        }

        file = new File(context.getFilesDir() + File.separator + id + ".mht");

        // Same offline rule as for content items: the archive is used only with no connection.
        if (!Utils.isInternetAvailable(context) && file.exists()){
            binding.html.loadUrl("file:///" + file.getAbsolutePath());
        } else {
            File htmlFile = saveHtmlFile(setUpHtmlContent(article.getHtmlContent(), article.getSubtitle()));
            binding.html.loadUrl("file:///" + htmlFile.getAbsolutePath());
        }

        if (!(article.getVideo() == null) && !Objects.equals(article.getVideo(), "") && Utils.isInternetAvailable(context)) {
            binding.simpleViewFlipper.setDisplayedChild(1);
            binding.playerView.loadUrl(article.getVideo());
        } else {
            binding.simpleViewFlipper.setDisplayedChild(0);
            if (article.getMedia() != null) {
                binding.imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
                if (Utils.isInternetAvailable(context)) {
                    Glide.with(context).load(article.getMedia().getUrl()).into(binding.imageView2);
                    ImageStoreManager.checkForFile(article.getMedia());
                } else if (ImageStoreManager.checkForFile(article.getMedia()) != null) { //No internet
                    Glide.with(context).load(ImageStoreManager.checkForFile(article.getMedia())).into(binding.imageView2);
                } else { //No image, no network
                    Glide.with(context).load(R.drawable.default_image).into(binding.imageView2);
                }
            } else {
                Glide.with(context).load(R.drawable.default_image).into(binding.imageView2);
            }
        }
        animate();
    }

    /**
     * Sets the header icon from the view model's answer and refreshes the listing fragment tagged
     * listingTag, if present, so its list reflects the change.
     */
    @Override
    public void isFavourite(boolean f) {
        binding.headerView.setRightIcon(f ? HeaderView.Type.IS_FAVORITE : HeaderView.Type.FAVORITE);

        if (getActivity().getSupportFragmentManager().findFragmentByTag("listingTag") != null) {
            ListingFragment listingFragment = (ListingFragment) getActivity().getSupportFragmentManager().findFragmentByTag("listingTag");
            listingFragment.refresh();
        }
    }

    /**
     * Chains the reveal: the flipper slides in and, when it ends, the web view slides up. The web
     * view is laid out visible but at alpha 0 until its animation starts, while the mark-as-read
     * button fades in on its own timing.
     */
    private void animate() {
        final Animation animationTopDown = AnimationUtils.loadAnimation(getActivity(), R.anim.top_down);
        final Animation animationBottomUp = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        final Animation markAsRead = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_animation);

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_animation);
        animation.setDuration(750);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);

        // With the offset, the button becomes visible 750 ms after the call and finishes fading at
        // 1500 ms.
        markAsRead.setDuration(750);
        markAsRead.setStartOffset(750);

        animationTopDown.setInterpolator(new DecelerateInterpolator());
        animationBottomUp.setInterpolator(new DecelerateInterpolator());
        markAsRead.setInterpolator(new DecelerateInterpolator());
        animation.setInterpolator(new DecelerateInterpolator());

        animationTopDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.simpleViewFlipper.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.html.startAnimation(animationBottomUp);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        animationBottomUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.html.setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        markAsRead.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.markAsRead.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        binding.simpleViewFlipper.startAnimation(animationTopDown);
        binding.html.setVisibility(View.VISIBLE);
        // Being visible at zero alpha lets the web view lay out and size itself unseen; the
        // bottom-up animation's start sets alpha back to 1.
        binding.html.setAlpha(0);
        binding.markAsRead.startAnimation(markAsRead);
    }

    /**
     * Builds a whole page: a viewport meta tag and the asset stylesheet inline in the head, then
     * the subtitle in a blockquote followed by the item's HTML. Example: subtitle A and body
     * <p>B</p> give a body of <blockquote>A</blockquote><p>B</p>.
     */
    private String setUpHtmlContent(String s, String subtitle) {
        String styles = "";
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getActivity().getAssets().open("css/style.css")));
            StringBuilder responseStrBuilder = new StringBuilder();
            String stream;
            // readLine drops line breaks, so the stylesheet is joined into one line with no
            // separators.
            while ((stream = bufferedReader.readLine()) != null) {
                responseStrBuilder.append(stream);
            }
            bufferedReader.close();
            styles = responseStrBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String head = "<meta name='viewport' content='width=device-width, initial-scale=1.0'><style>"
                .concat(styles)
                .concat("</style>");

        String openTags = "<html><head>";
        String closeTags = "</head><body>";

        String quote = "<blockquote>";
        quote = quote.concat(subtitle == null ? "" : subtitle);
        quote = quote.concat("</blockquote>");

        String endTags = "</body></html>";

        return openTags.concat(head).concat(closeTags).concat(quote).concat(s).concat(endTags);
    }

    /**
     * URL of the link being checked or loaded; while it is non-null, new links are ignored until
     * pageCommitVisible clears it or the check rejects the link.
     */
    String loadingUrl = null;

    /**
     * Client for the article web view: both link callbacks go to OverrideUrlLoading, and page
     * start and commit feed the shared history tracking.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return OverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return OverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageStarted(url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            pageCommitVisible(view);

            // Hides the progress bar, shown for a notification URL or a link check, once a page is
            // visible.
            if (binding.progressBar.getVisibility() == View.VISIBLE) {
                binding.progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Only the article's own page is kept for offline, not a site opened from a link in it.
            if (Utils.isInternetAvailable(context) && !view.canGoBack()) {
                // The archive uses the same id path that setup reads offline; the callback
                // receives the saved path, or null if saving failed.
                binding.html.saveWebArchive(context.getFilesDir() + File.separator + id + ".mht", false, path -> {
                    Log.e("File path", String.valueOf(path));
                });
            }
        }
    };

    /**
     * Always returns true, so the web view never follows a link itself. Only one link is handled
     * at a time; while loadingUrl is set, further taps are ignored.
     */
    private boolean OverrideUrlLoading(WebView v, final String url) {
        if (loadingUrl == null) {
            loadingUrl = url;
            binding.progressBar.setVisibility(View.VISIBLE);
            //the type may take a network call, so it is found off the main thread and the link opened after
            new Thread(() -> {
                boolean website = isHtmlPage(url);
                // The answer is applied inside post, on the web view's own thread, because views
                // can only be changed there.
                v.post(() -> {
                    binding.progressBar.setVisibility(View.GONE);
                    // For a non-HTML link, isWebsite opens another app and returns false;
                    // loadingUrl is then cleared so new taps are accepted.
                    if (isWebsite(url, website)) {
                        loadingUrl = url;
                        v.loadUrl(loadingUrl);

                        // Replaces the top scroll entry with the offset of the page being left;
                        // remove takes an int, so it removes by index. Example: an article
                        // scrolled to 800 turns [0] into [800], then pageStarted for the new URL
                        // pushes 0, giving [800, 0]. This needs a non-empty stack, which
                        // pageStarted provides on the first load.
                        Log.e("OverrideUrlLoading", "removed scroll pos: " + scrollPositions.get(scrollPositions.size() - 1));
                        scrollPositions.remove(scrollPositions.size() - 1);

                        Log.e("OverrideUrlLoading", "added scroll pos: " + String.valueOf(binding.scrollView.getScrollY()));
                        scrollPositions.add(binding.scrollView.getScrollY());

                        binding.markAsRead.setVisibility(View.GONE);
                        binding.title.setVisibility(View.GONE);
                        binding.lastUpdated.setVisibility(View.GONE);

                        // The article's height is saved only while the article is still showing
                        // and only once, so pageCommitVisible can restore it on return.
                        if (!binding.html.canGoBack()) {
                            if (webViewHeight == 0) { //if no webviews opened
                                webViewHeight = binding.html.getHeight(); //save htmlheight
                            }
                        }
                    } else {
                        loadingUrl = null;
                    }
                });
            }).start();
        }
        return true;
    }

    /**
     * Keeps scrollPositions in step with history. Forward pushes 0; a load of the checked link, or
     * the first page, pushes 0; back pops the page being left but never the last entry. Example:
     * [800, 0] after back becomes [800], and pageCommitVisible scrolls to 800.
     */
    private void pageStarted(String url) {
        if (forwardPressed) {
            Log.e("pageStarted", "added scroll pos: " + 0);
            scrollPositions.add(0);
        } else if (!backPressed && ((loadingUrl != null && loadingUrl.equals(url)) || scrollPositions.size() == 0)) {
            Log.e("pageStarted", "added scroll pos: " + 0);
            scrollPositions.add(0);
        } else if (scrollPositions.size() > 1 && backPressed) {
            Log.e("pageStarted", "removed scroll pos: " + scrollPositions.get(scrollPositions.size() - 1));
            scrollPositions.remove(scrollPositions.size() - 1);
        }
    }

    /**
     * Runs when a page in either web view is first drawn. It updates websites, switches between
     * article parts and web navigation, sets button states, restores the scroll offset and ends
     * the pending navigation.
     */
    private void pageCommitVisible(WebView webView) {

        // Each new or forward commit adds one; a back commit subtracts one further down, never
        // going below zero.
        if (!backPressed) {
            websites++;
        }

        loadingUrl = null;

        // With no back history the article page is showing, so its title, date, image and button
        // return, the web buttons hide and a saved height is reapplied.
        if (!webView.canGoBack()) {

            binding.simpleViewFlipper.setVisibility(View.VISIBLE);
            binding.markAsRead.setVisibility(View.VISIBLE);
            binding.title.setVisibility(View.VISIBLE);
            binding.lastUpdated.setVisibility(View.VISIBLE);
            binding.headerView.binding.webBackButton.setVisibility(View.GONE);
            binding.headerView.binding.webForwardButton.setVisibility(View.GONE);

            if (isContentItem) {
                binding.headerView.setRightVisibility(true);
            }

            if (webViewHeight != 0) {
                resize(webViewHeight);
            }

        } else {
            binding.headerView.setRightVisibility(false);
            binding.headerView.binding.webBackButton.setVisibility(View.VISIBLE);
            binding.headerView.binding.webForwardButton.setVisibility(View.VISIBLE);
            binding.markAsRead.setVisibility(View.GONE);
            binding.simpleViewFlipper.setVisibility(View.GONE);
        }

        if (!webView.canGoForward()) {
            binding.headerView.binding.webForwardButton.setAlpha(0.5f);
            binding.headerView.binding.webForwardButton.setEnabled(false);
        } else {
            binding.headerView.binding.webForwardButton.setAlpha(1f);
            binding.headerView.binding.webForwardButton.setEnabled(true);
        }

        if (backPressed) {
            if (websites > 0) {
                websites--;
            }
        }

        // At websites 2 the left header action and the back key already return to the article, so
        // the web back button enables only at 3 or more. Example: article 1, first link 2, second
        // link 3.
        if (websites <= 2) {
            binding.headerView.binding.webBackButton.setAlpha(0.5f);
            binding.headerView.binding.webBackButton.setEnabled(false);
        } else {
            binding.headerView.binding.webBackButton.setAlpha(1f);
            binding.headerView.binding.webBackButton.setEnabled(true);
        }

        // The top entry is 0 for a new page, or the saved offset after going back.
        if (scrollPositions.size() > 0) {
            Log.e("pageCommitVisible", "scroll to pos: " + scrollPositions.get(scrollPositions.size() - 1));
            binding.scrollView.scrollTo(0, scrollPositions.get(scrollPositions.size() - 1));
        }

        // Cleared last, so every check above still sees how this navigation started.
        backPressed = false;
        forwardPressed = false;
        loading = false;
    }

    /**
     * Callable from page scripts as MyApp.resize and from pageCommitVisible. Bridge calls arrive
     * off the UI thread, hence runOnUiThread; the web view is set to the screen width in pixels
     * and the given height.
     */
    @JavascriptInterface
    public void resize(final int height) {
        getActivity().runOnUiThread(() -> {
            Log.e("rezise", "to pos: " + height);
            binding.html.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, height));
            binding.html.requestLayout();
        });
    }

    /**
     * For a non-HTML target, starts a chooser so another app can open the URL, then returns false.
     */
    private boolean isWebsite(String url, boolean website) {
        if (website) {
            return true;
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(intent, "Choose an Application:"));
            return false;
        }
    }

    /**
     * Returns true if the url returns with a text/html Content-Type. It may make a network call,
     * so it is called off the main thread.
     */
    public boolean isHtmlPage(final String url) {

        try {
            // The extension is tried first with no network access; page.html maps to text/html and
            // returns at once. Any other guess falls through to the header check instead of
            // returning false.
            if (URLConnection.guessContentTypeFromName(url) != null) {
                if (URLConnection.guessContentTypeFromName(url).equals("text/html")) {
                    return true;
                }
            }
            try {
                //cant get MIME type from file name, try different method
                URL u = new URL(url);
                // Reads the Content-Type header with 2-second connect and read timeouts; contains
                // rather than equals accepts values such as text/html; charset=UTF-8. A missing
                // header, timeout or bad URL ends in false, which sends the link to another app.
                URLConnection c = u.openConnection();
                c.setConnectTimeout(2000);
                c.setReadTimeout(2000);
                return c.getContentType().contains("text/html");
            } catch (Exception e) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Listener for mark as read click
     */
    private View.OnClickListener markAsReadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When logged in, the flag is flipped and the screen closed, and onPause saves it;
            // when logged out, a dialog offers the login screen.
            if (accountHelper.isLoggedIn()) {
                completed = !completed; //invert
                getActivity().onBackPressed();
            } else {
                Utils.showDialog(context, context.getString(R.string.alert), context.getString(R.string.login_for_mark_as_read), context.getString(R.string.ok), (dialog, which) -> {
                    startActivity((new Intent(context, LoginActivity.class)));
                }, null, null);
            }
        }
    };

    /**
     * Height of the article web view before any linked page opened; 0 until it is first saved.
     */
    int webViewHeight = 0;

    /**
     * Listener for scroll
     */
    private NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int x, int y, int ox, int oy) {

            // Uses the flipper's bottom edge in screen pixels. Strictly between 510 and 1050, each
            // scroll event moves alpha by 0.02, up on upward scrolls and down on downward ones,
            // held within 0 to 1. At 1050 or more it is fully shown, below 510 fully hidden, and
            // at exactly 510 unchanged. Example: alpha 1 after ten downward events in that band is
            // about 0.8.
            int[] flipperPos = new int[2];
            binding.simpleViewFlipper.getLocationOnScreen(flipperPos);
            int flipperBottom = flipperPos[1] += binding.simpleViewFlipper.getHeight();

            if (510 < flipperBottom && flipperBottom < 1050) {
                if (y < oy) { //scroll up
                    if (binding.simpleViewFlipper.getAlpha() < 1) {
                        binding.simpleViewFlipper.setAlpha((float) (binding.simpleViewFlipper.getAlpha() + 0.02));
                    } else {
                        binding.simpleViewFlipper.setAlpha(1);
                    }
                } else if (y > oy) { //scroll down
                    if (binding.simpleViewFlipper.getAlpha() > 0) {
                        binding.simpleViewFlipper.setAlpha((float) (binding.simpleViewFlipper.getAlpha() - 0.02));
                    } else {
                        binding.simpleViewFlipper.setAlpha(0);
                    }
                }
            } else if (flipperBottom > 950) {
                binding.simpleViewFlipper.setAlpha(1);
            } else if (flipperBottom < 510) {
                binding.simpleViewFlipper.setAlpha(0);
            }

            // At the very top the image is always fully shown, whatever the logic above set.
            if (!v.canScrollVertically(-1)) { // top
                binding.simpleViewFlipper.setAlpha(1);
            }
        }
    };

    /**
     * Client for the video player: its links go through OverrideUrlLoading and load in the player
     * view, and its page start and commit also move the shared counter and scroll stack.
     */
    private WebViewClient playerviewWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return OverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return OverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageStarted(url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            pageCommitVisible(view);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    /**
     * Listener for full screen video
     */
    private VideoEnabledWebChromeClient.ToggledFullscreenCallback toggledFullscreenCallback = new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
        @SuppressLint("NewApi")
        @Override
        public void toggledFullscreen(boolean fullscreen) {
            // Entering full screen unlocks orientation, adds the full-screen and keep-screen-on
            // window flags, shows the video layout and hides the activity's navigation view.
            // Leaving locks portrait and reverses each step; both paths need the host activity to
            // have a view with id navigation.
            if (fullscreen) {
                int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                layoutParams.flags |= flags;
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getActivity().getWindow().setAttributes(layoutParams);
                binding.videoLayout.setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.navigation).setVisibility(View.GONE);
            } else {
                int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                layoutParams.flags &= ~flags;
                layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getActivity().getWindow().setAttributes(layoutParams);
                binding.videoLayout.setVisibility(View.GONE);
                getActivity().findViewById(R.id.navigation).setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Writes the HTML to id.html in the app's private files directory, replacing any earlier copy,
     * and returns a File for that same path. If writing fails, the error is only printed and the
     * path is still returned.
     */
    private File saveHtmlFile(String html) {
        File file = new File(context.getFilesDir(), id + ".html");
        try
        {
            FileOutputStream outputStream = context.openFileOutput(id + ".html", Context.MODE_PRIVATE);
            outputStream.write(html.getBytes());
            outputStream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return file;
    }
}
