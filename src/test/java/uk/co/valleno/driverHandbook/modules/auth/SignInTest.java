/*
 * Tests for LoginActivity. signIn() fills the licence and password fields and taps sign in, and
 * signInRefused() builds the dialog texts expected when sign-in is refused. The cases are a
 * sign-in that fetches the user's favourites and progress and opens vehicle selection, a wrong
 * password, an empty password, no network, and skipping on as a guest.
 */
package uk.co.valleno.driverHandbook.modules.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.valleno.driverHandbook.Screens.PASSWORD;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import uk.co.valleno.driverHandbook.AppTest;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.Screens;
import uk.co.valleno.driverHandbook.model.ContentItem;
import uk.co.valleno.driverHandbook.model.Favourite;
import uk.co.valleno.driverHandbook.model.UserProgress;
import uk.co.valleno.driverHandbook.modules.main.MainActivity;
import uk.co.valleno.driverHandbook.modules.vehicle.selection.VehicleSelectionActivity;

public class SignInTest extends AppTest {

    private LoginActivity signIn(String licence, String password) {
        LoginActivity login = AuthSteps.signIn();
        AuthSteps.type(login, R.id.license, licence);
        AuthSteps.type(login, R.id.password, password);
        login.findViewById(R.id.sign_in).performClick();
        return login;
    }

    /**
     * Lists the title, the message and the "OK" button in the order the dialog helpers return
     * them, so the result can be compared with assertEquals.
     */
    private List<String> signInRefused() {
        Context app = RuntimeEnvironment.getApplication();
        return Arrays.asList(app.getString(R.string.user_details_error_title),
                app.getString(R.string.user_details_error_message), "OK");
    }

    @Test
    public void rightDetailsFetchFavouritesAndProgressThenOpenVehicleSelection() throws ParseException {
        String licence = Screens.newLicence();
        // The user is created on the server. It then logs in to save one Favourite and one
        // UserProgress for the first ContentItem, and logs out so the screen starts with no
        // current user.
        Screens.register(licence, "");
        // A favourite and a progress row of this user, for the sign-in to fetch.
        ParseUser.logIn(licence, PASSWORD);
        ContentItem item = ParseQuery.getQuery(ContentItem.class).getFirst();
        Favourite favourite = new Favourite();
        favourite.setUser(ParseUser.getCurrentUser());
        favourite.setContentItem(item);
        favourite.save();
        UserProgress progress = new UserProgress();
        progress.setUser(ParseUser.getCurrentUser());
        progress.setContentItem(item);
        progress.setCompleted(true);
        progress.save();
        ParseUser.logOut();
        // 1-register-installation is sent this id; Robolectric has no push token.
        assertEquals(36, ParseInstallation.getCurrentInstallation().getInstallationId().length());

        // Typed in lower case, the licence is expected to show as AuthSteps.shown(licence) and to
        // sign in as the generated username.
        LoginActivity login = signIn(licence.toLowerCase(), PASSWORD);
        assertEquals(AuthSteps.shown(licence), AuthSteps.text(login, R.id.license));

        assertEquals(VehicleSelectionActivity.class.getName(), AuthSteps.started(login));
        assertEquals(licence, ParseUser.getCurrentUser().getUsername());
        // Each list is expected to hold exactly 1 entry, matching the one Favourite and one
        // UserProgress saved above.
        Screens.waitFor("the favourites and progress", 20000,
                () -> login.favouritesManager.favouriteList.size() == 1
                        && login.progressManager.progressList.size() == 1);
    }

    @Test
    public void wrongPasswordShowsFailureThenDialog() throws ParseException {
        String licence = Screens.newLicence();
        Screens.register(licence, "");
        // The licence is registered, so only the password differs, and the server refuses it.
        LoginActivity login = signIn(licence, "Wrong" + PASSWORD);
        Button button = login.findViewById(R.id.sign_in);
        // The failure state is a ColorDrawable background in colorSecondaryDark on a disabled
        // button, with no dialog yet; dialogTexts() returns null.
        int failed = ContextCompat.getColor(login, R.color.colorSecondaryDark);

        Screens.waitFor("the failure state", 20000, () -> button.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) button.getBackground()).getColor() == failed);
        assertFalse(button.isEnabled());
        assertNull(Screens.dialogTexts());

        // The refusal dialog comes only after the failure state. The button's label then returns
        // to "Sign in" and no user is signed in.
        assertEquals(signInRefused(), AuthSteps.dialog());
        assertEquals("Sign in", button.getText().toString());
        assertNull(ParseUser.getCurrentUser());
    }

    @Test
    public void emptyPasswordShowsDialog() {
        signIn(Screens.newLicence(), "");
        // An empty password gives the same refusal texts as a wrong one, and they are read at once
        // with dialogTexts(), with no wait.
        assertEquals(signInRefused(), Screens.dialogTexts());
    }

    @Test
    public void noConnectionShowsInternetDialog() {
        Context app = RuntimeEnvironment.getApplication();
        // With the shadow ConnectivityManager's active network set to null, the app sees no
        // connection before sign-in is tried.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        signIn(Screens.newLicence(), PASSWORD);
        assertEquals(Arrays.asList(app.getString(R.string.internet_error_title),
                app.getString(R.string.internet_error_message), "OK"), Screens.dialogTexts());
    }

    @Test
    public void skipWarnsThenGoesOnAsGuestToTheChosenVehicle() {
        // Storing vehicleTypeIndex 2 acts as the vehicle chosen earlier. commit() writes it before
        // the sign-in screen opens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("vehicleTypeIndex", 2).commit();
        LoginActivity login = AuthSteps.signIn();
        login.findViewById(R.id.skip).performClick();
        assertEquals(Arrays.asList(login.getString(R.string.warning), login.getString(R.string.login_warning_text),
                "Cancel", login.getString(R.string.login_warning_positive_action)), Screens.dialogTexts());

        // Confirming the warning with the positive button starts MainActivity with no current
        // user.
        Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), AuthSteps.started(login));
        assertNull(ParseUser.getCurrentUser());
    }
}
