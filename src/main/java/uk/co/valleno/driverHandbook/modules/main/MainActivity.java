/*
 * Hosts the app's main screens in one frame under a bottom navigation bar, starting on the
 * handbook and swapping fragments as tabs are chosen. Each tab selection replaces the frame's
 * content, pushes the change onto the back stack and sets which tabs can be tapped. Notification
 * intents either show a dialog or, when the bar is on index 3, open the linked article on top;
 * onNewIntent stores each new intent so that onResume reads it. A billing listener logs the user
 * out and returns to login when a billing update fails or is cancelled.
 */
package uk.co.valleno.driverHandbook.modules.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.parse.ParseException;
import com.parse.ParseUser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import uk.co.valleno.driverHandbook.AtohActivity;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.billing.BillingManager;
import uk.co.valleno.driverHandbook.databinding.ActivityMainBinding;
import uk.co.valleno.driverHandbook.model.UserDetails;
import uk.co.valleno.driverHandbook.model.VehicleType;
import uk.co.valleno.driverHandbook.modules.account.AccountFragment;
import uk.co.valleno.driverHandbook.modules.articles.ArticleFragment;
import uk.co.valleno.driverHandbook.modules.articles.ArticlesFragment;
import uk.co.valleno.driverHandbook.modules.auth.LoginActivity;
import uk.co.valleno.driverHandbook.modules.favorites.FavoritesFragment;
import uk.co.valleno.driverHandbook.modules.handbook.HandbookFragment;
import uk.co.valleno.driverHandbook.modules.notifications.NotificationsFragment;
import uk.co.valleno.driverHandbook.notifications.InternalNotification;
import uk.co.valleno.driverHandbook.utils.FavouritesManager;
import uk.co.valleno.driverHandbook.utils.NotificationsManager;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;
import uk.co.valleno.driverHandbook.utils.Utils;

public class MainActivity extends AtohActivity {

    @Inject
    PreferencesManager preferencesManager;
    @Inject
    FavouritesManager favouritesManager;
    @Inject
    BillingManager billingManager;
    ActivityMainBinding binding;

    /**
     * Static, so these outlive any one instance of this activity and can be read by other classes
     * without a reference to it.
     */
    public static List<VehicleType> userVehicleTypes = new ArrayList<>();
    public static VehicleType currentVehicleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this);
        // Portrait is locked here and set again on every tab change and on Back.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getAppComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        binding.navigation.enableAnimation(false);
        binding.navigation.enableItemShiftingMode(false);
        binding.navigation.enableShiftingMode(false);
        binding.navigation.setTextVisibility(true);
        binding.navigation.setTypeface(Utils.regularTypeface);

        binding.navigation.setOnNavigationItemSelectedListener(item -> {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Entering and exiting have no animation; only popping the back stack fades both
            // fragments out.
            transaction.setCustomAnimations(0, 0, android.R.anim.fade_out, android.R.anim.fade_out);
            // Tab 1 is made unclickable only while favourites is shown.
            toggleTabEnabled(1, true);
            switch (item.getItemId()) {
                case R.id.navigation_account:
                    // Tab 0 is unclickable only while the handbook is shown; every other case
                    // turns it back on.
                    toggleTabEnabled(0, true);
                    AccountFragment accountFragment = AccountFragment.newInstance();
                    transaction.replace(R.id.frame_layout, accountFragment, "accountTag");
                    break;
                case R.id.navigation_favourites:
                    toggleTabEnabled(0, true);
                    toggleTabEnabled(1, false);
                    FavoritesFragment favoritesFragment = FavoritesFragment.newInstance();
                    transaction.replace(R.id.frame_layout, favoritesFragment, "favouritesTag");
                    break;
                case R.id.navigation_handbook:
                    toggleTabEnabled(0, false);
                    // An existing handbook fragment under "handbookTag" is reused so its state is
                    // kept; every other tab builds a new fragment each time.
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("handbookTag");
                    if (fragment == null) {
                        fragment = HandbookFragment.newInstance();
                    }
                    transaction.replace(R.id.frame_layout, fragment, "handbookTag");
                    break;
                case R.id.navigation_articles:
                    toggleTabEnabled(0, true);
                    ArticlesFragment articlesFragment = ArticlesFragment.newInstance();
                    transaction.replace(R.id.frame_layout, articlesFragment, "articlesTag");
                    break;
                case R.id.navigation_notifications:
                    toggleTabEnabled(0, true);
                    NotificationsFragment notificationsFragment = NotificationsFragment.newInstance();
                    transaction.replace(R.id.frame_layout, notificationsFragment, "notificationsTag");
                    break;
            }
            // Every switch goes on the back stack, so Back steps through earlier tabs before
            // leaving. commitAllowingStateLoss lets a switch go through even after the activity
            // has saved its state.
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
            return true;
        });

        // Tagged "handbookTag" so the handbook tab can find and reuse it. It is not on the back
        // stack, so Back from it leaves the app; a restored activity keeps its restored fragments.
        if (savedInstanceState == null) {
            Fragment fragment = HandbookFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout, fragment, "handbookTag");
            transaction.commit();
        }

        // A launch carrying "showNotificationModal" set to true asks the user first instead of
        // opening any notification directly.
        if (getIntent() != null && getIntent().getExtras() != null) {
            boolean showAlert = getIntent().getExtras().getBoolean("showNotificationModal", false);
            if (showAlert) {
                // Choosing Show moves the bar to index 3, the same index onResume treats as the
                // notifications tab.
                Utils.showDialog(this, "New Notification", "You have new notifications", "Show", (dialogInterface, i) -> binding.navigation.setCurrentItem(3), "Dismiss", null);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("fragPos", binding.navigation.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    public void toggleTabEnabled(int position, boolean isEnabled) {
        // position indexes the bar's items; setClickable only stops taps on that one item view.
        binding.navigation.getBottomNavigationItemView(position).setClickable(isEnabled);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets onResume, which runs after onNewIntent, see the latest
        // notification extras instead of the original launch intent.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Acts only when the intent holds a "data" extra. The extra is removed at the end, so the
        // same notification is not handled again on the next resume.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().get("data") != null) {
            // Away from index 3 the user only gets a dialog; the article opens on a later resume
            // once that tab is current and the extra is still present.
            if (binding.navigation.getCurrentItem() != 3) {
                Utils.showDialog(this, "New Notification", "You have new notifications", "Show", (dialogInterface, i) -> binding.navigation.setCurrentItem(3), "Dismiss", null);
            } else {
                // The extra is unwrapped with Parceler and cast to InternalNotification, so it
                // must have been wrapped from one.
                InternalNotification notification = Parcels.unwrap((Parcelable) getIntent().getExtras().get("data"));

                ArticleFragment articleFragment = (ArticleFragment) getSupportFragmentManager().findFragmentByTag("NotificationArticle");
                if (articleFragment != null) {
                    // commitNow removes any earlier notification article at once, so just one
                    // "NotificationArticle" exists before the new one is added.
                    getSupportFragmentManager().beginTransaction().remove(articleFragment).commitNow();
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right);
                articleFragment = ArticleFragment.newInstance();
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                // A URL found in the alert text takes priority and the article gets the
                // notification id and URL. Failing that, an item id makes it get the whole
                // notification. With neither, nothing is opened.
                String notificationUrl = NotificationsManager.findUrl(notification.alert);
                if (notificationUrl != null) {
                    bundle.putString("NotificationId", notification.getId());
                    bundle.putString("NotificationUrl", notificationUrl);
                    articleFragment.setArguments(bundle);
                    // add rather than replace puts the article over the notifications screen, and
                    // the back stack entry lets Back remove it.
                    transaction.add(R.id.frame_layout, articleFragment, "NotificationArticle").commit();
                } else if (notification.getItemId() != null) {
                    bundle.putParcelable("data", Parcels.wrap(notification));
                    articleFragment.setArguments(bundle);
                    transaction.add(R.id.frame_layout, articleFragment, "NotificationArticle").commit();
                }
            }
            getIntent().removeExtra("data");
        }
    }

    private void checkOrganisation(ParseUser user, ParseException e) {
        // Only proceed when there is no exception (i.e. valid user)
        if(e == null) {
            UserDetails userDetails = (UserDetails) user.get("userDetails");
            if(userDetails != null && userDetails.getOrganisation() == null) {
                // Check for subscription
                WeakReference weakActivity = new WeakReference<>(this);
                billingManager.connect(weakActivity, billingManagerListener);
            }
        }
    }

    /**
     * A failed update and a cancel do the same thing: log out in the background, close the billing
     * connection and open login. A successful update does nothing.
     */
    private BillingManager.BillingManagerListener billingManagerListener = new BillingManager.BillingManagerListener() {
        @Override
        public void disconnected() {
            // On disconnect the connection is ended without logging the user out.
            billingManager.endConnection();
        }

        @Override
        public void billlingUpdate(boolean success) {
            if(!success) {
                // Log out
                if (ParseUser.getCurrentUser() != null) {
                    ParseUser.logOutInBackground();
                }

                // Kill connection
                billingManager.endConnection();

                // Return to login screen
                Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK clears this task's activities, so Back from
                // login cannot reach this screen.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MainActivity.this.startActivity(loginIntent);
            }
        }

        @Override
        public void cancelled() {
            // Log out
            if (ParseUser.getCurrentUser() != null) {
                ParseUser.logOutInBackground();
            }

            // Kill connection
            billingManager.endConnection();

            // Return to login screen
            Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            MainActivity.this.startActivity(loginIntent);
        }
    };

    @Override
    public void onBackPressed() {
        // Portrait is set again before the back stack pops, matching the lock applied on each tab
        // change.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onBackPressed();
    }
}
