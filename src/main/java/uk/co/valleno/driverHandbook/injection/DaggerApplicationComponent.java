/*
 * Builds the object graph that hands shared services to the app's activities, fragments, adapters
 * and view models. A Builder takes the one required ApplicationModule, and the constructor wires a
 * chain of cached providers from that module. Each public inject overload then copies the matching
 * services into the target's fields. Every provider is wrapped so its object is created on first
 * request and reused afterwards, so all targets injected by one component share the same
 * analytics, preferences, managers and helpers. Nothing is created until an inject call first asks
 * for it.
 */
package uk.co.valleno.driverHandbook.injection;

import android.content.SharedPreferences;
import android.location.LocationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.components.analytics.interfaces.AnalyticsTracker;
import uk.co.valleno.driverHandbook.AtohActivity;
import uk.co.valleno.driverHandbook.AtohActivity_MembersInjector;
import uk.co.valleno.driverHandbook.BaseActivity;
import uk.co.valleno.driverHandbook.BaseActivity_MembersInjector;
import uk.co.valleno.driverHandbook.BaseFragment;
import uk.co.valleno.driverHandbook.BaseFragment_MembersInjector;
import uk.co.valleno.driverHandbook.TheDistanceApplication;
import uk.co.valleno.driverHandbook.TheDistanceApplication_MembersInjector;
import uk.co.valleno.driverHandbook.billing.BillingManager;
import uk.co.valleno.driverHandbook.modules.account.AccountFragment;
import uk.co.valleno.driverHandbook.modules.account.AccountFragment_MembersInjector;
import uk.co.valleno.driverHandbook.modules.account.AccountViewModel;
import uk.co.valleno.driverHandbook.modules.account.AccountViewModel_MembersInjector;
import uk.co.valleno.driverHandbook.modules.account.SettingsActivity;
import uk.co.valleno.driverHandbook.modules.account.SettingsActivity_MembersInjector;
import uk.co.valleno.driverHandbook.modules.articles.ArticleFragment;
import uk.co.valleno.driverHandbook.modules.articles.ArticleFragment_MembersInjector;
import uk.co.valleno.driverHandbook.modules.articles.ArticleViewModel;
import uk.co.valleno.driverHandbook.modules.articles.ArticleViewModel_MembersInjector;
import uk.co.valleno.driverHandbook.modules.articles.ArticlesAdapter;
import uk.co.valleno.driverHandbook.modules.articles.ArticlesAdapter_MembersInjector;
import uk.co.valleno.driverHandbook.modules.articles.ArticlesFragment;
import uk.co.valleno.driverHandbook.modules.articles.ArticlesFragment_MembersInjector;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;
import uk.co.valleno.driverHandbook.modules.auth.LoginActivity;
import uk.co.valleno.driverHandbook.modules.auth.LoginActivity_MembersInjector;
import uk.co.valleno.driverHandbook.modules.auth.RegistrationActivity;
import uk.co.valleno.driverHandbook.modules.auth.RegistrationActivity_MembersInjector;
import uk.co.valleno.driverHandbook.modules.favorites.FavoritesAdapter;
import uk.co.valleno.driverHandbook.modules.favorites.FavoritesAdapter_MembersInjector;
import uk.co.valleno.driverHandbook.modules.favorites.FavoritesFragment;
import uk.co.valleno.driverHandbook.modules.favorites.FavoritesFragment_MembersInjector;
import uk.co.valleno.driverHandbook.modules.handbook.HandbookFragment;
import uk.co.valleno.driverHandbook.modules.handbook.HandbookFragment_MembersInjector;
import uk.co.valleno.driverHandbook.modules.handbook.HandbookViewModel;
import uk.co.valleno.driverHandbook.modules.handbook.HandbookViewModel_MembersInjector;
import uk.co.valleno.driverHandbook.modules.handbook.ListingAdapter;
import uk.co.valleno.driverHandbook.modules.handbook.ListingAdapter_MembersInjector;
import uk.co.valleno.driverHandbook.modules.handbook.ListingFragment;
import uk.co.valleno.driverHandbook.modules.handbook.ListingFragment_MembersInjector;
import uk.co.valleno.driverHandbook.modules.main.MainActivity;
import uk.co.valleno.driverHandbook.modules.main.MainActivity_MembersInjector;
import uk.co.valleno.driverHandbook.modules.notifications.NotificationsAdapter;
import uk.co.valleno.driverHandbook.modules.notifications.NotificationsAdapter_MembersInjector;
import uk.co.valleno.driverHandbook.modules.notifications.NotificationsFragment;
import uk.co.valleno.driverHandbook.modules.notifications.NotificationsFragment_MembersInjector;
import uk.co.valleno.driverHandbook.modules.onboarding.LaunchScreenActivity;
import uk.co.valleno.driverHandbook.modules.onboarding.LaunchScreenActivity_MembersInjector;
import uk.co.valleno.driverHandbook.modules.onboarding.OnBoardingActivity;
import uk.co.valleno.driverHandbook.modules.onboarding.OnBoardingActivity_MembersInjector;
import uk.co.valleno.driverHandbook.modules.search.SearchViewModel;
import uk.co.valleno.driverHandbook.modules.search.SearchViewModel_MembersInjector;
import uk.co.valleno.driverHandbook.modules.vehicle.selection.VehicleSelectionActivity;
import uk.co.valleno.driverHandbook.modules.vehicle.selection.VehicleSelectionActivity_MembersInjector;
import uk.co.valleno.driverHandbook.utils.FavouritesManager;
import uk.co.valleno.driverHandbook.utils.NotificationsManager;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;

/**
 * Implements ApplicationComponent by holding one provider per service. The eleven provider fields
 * are set once in initialize and never reassigned, so one instance of this class means one set of
 * shared service objects.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Root of most other providers: eight of the remaining ten factories take it as input, so it has
   * to be assigned first.
   */
  private Provider<TheDistanceApplication> provideAppContextProvider;

  private Provider<AnalyticsTracker> provideTrackerProvider;

  /**
   * Analytics depends on both the app context and the tracker. It is the service passed to the
   * BaseActivity or BaseFragment analytics injector in every activity and fragment helper below.
   */
  private Provider<Analytics> provideAnalyticsProvider;

  /**
   * Built from the module alone, with no other provider as input, so where it sits in initialize
   * does not matter.
   */
  private Provider<LocationManager> provideLocationManagerProvider;

  /**
   * Underlies PreferencesManager and, through it, FavouritesManager. It is also injected directly
   * into the application object and LoginActivity.
   */
  private Provider<SharedPreferences> providePreferencesProvider;

  private Provider<PreferencesManager> providePreferenceManagerProvider;

  private Provider<NotificationsManager> provideNotificationsManagerProvider;

  private Provider<FavouritesManager> provideFavouritesManagerProvider;

  private Provider<ProgressManager> provideProgressManagerProvider;

  private Provider<BillingManager> provideBillingManagerProvider;

  private Provider<AccountHelper> provideAccountHelperProvider;

  /**
   * Private so instances come only from Builder.build, which has already checked that a module is
   * present. All wiring happens in initialize before the component is returned.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating the component: call applicationModule(...) and then build() on the
   * result.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns each provider only after every provider it takes is already set. Each create call
   * reads the current field value, so moving the analytics assignment above the tracker
   * assignment, for example, would pass null in place of the tracker provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider caches the first result and returns it on each later get(), so each
    // module method runs at most once per component.
    this.provideAppContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideAppContextFactory.create(builder.applicationModule));

    // The tracker needs only the app context, so it can be wired before analytics, which consumes
    // it.
    this.provideTrackerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideTrackerFactory.create(builder.applicationModule, provideAppContextProvider));

    // Depends on the two providers above. The first request for analytics therefore also brings
    // the app context and the tracker into existence if they are not cached yet.
    this.provideAnalyticsProvider =
        DoubleCheck.provider(ApplicationModule_ProvideAnalyticsFactory.create(builder.applicationModule, provideAppContextProvider, provideTrackerProvider));

    this.provideLocationManagerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideLocationManagerFactory.create(builder.applicationModule));

    this.providePreferencesProvider =
        DoubleCheck.provider(ApplicationModule_ProvidePreferencesFactory.create(builder.applicationModule, provideAppContextProvider));

    // Takes the SharedPreferences provider rather than the app context, so it must come after the
    // preferences assignment.
    this.providePreferenceManagerProvider =
        DoubleCheck.provider(ApplicationModule_ProvidePreferenceManagerFactory.create(builder.applicationModule, providePreferencesProvider));

    this.provideNotificationsManagerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideNotificationsManagerFactory.create(builder.applicationModule, provideAppContextProvider));

    // Needs both the app context and the preference manager. A first request for favourites
    // therefore also forces SharedPreferences and the preference manager to exist, reusing them if
    // already cached.
    this.provideFavouritesManagerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideFavouritesManagerFactory.create(builder.applicationModule, provideAppContextProvider, providePreferenceManagerProvider));

    this.provideProgressManagerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideProgressManagerFactory.create(builder.applicationModule, provideAppContextProvider));

    this.provideBillingManagerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideBillingManagerFactory.create(builder.applicationModule, provideAppContextProvider));

    this.provideAccountHelperProvider =
        DoubleCheck.provider(ApplicationModule_ProvideAccountHelperFactory.create(builder.applicationModule, provideAppContextProvider));
  }

  /**
   * Each public inject overload only forwards to a private helper for that type. The helpers
   * return the instance, but the overloads discard it.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

  @Override
  public void inject(AtohActivity atohActivity) {
    injectAtohActivity(atohActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  /**
   * The application object receives only the raw SharedPreferences, not any of the managers built
   * on top of it.
   */
  @Override
  public void inject(TheDistanceApplication theDistanceApplication) {
    injectTheDistanceApplication(theDistanceApplication);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(LaunchScreenActivity launchScreenActivity) {
    injectLaunchScreenActivity(launchScreenActivity);
  }

  @Override
  public void inject(AccountFragment accountFragment) {
    injectAccountFragment(accountFragment);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(HandbookFragment handbookFragment) {
    injectHandbookFragment(handbookFragment);
  }

  @Override
  public void inject(HandbookViewModel handbookViewModel) {
    injectHandbookViewModel(handbookViewModel);
  }

  @Override
  public void inject(VehicleSelectionActivity vehicleSelectionActivity) {
    injectVehicleSelectionActivity(vehicleSelectionActivity);
  }

  @Override
  public void inject(ArticleViewModel articleViewModel) {
    injectArticleViewModel(articleViewModel);
  }

  @Override
  public void inject(FavoritesFragment favoritesFragment) {
    injectFavoritesFragment(favoritesFragment);
  }

  @Override
  public void inject(ListingAdapter listingAdapter) {
    injectListingAdapter(listingAdapter);
  }

  @Override
  public void inject(ArticlesAdapter articlesAdapter) {
    injectArticlesAdapter(articlesAdapter);
  }

  @Override
  public void inject(FavoritesAdapter favoritesAdapter) {
    injectFavoritesAdapter(favoritesAdapter);
  }

  @Override
  public void inject(SearchViewModel searchViewModel) {
    injectSearchViewModel(searchViewModel);
  }

  @Override
  public void inject(NotificationsFragment notificationsFragment) {
    injectNotificationsFragment(notificationsFragment);
  }

  @Override
  public void inject(ArticleFragment articleFragment) {
    injectArticleFragment(articleFragment);
  }

  @Override
  public void inject(NotificationsAdapter notificationsAdapter) {
    injectNotificationsAdapter(notificationsAdapter);
  }

  @Override
  public void inject(ListingFragment listingFragment) {
    injectListingFragment(listingFragment);
  }

  @Override
  public void inject(ArticlesFragment articlesFragment) {
    injectArticlesFragment(articlesFragment);
  }

  @Override
  public void inject(OnBoardingActivity onBoardingActivity) {
    injectOnBoardingActivity(onBoardingActivity);
  }

  @Override
  public void inject(AccountViewModel accountViewModel) {
    injectAccountViewModel(accountViewModel);
  }

  @Override
  public void inject(RegistrationActivity registrationActivity) {
    injectRegistrationActivity(registrationActivity);
  }

  /**
   * The get() here creates analytics on first use. Later calls reuse the cached object, so every
   * activity injected by this component receives the same Analytics instance.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  /**
   * Fills the analytics field through the BaseActivity injector before setting AtohActivity's own
   * location manager and preferences manager fields.
   */
  private AtohActivity injectAtohActivity(AtohActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    AtohActivity_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
    AtohActivity_MembersInjector.injectPreferencesManager(instance, providePreferenceManagerProvider.get());
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    SettingsActivity_MembersInjector.injectPreferencesManager(instance, providePreferenceManagerProvider.get());
    return instance;
  }

  private TheDistanceApplication injectTheDistanceApplication(TheDistanceApplication instance) {
    TheDistanceApplication_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * LoginActivity takes six services. SharedPreferences is fetched first, so when the favourites
   * call needs the preference manager, that manager is built from the already cached
   * SharedPreferences rather than creating a second one.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    LoginActivity_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
    LoginActivity_MembersInjector.injectNotificationsManager(instance, provideNotificationsManagerProvider.get());
    LoginActivity_MembersInjector.injectFavouritesManager(instance, provideFavouritesManagerProvider.get());
    LoginActivity_MembersInjector.injectProgressManager(instance, provideProgressManagerProvider.get());
    LoginActivity_MembersInjector.injectBillingManager(instance, provideBillingManagerProvider.get());
    return instance;
  }

  private LaunchScreenActivity injectLaunchScreenActivity(LaunchScreenActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    LaunchScreenActivity_MembersInjector.injectAccountHelper(instance, provideAccountHelperProvider.get());
    LaunchScreenActivity_MembersInjector.injectNotificationsManager(instance, provideNotificationsManagerProvider.get());
    LaunchScreenActivity_MembersInjector.injectPreferencesManager(instance, providePreferenceManagerProvider.get());
    return instance;
  }

  private AccountFragment injectAccountFragment(AccountFragment instance) {
    BaseFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    AccountFragment_MembersInjector.injectAccountHelper(instance, provideAccountHelperProvider.get());
    AccountFragment_MembersInjector.injectProgressManager(instance, provideProgressManagerProvider.get());
    AccountFragment_MembersInjector.injectPreferencesManager(instance, providePreferenceManagerProvider.get());
    AccountFragment_MembersInjector.injectNotificationsManager(instance, provideNotificationsManagerProvider.get());
    return instance;
  }

  /**
   * MainActivity receives the PreferencesManager twice: once through the AtohActivity injector and
   * once through its own. Because the provider is cached, both fields hold the same object.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    AtohActivity_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
    AtohActivity_MembersInjector.injectPreferencesManager(instance, providePreferenceManagerProvider.get());
    MainActivity_MembersInjector.injectPreferencesManager(instance, providePreferenceManagerProvider.get());
    MainActivity_MembersInjector.injectFavouritesManager(instance, provideFavouritesManagerProvider.get());
    MainActivity_MembersInjector.injectBillingManager(instance, provideBillingManagerProvider.get());
    return instance;
  }

  private HandbookFragment injectHandbookFragment(HandbookFragment instance) {
    BaseFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    HandbookFragment_MembersInjector.injectAccountHelper(instance, provideAccountHelperProvider.get());
    return instance;
  }

  /**
   * View models and adapters take no analytics, so their helpers begin directly with their own
   * services and make no BaseActivity or BaseFragment call.
   */
  private HandbookViewModel injectHandbookViewModel(HandbookViewModel instance) {
    HandbookViewModel_MembersInjector.injectPreferencesManager(instance, providePreferenceManagerProvider.get());
    HandbookViewModel_MembersInjector.injectProgressManager(instance, provideProgressManagerProvider.get());
    return instance;
  }

  private VehicleSelectionActivity injectVehicleSelectionActivity(VehicleSelectionActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    VehicleSelectionActivity_MembersInjector.injectPreferencesManager(instance, providePreferenceManagerProvider.get());
    VehicleSelectionActivity_MembersInjector.injectFavouritesManager(instance, provideFavouritesManagerProvider.get());
    return instance;
  }

  private ArticleViewModel injectArticleViewModel(ArticleViewModel instance) {
    ArticleViewModel_MembersInjector.injectFavouritesManager(instance, provideFavouritesManagerProvider.get());
    ArticleViewModel_MembersInjector.injectProgressManager(instance, provideProgressManagerProvider.get());
    return instance;
  }

  private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
    BaseFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    FavoritesFragment_MembersInjector.injectAccountHelper(instance, provideAccountHelperProvider.get());
    FavoritesFragment_MembersInjector.injectFavouritesManager(instance, provideFavouritesManagerProvider.get());
    FavoritesFragment_MembersInjector.injectProgressManager(instance, provideProgressManagerProvider.get());
    return instance;
  }

  private ListingAdapter injectListingAdapter(ListingAdapter instance) {
    ListingAdapter_MembersInjector.injectFavouritesManager(instance, provideFavouritesManagerProvider.get());
    ListingAdapter_MembersInjector.injectProgressManager(instance, provideProgressManagerProvider.get());
    return instance;
  }

  /**
   * Adapters get the same ProgressManager as every other target that takes one, since all of them
   * draw on one cached provider.
   */
  private ArticlesAdapter injectArticlesAdapter(ArticlesAdapter instance) {
    ArticlesAdapter_MembersInjector.injectProgressManager(instance, provideProgressManagerProvider.get());
    return instance;
  }

  private FavoritesAdapter injectFavoritesAdapter(FavoritesAdapter instance) {
    FavoritesAdapter_MembersInjector.injectProgressManager(instance, provideProgressManagerProvider.get());
    return instance;
  }

  private SearchViewModel injectSearchViewModel(SearchViewModel instance) {
    SearchViewModel_MembersInjector.injectPreferencesManager(instance, providePreferenceManagerProvider.get());
    return instance;
  }

  private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
    BaseFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    NotificationsFragment_MembersInjector.injectNotificationsManager(instance, provideNotificationsManagerProvider.get());
    return instance;
  }

  private ArticleFragment injectArticleFragment(ArticleFragment instance) {
    BaseFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    ArticleFragment_MembersInjector.injectAccountHelper(instance, provideAccountHelperProvider.get());
    ArticleFragment_MembersInjector.injectNotificationsManager(instance, provideNotificationsManagerProvider.get());
    return instance;
  }

  /**
   * Progress and notifications are independent providers, so the order of these two calls only
   * decides which one is created first on a cold start.
   */
  private NotificationsAdapter injectNotificationsAdapter(NotificationsAdapter instance) {
    NotificationsAdapter_MembersInjector.injectProgressManager(instance, provideProgressManagerProvider.get());
    NotificationsAdapter_MembersInjector.injectNotificationsManager(instance, provideNotificationsManagerProvider.get());
    return instance;
  }

  private ListingFragment injectListingFragment(ListingFragment instance) {
    BaseFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    ListingFragment_MembersInjector.injectAccountHelper(instance, provideAccountHelperProvider.get());
    ListingFragment_MembersInjector.injectProgressManager(instance, provideProgressManagerProvider.get());
    return instance;
  }

  private ArticlesFragment injectArticlesFragment(ArticlesFragment instance) {
    BaseFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    ArticlesFragment_MembersInjector.injectProgressManager(instance, provideProgressManagerProvider.get());
    return instance;
  }

  private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    OnBoardingActivity_MembersInjector.injectPreferencesManager(instance, providePreferenceManagerProvider.get());
    return instance;
  }

  /**
   * AccountViewModel takes four managers. By the time of the favourites call, the preference
   * manager already exists from the first line, so at most the favourites manager itself is newly
   * created.
   */
  private AccountViewModel injectAccountViewModel(AccountViewModel instance) {
    AccountViewModel_MembersInjector.injectPreferencesManager(instance, providePreferenceManagerProvider.get());
    AccountViewModel_MembersInjector.injectProgressManager(instance, provideProgressManagerProvider.get());
    AccountViewModel_MembersInjector.injectNotificationsManager(instance, provideNotificationsManagerProvider.get());
    AccountViewModel_MembersInjector.injectFavouritesManager(instance, provideFavouritesManagerProvider.get());
    return instance;
  }

  /**
   * RegistrationActivity takes billing and notifications but no preferences. Its billing manager
   * is the same instance MainActivity and LoginActivity receive from this component.
   */
  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    RegistrationActivity_MembersInjector.injectNotificationsManager(instance, provideNotificationsManagerProvider.get());
    RegistrationActivity_MembersInjector.injectBillingManager(instance, provideBillingManagerProvider.get());
    return instance;
  }

  /**
   * Collects the single ApplicationModule the component needs. The field stays null until
   * applicationModule(...) is called.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    /**
     * Private so callers go through DaggerApplicationComponent.builder().
     */
    private Builder() {
    }

    /**
     * Rejects a null module at once via checkNotNull. Calling this again replaces the earlier
     * module, and the last one set is what build uses.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Each call makes a new component with its own provider caches, so two builds give two
     * separate sets of services, even from the same module.
     */
    public ApplicationComponent build() {
      // Throws if applicationModule(...) was never called, instead of letting initialize pass a
      // null module into every factory.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(this);
    }
  }
}
