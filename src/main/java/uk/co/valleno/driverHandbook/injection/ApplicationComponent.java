/*
 * Declares the application-wide Dagger component. Dagger builds an implementation that wires
 * ApplicationModule's bindings and exposes one members-injection method for each listed type.
 * Activities, fragments, adapters, view models and the application object are created outside the
 * graph. Each one passes itself to the matching inject overload so its @Inject members are filled
 * from the shared graph.
 */
package uk.co.valleno.driverHandbook.injection;

import dagger.Component;

import javax.inject.Singleton;

import uk.co.valleno.driverHandbook.AtohActivity;
import uk.co.valleno.driverHandbook.BaseActivity;
import uk.co.valleno.driverHandbook.BaseFragment;
import uk.co.valleno.driverHandbook.TheDistanceApplication;
import uk.co.valleno.driverHandbook.modules.account.AccountFragment;
import uk.co.valleno.driverHandbook.modules.account.AccountViewModel;
import uk.co.valleno.driverHandbook.modules.account.SettingsActivity;
import uk.co.valleno.driverHandbook.modules.articles.ArticleFragment;
import uk.co.valleno.driverHandbook.modules.articles.ArticleViewModel;
import uk.co.valleno.driverHandbook.modules.articles.ArticlesAdapter;
import uk.co.valleno.driverHandbook.modules.articles.ArticlesFragment;
import uk.co.valleno.driverHandbook.modules.auth.LoginActivity;
import uk.co.valleno.driverHandbook.modules.auth.RegistrationActivity;
import uk.co.valleno.driverHandbook.modules.favorites.FavoritesAdapter;
import uk.co.valleno.driverHandbook.modules.favorites.FavoritesFragment;
import uk.co.valleno.driverHandbook.modules.handbook.HandbookFragment;
import uk.co.valleno.driverHandbook.modules.handbook.HandbookViewModel;
import uk.co.valleno.driverHandbook.modules.handbook.ListingAdapter;
import uk.co.valleno.driverHandbook.modules.handbook.ListingFragment;
import uk.co.valleno.driverHandbook.modules.main.MainActivity;
import uk.co.valleno.driverHandbook.modules.notifications.NotificationsAdapter;
import uk.co.valleno.driverHandbook.modules.notifications.NotificationsFragment;
import uk.co.valleno.driverHandbook.modules.onboarding.LaunchScreenActivity;
import uk.co.valleno.driverHandbook.modules.onboarding.OnBoardingActivity;
import uk.co.valleno.driverHandbook.modules.search.SearchViewModel;
import uk.co.valleno.driverHandbook.modules.vehicle.selection.VehicleSelectionActivity;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    /**
     * Members injection works on the declared parameter type. A subclass instance passed here gets
     * only the members declared in BaseActivity and its supertypes. A subclass whose own fields
     * need injecting needs its own overload, as MainActivity has.
     */
    void inject(BaseActivity baseActivity);

    void inject(AtohActivity atohActivity);

    /**
     * As with BaseActivity, a fragment subclass passed here gets only the injectable members
     * declared in BaseFragment and its supertypes.
     */
    void inject(BaseFragment baseFragment);

    void inject(TheDistanceApplication theDistanceApplication);


    // Account
    void inject(AccountFragment accountFragment);

    void inject(AccountViewModel accountViewModel);

    void inject(SettingsActivity settingsActivity);

    // Articles
    void inject(ArticleFragment articleFragment);

    void inject(ArticleViewModel articleViewModel);

    void inject(ArticlesAdapter articlesAdapter);

    void inject(ArticlesFragment articlesFragment);

    // Auth
    void inject(LoginActivity loginActivity);

    void inject(RegistrationActivity registrationActivity);

    // Favorites
    void inject(FavoritesAdapter favoritesAdapter);

    void inject(FavoritesFragment favoritesFragment);

    // Handbook
    void inject(HandbookFragment handbookFragment);

    void inject(HandbookViewModel handbookViewModel);

    void inject(ListingAdapter listingAdapter);

    void inject(ListingFragment listingFragment);

    // Main
    void inject(MainActivity mainActivity);

    // Notifications
    void inject(NotificationsAdapter notificationsAdapter);

    void inject(NotificationsFragment notificationsFragment);

    // Onboarding
    void inject(LaunchScreenActivity launchScreenActivity);

    void inject(OnBoardingActivity onBoardingActivity);

    // Search
    void inject(SearchViewModel searchViewModel);

    // Vehicle selection
    void inject(VehicleSelectionActivity vehicleSelectionActivity);
}
