/*
 * Drives PasswordActivity against the Parse server with a freshly registered, signed-in user. The
 * helpers open the screen, type the current and new passwords and tap save, and wait for a dialog,
 * returning its texts before closing it. The tests check three things: a good change lets the user
 * sign in with the new password, a wrong current password leaves the old one working, and the
 * order in which bad input is reported.
 */
package uk.co.valleno.driverHandbook.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import uk.co.valleno.driverHandbook.AppTest;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.Screens;
import uk.co.valleno.driverHandbook.modules.account.PasswordActivity;

/** Change password: its checks in order, a wrong current password, and a saved new one. */
public class PasswordTest extends AppTest {

    /** The screen as the account tab's "Change password" opens it. */
    private static Activity open() {
        // Started with a plain intent; the current user set by AccountTest.register is what the
        // screen works with.
        return Screens.start(PasswordActivity.class, new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class));
    }

    /** Types both passwords and taps save. */
    private static void save(Activity screen, String current, String next) {
        ((EditText) screen.findViewById(R.id.current_password)).setText(current);
        ((EditText) screen.findViewById(R.id.verify_password)).setText(next);
        // The click only starts the save, so callers must wait for its result.
        screen.findViewById(R.id.save_password).performClick();
    }

    /** Waits for a dialog and returns its texts, after closing it with its button. */
    private static List<String> dialog() {
        // Each round moves the clock on by 100 ms, so the delayed posts that show the dialog can
        // run.
        Screens.waitFor("a dialog", 15000, () -> {
            Screens.later(100);
            return Screens.dialogTexts() != null;
        });
        List<String> texts = Screens.dialogTexts();
        // Closing the dialog means the next dialogTexts call returns null until a new dialog is
        // showing.
        Screens.clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
        return texts;
    }

    @Test
    public void newPasswordIsSavedAndSignsIn() throws Exception {
        String licence = AccountTest.register();
        Activity screen = open();
        save(screen, Screens.PASSWORD, "NewPassw0rd");
        Screens.waitFor("the screen to close", 15000, () -> {
            Screens.later(100);
            // The screen finishing is the sign that the save succeeded.
            return screen.isFinishing();
        });
        // Logging out and back in with the new password shows the change was saved on the server.
        ParseUser.logOut();
        assertEquals(licence, ParseUser.logIn(licence, "NewPassw0rd").getUsername());
    }

    @Test
    public void wrongCurrentPasswordIsRefused() throws Exception {
        String licence = AccountTest.register();
        Activity screen = open();
        save(screen, "Wrong0Password", "NewPassw0rd");
        // The dialog's texts come in layout order: title, message, then the button label.
        assertEquals(List.of("Error - invalid password", "Please check your current password and try again", "OK"), dialog());
        // The fields take input again.
        assertTrue(screen.findViewById(R.id.current_password).isClickable());
        ParseUser.logOut();
        // Signing in with the old password still works, which shows nothing was changed.
        assertEquals(licence, ParseUser.logIn(licence, Screens.PASSWORD).getUsername());
    }

    @Test
    public void checksComeInOrderEachWithItsDialog() throws Exception {
        AccountTest.register();
        Activity screen = open();
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored after the offline check.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network and both fields empty, the internet dialog appears, so the
        // connection check runs before the field checks.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        save(screen, "", "");
        assertEquals(screen.getString(R.string.internet_error_title), dialog().get(0));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // A correct current password with an empty new one brings up the password error title.
        save(screen, Screens.PASSWORD, "");
        assertEquals(screen.getString(R.string.password_error_title), dialog().get(0));
        // Index 1 is the dialog's message, under its title; a current password that breaks the
        // policy brings up the policy text.
        save(screen, "short", "NewPassw0rd");
        assertEquals(screen.getString(R.string.password_policy_desc), dialog().get(1));
        // A new password without a capital letter breaks the policy.
        save(screen, Screens.PASSWORD, "newpassw0rd");
        assertEquals(screen.getString(R.string.new_password_policy_desc), dialog().get(1));
    }
}
