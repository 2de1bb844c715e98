/*
 * Tests for the favourites tab. starDailyChecks() saves a Favourite for "Daily checks" on the
 * server for the current user, and count() reads how many favourites that user has there. The
 * cases are opening and unstarring a favourite, a pinned favourite still shown when
 * failOnServer("Favourite") is in place, and a guest asked to sign in.
 */
package uk.co.valleno.driverHandbook.tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Test;

import java.util.List;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.Screens;
import uk.co.valleno.driverHandbook.model.ContentItem;
import uk.co.valleno.driverHandbook.model.Favourite;
import uk.co.valleno.driverHandbook.modules.auth.LoginActivity;
import uk.co.valleno.driverHandbook.modules.onboarding.LaunchScreenActivity;
import uk.co.valleno.driverHandbook.utils.UtilsTest;

public class FavouritesTabTest extends TabsTest {

    @Test
    public void favouritesOpenAndUnstar() throws Exception {
        signIn();
        starDailyChecks();
        launch(new Intent());
        String none = main.getString(R.string.login_no_favorites_text);

        assertEquals(List.of("Favourites", "Daily checks"), tab(R.id.navigation_favourites, "favouritesTag", "Daily checks"));
        row("favouritesTag", "Daily checks").performClick();
        // The opened favourite shows as a Handbook screen. Its right_button unstars it, and the
        // test waits until the server count reaches 0.
        assertEquals(List.of("Handbook", "Daily checks"), shows(null, "Start checks").subList(0, 2));
        view(null).findViewById(R.id.right_button).performClick();
        Screens.waitFor("the favourite deleted", 15000, () -> count() == 0);
        main.onBackPressed();
        // After Back, the tab shows login_no_favorites_text in place of the row.
        assertEquals(List.of("Favourites", "Favourites", none), shows("favouritesTag", none));
    }

    @Test
    public void pinnedFavouritesStayWhenTheServerFails() throws Exception {
        signIn();
        Favourite favourite = starDailyChecks();
        // As an earlier visit to the tab left it.
        favourite.pin("FavouritesData");
        UtilsTest.failOnServer("Favourite");
        launch(new Intent());

        // The tab must show the row from the pin alone.
        assertEquals(List.of("Favourites", "Daily checks"), tab(R.id.navigation_favourites, "favouritesTag", "Daily checks"));
    }

    /** A favourite the user starred earlier, on the server. */
    static Favourite starDailyChecks() throws ParseException {
        Favourite favourite = new Favourite();
        favourite.setUser(ParseUser.getCurrentUser());
        // getFirst() throws if no ContentItem has the title "Daily checks".
        favourite.setContentItem(ParseQuery.getQuery(ContentItem.class).whereEqualTo("title", "Daily checks").getFirst());
        favourite.save();
        return favourite;
    }

    /** The user's favourites on the server. */
    static int count() {
        try {
            return ParseQuery.getQuery(Favourite.class).whereEqualTo("user", ParseUser.getCurrentUser()).count();
        } catch (ParseException e) {
            // The checked ParseException is rethrown as an AssertionError, so count() can be used
            // inside a waitFor condition.
            throw new AssertionError(e);
        }
    }

    @Test
    public void guestIsAskedToSignIn() {
        // Marking onboarding as seen and storing a vehicle type sends the launcher start to
        // sign-in.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("onboarding_seen", true).putInt("vehicleTypeIndex", 1).commit();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, LaunchScreenActivity.class);
        Activity login = Screens.next(Screens.start(LaunchScreenActivity.class, launcher), 20000);
        assertEquals(LoginActivity.class, login.getClass());
        // Skip, and go on without signing in.
        login.findViewById(R.id.skip).performClick();
        // The positive button confirms the skip warning. After later(500), the activity sign-in
        // started is started as the main screen.
        Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        later(500);
        start(shadowOf(login).getNextStartedActivity());

        // A guest on the favourites tab gets login_for_favorites_message.
        assertEquals(List.of("Favourites", "Favourites", main.getString(R.string.login_for_favorites_message)),
                tab(R.id.navigation_favourites, "favouritesTag", "Favourites"));
    }
}
