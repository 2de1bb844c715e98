/*
 * Drives the main screen's account tab against the Parse server. The helpers register and sign in
 * a user, choose the vehicle through the "vehicleTypeIndex" preference, open the tab and wait for
 * a given text, and read the next intent a click starts, skipping permission requests. Each test
 * then checks the texts shown and where each button leads; the log-out test also checks what gets
 * cleared.
 */
package uk.co.valleno.driverHandbook.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import uk.co.valleno.driverHandbook.AppTest;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.Screens;
import uk.co.valleno.driverHandbook.model.UserProgress;
import uk.co.valleno.driverHandbook.model.VehicleType;
import uk.co.valleno.driverHandbook.modules.account.PasswordActivity;
import uk.co.valleno.driverHandbook.modules.account.SettingsActivity;
import uk.co.valleno.driverHandbook.modules.auth.LoginActivity;
import uk.co.valleno.driverHandbook.modules.main.MainActivity;
import uk.co.valleno.driverHandbook.modules.vehicle.selection.VehicleSelectionActivity;

/** The account tab: a signed-in user's details and actions, a guest's warning panel, log out. */
public class AccountTest extends AppTest {

    /** Registers a user of the seed's organisation (code 1234) and signs him in. */
    public static String register() throws Exception {
        // A new licence on every call means repeated runs do not reuse an account.
        String licence = Screens.newLicence();
        Screens.register(licence, "1234");
        // Logging in makes this the current user, which later ParseUser.getCurrentUser calls and
        // the launched screens rely on.
        ParseUser.logIn(licence, Screens.PASSWORD);
        return licence;
    }

    /** Opens the account tab of the main screen and returns its view. */
    static View accountTab(Activity main, String shown) {
        main.findViewById(R.id.navigation_account).performClick();
        // A one-element array lets the waiting lambda pass the found view back out.
        View[] tab = new View[1];
        Screens.waitFor("the account tab showing " + shown, 15000, () -> {
            androidx.fragment.app.Fragment f = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("accountTag");
            // Waiting for the text, not just the view, covers data that reaches the tab after it
            // is created.
            return f != null && (tab[0] = f.getView()) != null && Screens.texts(tab[0]).contains(shown);
        });
        return tab[0];
    }

    /** The next activity intent started, passing over the driving check's permission requests. */
    static Intent nextStarted(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /** Clicks a view and returns the intent the click started. */
    static Intent click(Activity activity, View view) {
        view.performClick();
        // Idling runs the work the click posted, so any activity it starts is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted(activity);
    }

    private static void setVehicle(int orderIndex) {
        // commit writes synchronously, so the index is stored before the screen reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("vehicleTypeIndex", orderIndex).commit();
    }

    @Test
    public void signedInUserSeesDetailsProgressAndActions() throws Exception {
        String licence = register();
        // The chosen vehicle is the van, one of whose four items the user has completed.
        setVehicle(2);
        // include fetches the sections and their content items in the same query, so the get(0)
        // calls below need no further fetch.
        VehicleType van = ParseQuery.getQuery(VehicleType.class).whereEqualTo("orderIndex", 2)
                .include("sections.contentItems").getFirst();
        UserProgress done = new UserProgress();
        done.setUser(ParseUser.getCurrentUser());
        done.setContentItem(van.getSections().get(0).getContentItems().get(0));
        done.setCompleted(true);
        // One of the van's four items is completed, so the progress shown is 1 / 4 = 25%.
        done.save();

        Activity main = Screens.launch();
        View tab = accountTab(main, "Transport");
        // Progress is waited for separately because it may arrive after the "Transport" text the
        // tab wait already saw.
        Screens.waitFor("the van's progress", 10000, () -> Screens.texts(tab).contains("25%"));
        List<String> texts = Screens.texts(tab);
        assertTrue(texts.toString(), texts.containsAll(List.of(licence, "Ann", "Driver",
                "Example Haulage Ltd", "Transport", "Change password", "Change vehicle", "Log out")));
        assertFalse(texts.contains("You are not logged in"));

        assertEquals(PasswordActivity.class.getName(), click(main, tab.findViewById(R.id.change_password)).getComponent().getClassName());
        assertEquals(VehicleSelectionActivity.class.getName(), click(main, tab.findViewById(R.id.change_vehicle)).getComponent().getClassName());
        // The help and privacy links are checked by the URL in the intent's data, not by a
        // component.
        assertEquals(main.getString(R.string.help_url), click(main, tab.findViewById(R.id.need_help)).getDataString());
        assertEquals(main.getString(R.string.privacy_policy_url), click(main, tab.findViewById(R.id.privacy_policy)).getDataString());
        assertEquals(SettingsActivity.class.getName(), click(main, tab.findViewById(R.id.right_button)).getComponent().getClassName());
    }

    @Test
    public void guestSeesWarningPanel() {
        setVehicle(1);
        // The intent LoginActivity's skip builds for a guest with a chosen vehicle.
        Activity main = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View tab = accountTab(main, "You are not logged in");
        List<String> texts = Screens.texts(tab);
        assertTrue(texts.toString(), texts.containsAll(List.of("Log in or register", "Change vehicle", "Need help?", "Privacy policy")));
        // A guest gets no log-out button.
        assertFalse(texts.contains("Log out"));

        assertEquals(LoginActivity.class.getName(), click(main, tab.findViewById(R.id.warning_login_register)).getComponent().getClassName());
        assertEquals(VehicleSelectionActivity.class.getName(), click(main, tab.findViewById(R.id.warning_change_vehicle)).getComponent().getClassName());
    }

    @Test
    public void logOutClearsStateAndOpensSignIn() throws Exception {
        register();
        setVehicle(1);
        Activity main = Screens.launch();
        View tab = accountTab(main, "Transport");
        View logOut = tab.findViewById(R.id.log_out);
        logOut.performClick();
        // The button turns into its loading state at once.
        assertFalse(logOut.isEnabled());

        Intent[] started = new Intent[1];
        Screens.waitFor("the sign-in screen", 15000, () -> {
            // Moving the looper's clock on each round lets delayed posts from the log-out run.
            Screens.later(100);
            return (started[0] = nextStarted(main)) != null;
        });
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        // CLEAR_TASK means Back cannot return to the main screen.
        assertTrue((started[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(ParseUser.getCurrentUser());
        assertNull(MainActivity.userVehicleTypes);
        // Reads -1 as the default, so a result of 0 shows the index was written as 0, not removed.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(main).getInt("vehicleTypeIndex", -1));
        // The button leaves its loading state once log-out finishes.
        assertTrue(logOut.isEnabled());
    }
}
