package uk.co.valleno.driverHandbook.modules.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import uk.co.valleno.driverHandbook.Screens;

/** Steps shared by the sign-in, registration and start tests. */
public final class AuthSteps {

    private AuthSteps() {
    }

    /** The licence number as LicenceTextWatcher shows it: 5 characters, 6 characters, the rest. */
    static String shown(String licence) {
        return licence.substring(0, 5) + " " + licence.substring(5, 11) + " " + licence.substring(11);
    }

    static LoginActivity signIn() {
        return Screens.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Types into a field key by key, so that its filters and watchers run as for a user. */
    static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Like Screens.waitFor, but the clock moves on too, so the screens' delayed steps run. */
    static void runUntil(String what, BooleanSupplier condition) {
        Screens.waitFor(what, 20000, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Runs the screen until it starts another activity and returns that activity's class name. */
    static String started(Activity from) {
        Intent[] next = new Intent[1];
        runUntil("an activity started by " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    /** Runs the screen until it shows a dialog and returns the dialog's texts. */
    static List<String> dialog() {
        runUntil("a dialog", () -> Screens.dialogTexts() != null);
        return Screens.dialogTexts();
    }
}
